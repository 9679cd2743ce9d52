/*
 * Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt here).
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
