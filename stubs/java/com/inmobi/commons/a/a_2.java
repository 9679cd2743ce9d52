/*
 * Stand-in for the ad SDK's state (ad services are not rebuilt here): the context it was started
 * with, if any.
 */
package com.inmobi.commons.a;

import android.content.Context;

public final class a_2 {
	public static Context context;

	private a_2() {
	}

	public static boolean a() {
		return context != null;
	}

	public static Context b() {
		return context;
	}
}
