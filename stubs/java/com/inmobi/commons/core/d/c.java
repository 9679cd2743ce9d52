/*
 * Stand-in for the ad SDK's error reporter (ad services are not rebuilt here): it keeps what it is
 * told.
 */
package com.inmobi.commons.core.d;

import java.util.ArrayList;
import java.util.List;

public final class c {
	private static final c instance = new c();

	public final List<b> reported = new ArrayList<b>();

	public static c a() {
		return instance;
	}

	public void a(b event) {
		reported.add(event);
	}
}
