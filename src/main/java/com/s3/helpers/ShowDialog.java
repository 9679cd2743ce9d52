/*
 * Builds and shows a two-button dialog with the given message; the context passed to showAlert
 * must be an Activity, since Yes casts it to call finish, and the constructor keeps nothing.
 */
package com.s3.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The exit question: "Yes" finishes the activity that asks, "No" only closes the dialog.
 */
public class ShowDialog {

	public ShowDialog(Context context) {
	}

	public void showAlert(final Context context, String message) {
		new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).finish();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}
}
