/*
 * Stand-in for the ad SDK's click record (ad services are not rebuilt here).
 */
package com.inmobi.rendering.a;

import java.util.Map;

public class a_2 {
	/** The URL to ping. */
	public final String b;
	/** Whether the click is pinged in a WebView. */
	public final boolean h;

	public a_2(String url, boolean fromAd, boolean inWebView, int attempts) {
		this.b = url;
		this.h = inWebView;
	}

	public a_2(String url, Map params, boolean inWebView, int attempts) {
		this.b = url;
		this.h = inWebView;
	}
}
