/*
 * All the work happens in the constructor: if the package manager knows PACKAGE, url goes to that
 * app in a VIEW intent limited to it; otherwise a dialog offers its store page, and a toast shows
 * if that page can't be opened.
 */
package com.s3.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * Plays an rtmp stream in the XMTV Player app, or asks to install it from its store page when it
 * is not installed.
 */
public class XMTVPlayer {
	static final String PACKAGE = "com.xmtvplayer.watch.live.streams";
	Context mcontext;

	public XMTVPlayer(Context context, String url) {
		mcontext = context;
		if (isInstalled()) {
			Intent play = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// setPackage keeps any other app from taking the stream, so no chooser appears.
			play.setPackage(PACKAGE);
			mcontext.startActivity(play);
			return;
		}
		AlertDialog install = new AlertDialog.Builder(mcontext).create();
		install.setTitle("Install XMTV Player");
		install.setMessage("Please install XMTV Player to watch this channel");
		install.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					mcontext.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + PACKAGE)));
				} catch (Exception e) {
					Toast.makeText(mcontext, "Network Problem...", Toast.LENGTH_SHORT).show();
				}
			}
		});
		install.show();
	}

	private boolean isInstalled() {
		try {
			// Only whether the lookup throws NameNotFoundException matters; the flag just asks for
			// more detail about the package.
			mcontext.getPackageManager().getPackageInfo(PACKAGE, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
