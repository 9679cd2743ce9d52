/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt here): a request carries
 * nothing; it answers a load later, posted on the main thread, never inside loadAd.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
	/** The error code of a load that got no ad. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	/**
	 * Tells the listener that the ad loaded (running loaded first, when given) when its unit id is
	 * set, else that it failed.
	 */
	static void answer(final String adUnitId, final Runnable loaded, final Listened ad) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AdListener listener = ad.listener();
				if (adUnitId != null && !adUnitId.equals("")) {
					if (loaded != null) loaded.run();
					if (listener != null) listener.onAdLoaded();
				} else if (listener != null) {
					listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	interface Listened {
		AdListener listener();
	}

	public static final class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
