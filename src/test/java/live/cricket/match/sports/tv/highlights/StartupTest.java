package live.cricket.match.sports.tv.highlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.s3.FCM.SharedPreference;
import com.s3.helpers.PopUpTask;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 1: Splash -> GetCountryCode -> PopUpTask -> MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	@Before
	public void setUp() throws Exception {
		Host.backend();
	}

	@Test
	public void startAppliesTheConfigAndOpensMain() throws Exception {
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
		assertEquals("3", PopUpTask.Banner_Ratio[3]);
		assertEquals("unit", PopUpTask.Admob_banner);
	}

	@Test
	public void serverDownStillOpensMain() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

		Intent main = Host.started(MainActivity.class);
		assertEquals("Couldn't connect to server...", ShadowToast.getTextOfLatestToast());
		assertEquals(Locale.getDefault().getCountry(), SharedPreference.getValue("CountryCode", splash));
		assertEquals("", main.getStringExtra("Result"));
		assertFalse(main.getBooleanExtra("Flag", true));
	}
}
