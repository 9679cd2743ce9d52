/*
 * Stand-in for the ad SDK's wifi record (ad services are not rebuilt here).
 */
package com.inmobi.signals.b;

public class a_2 {
	/** The BSSID as a number. */
	public long a;
	/** The SSID, or null when hidden. */
	public String b;
	/** The signal strength. */
	public int c;
	/** The IP address. */
	public int d;
}
