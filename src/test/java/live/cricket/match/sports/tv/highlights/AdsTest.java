/*
 * Each test starts with Host.backend, a bare activity, a 10 by 10 banner container and every ad id
 * in PopUpTask empty, then sets only the ratios and ids it needs. The banner tests check which
 * views AdmobAds adds to the container, and the interstitial test follows AdmobAds.Intadd through
 * each network's outcome. The last two check DolphinBrowser and Live's install prompt through the
 * dialogs and intents they produce.
 */
package live.cricket.match.sports.tv.highlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.s3.helpers.AdmobAds;
import com.s3.helpers.DolphinBrowser;
import com.s3.helpers.PopUpTask;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The ad picker and its fallback chains, and the Dolphin Browser helpers. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	Activity activity;
	RelativeLayout banner;

	@Before
	public void setUp() throws Exception {
		Host.backend();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		banner = new RelativeLayout(activity);
		banner.setLayoutParams(new RelativeLayout.LayoutParams(10, 10));
		PopUpTask.Admob_banner = PopUpTask.Facebook_banner = PopUpTask.Admob_interstitial = "";
		PopUpTask.Facebook_intesterial = PopUpTask.App_id = PopUpTask.Adcolony_Appid = PopUpTask.Adcolony_Zoneid = "";
		StartAppSDK.init(activity, "", "", false);
	}

	@Test
	public void bannerWeightsSkipTheSecondEntry() {
		// With these weights the test expects a single Facebook banner on every run, so the 50 in
		// second place carries no weight.
		PopUpTask.Banner_Ratio = "0,50,1,0".split(",");
		new AdmobAds(activity, banner);
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
	}

	@Test
	public void bannerFallsBackFromAdmobToFacebookToStartApp() throws Exception {
		PopUpTask.Banner_Ratio = "1,0,0,0".split(",");
		new AdmobAds(activity, banner);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		// Each step of the chain adds its view after the earlier ones, so the child order is
		// AdMob, then Facebook, then StartApp.
		Host.until(() -> banner.getChildCount() == 3);
		assertTrue(banner.getChildAt(1) instanceof com.facebook.ads.AdView);
		assertTrue(banner.getChildAt(2) instanceof Banner);
	}

	@Test
	public void interstitialFallsBackThroughEachNetwork() throws Exception {
		PopUpTask.Interestitial_Ratio = "1,0,0,0".split(",");
		PopUpTask.Adcolony_Appid = "app";
		PopUpTask.Adcolony_Zoneid = "zone";
		new AdmobAds(activity);
		// Intadd names where the chain ended: the same weights end at "adcolony" with both
		// AdColony ids set, and at "non" once the zone id is empty.
		Host.until(() -> AdmobAds.Intadd.equals("adcolony"));

		// Cleared before each new object, so the next wait can only be met by that object.
		AdmobAds.Intadd = "";
		PopUpTask.Adcolony_Zoneid = "";
		new AdmobAds(activity);
		Host.until(() -> AdmobAds.Intadd.equals("non"));

		AdmobAds.Intadd = "";
		PopUpTask.Interestitial_Ratio = "0,0,1,0".split(",");
		PopUpTask.App_id = "app";
		AdmobAds ads = new AdmobAds(activity);
		Host.until(() -> AdmobAds.Intadd.equals("startAppAd"));
		PopUpTask.Facebook_intesterial = "placement";
		// Show on the same object, once a Facebook placement is set, moves Intadd to "facebook".
		ads.Show();
		Host.until(() -> AdmobAds.Intadd.equals("facebook"));

		AdmobAds.Intadd = "";
		AdmobAds.ad_in = 0;
		PopUpTask.Interestitial_Ratio = "1,0,0,0".split(",");
		// The unit list starts with an empty entry; after ad_in is reset, the first object ends at
		// "non" and the second one at "admob".
		PopUpTask.Admob_interstitial = ",unit1,unit2";
		PopUpTask.Facebook_intesterial = PopUpTask.App_id = "";
		new AdmobAds(activity);
		Host.until(() -> AdmobAds.Intadd.equals("non"));
		new AdmobAds(activity);
		Host.until(() -> AdmobAds.Intadd.equals("admob"));
	}

	@Test
	public void dolphinOpensTheUrlOrAsksToInstall() throws Exception {
		new DolphinBrowser(activity, "http://mirror.sportsfeed.example/v.html");
		Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.reset();
		StartAppSDK.init(activity, "dev", "app", false);
		// The install dialog shows both before and after StartApp gets ids, and its positive
		// button opens the store page of the browser package.
		new DolphinBrowser(activity, "http://mirror.sportsfeed.example/v.html");
		Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("market://details?id=mobi.mgeek.TunnyBrowser", Host.next().getDataString());

		PackageInfo dolphin = new PackageInfo();
		dolphin.packageName = "mobi.mgeek.TunnyBrowser";
		// Once that package is installed, the helper starts it directly, with the URL as the
		// intent's data.
		shadowOf(activity.getPackageManager()).installPackage(dolphin);
		new DolphinBrowser(activity, "http://mirror.sportsfeed.example/v.html");
		Intent open = Host.next();
		assertEquals("mobi.mgeek.TunnyBrowser", open.getPackage());
		assertEquals("http://mirror.sportsfeed.example/v.html", open.getDataString());
	}

	@Test
	public void liveAsksToInstallDolphin() throws Exception {
		// The current activity is Live because MainActivity opens on tab 2.
		Live live = (Live) Host.main("", false).getCurrentActivity();
		live.ShowDolphinBrowser();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("market://details?id=mobi.mgeek.TunnyBrowser", Host.next().getDataString());
	}
}
