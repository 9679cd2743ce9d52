/*
 * Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt here): a full-screen
 * ad that shows nothing; see AdView for how a load is answered.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	private final String placementId;
	private InterstitialAdListener adListener;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		AdView.answer(this, placementId);
	}

	public void show() {
	}

	InterstitialAdListener listener() {
		return adListener;
	}
}
