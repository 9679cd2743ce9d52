/*
 * Stand-in for the ad SDK's click pinger (ad services are not rebuilt here): it sends nothing and
 * keeps every click handed to it, so that a run can see which clicks went out and by which helper.
 */
package com.inmobi.rendering.a;

import com.inmobi.commons.core.configs.h;

import java.util.ArrayList;
import java.util.List;

public class c {
	/** The click config; its a is the number of retries a click gets. */
	public static h j = new h();

	/** When the last click was dispatched (elapsedRealtime). */
	public long n_3;
	/** What the helpers b and c_2 are made with: the lists they keep their clicks in. */
	public final Clicks o = new Clicks();
	/** The clicks handed on for pinging. */
	public final List<a_2> pinged = new ArrayList<a_2>();

	public static void access$3500(c owner, a_2 click) {
		owner.pinged.add(click);
	}

	public static final class Clicks {
		public final List<a_2> overHttp = new ArrayList<a_2>();
		public final List<a_2> inWebView = new ArrayList<a_2>();
	}

	/** Pings a click in a WebView. */
	public static final class b {
		private final Clicks clicks;

		public b(Clicks clicks) {
			this.clicks = clicks;
		}

		public void a(a_2 click) {
			clicks.inWebView.add(click);
		}
	}

	/** Pings a click over HTTP. */
	public static final class c_2 {
		private final Clicks clicks;

		public c_2(Clicks clicks) {
			this.clicks = clicks;
		}

		public void a(a_2 click) {
			clicks.overHttp.add(click);
		}
	}
}
