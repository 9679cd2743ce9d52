/*
 * Checks macToLong's packing, then drives collect through a shadowed wifi connection: null without
 * a context, null with j at 0, a full record with j at 2, and no SSID with j at 3. tearDown clears
 * the static context so later tests start without it.
 */
package com.inmobi.signals.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.inmobi.signals.o;
import com.inmobi.signals.p;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** The wifi facts, with the "_nomap" filter and the hidden SSID. */
@RunWith(RobolectricTestRunner.class)
public class WifiSignalCollectorTest {

	@After
	public void tearDown() {
		com.inmobi.commons.a.a_2.context = null;
	}

	@Test
	public void macsPackMostSignificantFirstAndBadOctetsGiveZero() {
		// Each octet takes the next byte from the top, so six octets fill 48 bits; a single octet
		// that isn't hex makes the whole result 0, not a partial value.
		assertEquals(0x001A2B3C4D5EL, WifiSignalCollector.macToLong("00:1a:2b:3c:4d:5e"));
		assertEquals(0L, WifiSignalCollector.macToLong("00:1a:2b:zz:4d:5e"));
	}

	@Test
	public void collectsTheConnectedWifiByItsFlags() {
		Application app = RuntimeEnvironment.getApplication();
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setBSSID("00:00:00:00:01:02");
		shadowOf(info).setSSID("home_nomap");
		shadowOf(info).setRssi(-60);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		p.b flags = o.a().a.a;
		flags.a = flags.l = true;
		assertNull(WifiSignalCollector.collect());

		com.inmobi.commons.a.a_2.context = app;
		shadowOf(app).grantPermissions("android.permission.ACCESS_WIFI_STATE");
		flags.j = 0;
		assertNull(WifiSignalCollector.collect());

		flags.j = 2;
		a_2 wifi = WifiSignalCollector.collect();
		// The BSSID 00:00:00:00:01:02 packs to 0x0102, which is 258, and at j 2 the SSID keeps its
		// "_nomap" suffix.
		assertEquals(0x0102L, wifi.a);
		assertEquals("home_nomap", wifi.b);
		assertEquals(-60, wifi.c);

		flags.j = 3;
		assertNull(WifiSignalCollector.collect().b);
	}
}
