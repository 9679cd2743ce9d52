/*
 * Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt here): a plain
 * layout as the banner. A load is answered later, posted on the main thread: loaded when the
 * placement id is set, else an error.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
	private final String placementId;
	private AdListener adListener;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		this.placementId = placementId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		answer(this, placementId);
	}

	AdListener listener() {
		return adListener;
	}

	static void answer(final Ad ad, final String placementId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AdListener listener = ad instanceof AdView ? ((AdView) ad).listener()
						: ((InterstitialAd) ad).listener();
				if (listener == null) return;
				if (placementId != null && !placementId.equals("")) {
					listener.onAdLoaded(ad);
				} else {
					listener.onError(ad, AdError.NO_FILL);
				}
			}
		});
	}
}
