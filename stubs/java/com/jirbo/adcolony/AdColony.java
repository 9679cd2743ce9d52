/*
 * Stand-in for the AdColony SDK (ad services are not rebuilt here): keeps the app id and zones it
 * was configured with, which decide whether AdColonyVideoAd is ready.
 */
package com.jirbo.adcolony;

import android.app.Activity;

public final class AdColony {
	static String appId;
	static String[] zoneIds;

	private AdColony() {
	}

	public static void configure(Activity activity, String clientOptions, String appId,
			String... zoneIds) {
		AdColony.appId = appId;
		AdColony.zoneIds = zoneIds;
	}
}
