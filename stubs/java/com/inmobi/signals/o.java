/*
 * Stand-in for the ad SDK's signals settings (ad services are not rebuilt here).
 */
package com.inmobi.signals;

public final class o {
	private static final o instance = new o();

	public final p a = new p();

	public static o a() {
		return instance;
	}
}
