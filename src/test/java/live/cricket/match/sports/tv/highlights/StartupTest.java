/*
 * Runs the app's startup under Robolectric and checks what reaches MainActivity. The first test
 * feeds a country and a popup config, then checks the stored country, the parsed config fields and
 * the exact config request sent. The second covers a server that can't be reached: a toast is
 * shown, the device locale's country is stored, and an empty Result with Flag false is passed on.
 */
package live.cricket.match.sports.tv.highlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.s3.FCM.SharedPreference;
import com.s3.helpers.Helping2;
import com.s3.helpers.PopUpTask;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Splash -> GetCountryCode -> PopUpTask -> MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	/**
	 * In a sandbox of its own (its instrumented packages differ), as in a new process: no class of
	 * the app is loaded before Splash, so PopUpTask builds its config url when GetCountryCode has
	 * the country.
	 */
	@Test
	@Config(instrumentedPackages = "a.new.process")
	public void startAppliesTheConfigAndOpensMain() throws Exception {
		Host.data();
		Host.answer("json", "{\"countryCode\":\"GB\"}");
		Host.answer("webservices/popup/cric_match_and.html", "{\"result\":{\"version\":\"1.0\","
				+ "\"status_start\":\"true\",\"status_end\":\"false\",\"packages\":\"com.missing.app\","
				+ "\"banner_ratio\":\"1,0,2,3\",\"admob_banner\":\"unit\"}}");
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

		Intent main = Host.started(MainActivity.class);
		assertTrue(splash.isFinishing());
		assertEquals("GB", SharedPreference.getValue("CountryCode", splash));
		assertTrue(main.getBooleanExtra("Flag", false));
		assertTrue(main.getStringExtra("Result").contains("com.missing.app"));
		assertEquals("com.missing.app", PopUpTask.not_installed_packs);
		// The fourth entry of the "1,0,2,3" banner_ratio given above.
		assertEquals("3", PopUpTask.Banner_Ratio[3]);
		assertEquals("unit", PopUpTask.Admob_banner);
		assertNotEquals("YOUR_DEVELOPER_ID", Helping2.developer_id);
		String config = null;
		// StubServer.requests is one list for the whole JVM, so it also holds other tests'
		// requests; keeping the last match picks the latest config request.
		for (String request : StubServer.requests) {
			if (request.startsWith("POST /webservices/popup/cric_match_and.html")) config = request;
		}
		// StubServer records "METHOD path?query\n" first, so the trailing newline pins the query
		// to exactly "&c=GB&v=1.0". The request itself is the failure message.
		assertTrue(config, config.startsWith("POST /webservices/popup/cric_match_and.html?&c=GB&v=1.0\n"));
	}

	@Test
	public void serverDownStillOpensMain() throws Exception {
		Host.backend();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

		Intent main = Host.started(MainActivity.class);
		assertEquals("Couldn't connect to server...", ShadowToast.getTextOfLatestToast());
		// With no server answer, the stored country is the device locale's country.
		assertEquals(Locale.getDefault().getCountry(), SharedPreference.getValue("CountryCode", splash));
		assertEquals("", main.getStringExtra("Result"));
		assertFalse(main.getBooleanExtra("Flag", true));
	}
}
