/*
 * Stand-in for the ad SDK's click config (ad services are not rebuilt here).
 */
package com.inmobi.commons.core.configs;

public class h {
	/** How many times a click is retried. */
	public int a = 3;
	/** True while click pings are switched off. */
	public boolean f;
}
