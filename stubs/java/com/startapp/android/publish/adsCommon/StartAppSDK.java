/*
 * Stand-in for the StartApp SDK (ad services are not rebuilt here): keeps the app id it was
 * started with, which decides whether StartAppAd loads.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {
	static String appId;

	private StartAppSDK() {
	}

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
		StartAppSDK.appId = appId;
	}
}
