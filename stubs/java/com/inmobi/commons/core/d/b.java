/*
 * Stand-in for the ad SDK's error event (ad services are not rebuilt here).
 */
package com.inmobi.commons.core.d;

public class b {
	public final Throwable error;

	public b(Throwable error) {
		this.error = error;
	}
}
