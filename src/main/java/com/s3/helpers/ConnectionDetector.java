/*
 * Reports whether the device has an active network that is connected, using the
 * ConnectivityManager from the context given at construction.
 */
package com.s3.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

	private Context _context;

	public ConnectionDetector(Context context) {
		this._context = context;
	}
	@SuppressLint("InlinedApi")
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo cu = connectivity.getActiveNetworkInfo();

		// False when getActiveNetworkInfo returns null because no network is active, or when that
		// network is not yet connected.
		return connectivity != null && cu != null && cu.isConnected();
	}

}
