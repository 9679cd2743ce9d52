/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt here): a plain View as the
 * banner; see AdRequest for how a load is answered.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements AdRequest.Listened {
	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.answer(adUnitId, null, this);
	}

	@Override
	public AdListener listener() {
		return adListener;
	}
}
