/*
 * Stand-in for the ad SDK's signals config (ad services are not rebuilt here): the wifi flags.
 */
package com.inmobi.signals;

public final class p {
	public final b a = new b();

	public static final class b {
		/** Wifi signals are collected only while both a and l are set. */
		public boolean a;
		public boolean l;
		/** Bit 1 hides the SSID; bit 2 keeps networks whose SSID ends in "_nomap". */
		public int j;
	}
}
