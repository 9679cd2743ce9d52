/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt here): a full-screen ad that
 * only records that it loaded; see AdRequest for how a load is answered.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd implements AdRequest.Listened {
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		loaded = false;
		AdRequest.answer(adUnitId, new Runnable() {
			@Override
			public void run() {
				loaded = true;
			}
		}, this);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
	}

	@Override
	public AdListener listener() {
		return adListener;
	}
}
