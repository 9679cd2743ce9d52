/*
 * Runs each click thread on the test thread and checks what it adds to owner.pinged, first with
 * b.a().current.f set and then cleared. It then runs ClickDispatchRunnable on two a_2 items that
 * differ only in their third argument, and checks which of owner.o's lists each one lands in.
 */
package com.inmobi.rendering.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.inmobi.commons.core.configs.b;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The click threads ping only while the config allows; the dispatcher picks the helper. */
@RunWith(RobolectricTestRunner.class)
public class ClickThreadsTest {

	/**
	 * Each thread's run is called directly, so its results are in place when it returns, in this
	 * order.
	 */
	private static void runAll(c owner) {
		new ClickPingThread(owner, "http://a.example/1", false).run();
		new WebViewClickPingThread(owner, "http://a.example/2", true).run();
		new MapClickPingThread(owner, "http://a.example/3", Collections.emptyMap()).run();
	}

	@Test
	public void clicksArePingedOnlyWhileTheConfigAllows() {
		c owner = new c();
		b.a().current.f = true;
		runAll(owner);
		assertTrue(owner.pinged.isEmpty());

		b.a().current.f = false;
		runAll(owner);
		assertEquals(3, owner.pinged.size());
		assertEquals("http://a.example/2", owner.pinged.get(1).b);
		// The h values follow each thread's boolean argument, false and then true; the map thread,
		// which takes no flag, gives true.
		assertEquals(false, owner.pinged.get(0).h);
		assertEquals(true, owner.pinged.get(1).h);
		assertEquals(true, owner.pinged.get(2).h);
	}

	@Test
	public void dispatcherSendsWebViewClicksToBAndOthersToC() {
		c owner = new c();
		a_2 inWebView = new a_2("http://a.example/w", false, true, 1);
		a_2 overHttp = new a_2("http://a.example/h", false, false, 1);
		new ClickDispatchRunnable(owner, inWebView).run();
		new ClickDispatchRunnable(owner, overHttp).run();
		assertEquals(Collections.singletonList(inWebView), owner.o.inWebView);
		assertEquals(Collections.singletonList(overHttp), owner.o.overHttp);
		assertTrue(owner.n_3 > 0);
	}
}
