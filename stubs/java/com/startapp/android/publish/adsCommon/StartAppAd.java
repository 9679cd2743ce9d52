/*
 * Stand-in for the StartApp SDK (ad services are not rebuilt here): a full-screen ad that shows
 * nothing. A load is answered later, posted on the main thread: received once StartAppSDK.init got
 * a non-empty app id, else failed.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

	public enum AdMode {
		AUTOMATIC
	}

	public StartAppAd(Context context) {
	}

	public static void disableSplash() {
	}

	public static void disableAutoInterstitial() {
	}

	public void loadAd(AdMode mode, final AdEventListener listener) {
		final String appId = StartAppSDK.appId;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (appId != null && !appId.equals("")) {
					listener.onReceiveAd(StartAppAd.this);
				} else {
					listener.onFailedToReceiveAd(StartAppAd.this);
				}
			}
		});
	}

	public boolean showAd() {
		return false;
	}
}
