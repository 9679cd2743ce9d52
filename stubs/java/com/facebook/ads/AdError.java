/*
 * Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt here): why a load
 * failed.
 */
package com.facebook.ads;

public class AdError {
	public static final AdError NO_FILL = new AdError("No fill");

	public final String errorMessage;

	public AdError(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
