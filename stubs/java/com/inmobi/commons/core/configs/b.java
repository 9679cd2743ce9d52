/*
 * Stand-in for the ad SDK's config store (ad services are not rebuilt here): it holds one current
 * config, which a run may change, and fills the configs asked for from it.
 */
package com.inmobi.commons.core.configs;

public final class b {
	private static final b instance = new b();

	/** The current config. */
	public final h current = new h();

	public static b a() {
		return instance;
	}

	public void a(h config, Object listener) {
		config.a = current.a;
		config.f = current.f;
	}
}
