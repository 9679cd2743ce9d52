/*
 * Serves a list of five channels and the rules for two of them, opens the Channels tab and taps
 * each row, checking the toast, dialog or started activity that each kind of channel leads to.
 */
package live.cricket.match.sports.tv.highlights;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.widget.ListView;

import com.s3.helpers.Helping2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The live channels tab and each kind of tap. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

	@Before
	public void setUp() throws Exception {
		Host.backend();
	}

	private static String channel(int id, String url, String isRule) {
		return "{\"id\":\"" + id + "\",\"title\":\"Channel " + id + "\",\"url\":\"" + Helping2.convert(url)
				+ "\",\"image\":\"" + Helping2.convert("") + "\",\"is_rule\":\"" + isRule + "\"}";
	}

	/**
	 * The first rule fetches a page and takes the text between "src='" and the next "'"; the
	 * second puts that result in place of {0} in its url and opens it as its load says.
	 */
	private static String rules(String load, String url) {
		return "{\"rule\":[{\"header\":\"\",\"post\":\"\",\"start\":\"src='\",\"end\":\"'\","
				+ "\"url\":\"http://mirror.sportsfeed.example/c.html\",\"load\":\"\"},"
				+ "{\"header\":\"\",\"post\":\"\",\"start\":\"\",\"end\":\"\",\"url\":\"" + url + "\",\"load\":\"" + load + "\"}]}";
	}

	@Test
	public void eachKindOfTapReachesItsTarget() throws Exception {
		Host.answer("services/cricket/v2/live_channels.php", Host.list(
				channel(1, "rtmp://mirror.sportsfeed.example/live/one", "0"),
				channel(2, "http://mirror.sportsfeed.example/two.m3u8", "0"),
				channel(3, "", "1"),
				channel(4, "", "1"),
				channel(5, "http://mirror.sportsfeed.example/w?w={width}&h={height}", "2")));
		Host.answer("services/cricket/v2/channels_rules_and.php?id=3", rules("player", "{0}"));
		Host.answer("services/cricket/v2/channels_rules_and.php?id=4", rules("web", "http://w.example/?s={0}"));
		Host.answer("c.html", "<video src='http://mirror.sportsfeed.example/three.m3u8'>");
		MainActivity main = Host.main("", false);
		// Selecting Channels makes the tab listener call its call(), which loads the list.
		MainActivity.tabHost.setCurrentTab(1);
		LiveChannelsActivity channels = (LiveChannelsActivity) main.getCurrentActivity();
		ListView list = (ListView) channels.findViewById(R.id.list_livechannels);
		Host.rows(list, 5);

		// An rtmp channel shows "Please wait..." and, with no player app installed, the install
		// dialog whose button opens that app's store page.
		shadowOf(list).performItemClick(0);
		assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
		AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
		install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("market://details?id=com.xmtvplayer.watch.live.streams", Host.next().getDataString());

		// A plain http stream with is_rule 0 opens Player directly.
		shadowOf(list).performItemClick(1);
		assertEquals("http://mirror.sportsfeed.example/two.m3u8", Host.started(Player.class).getStringExtra("URL"));
		// Rule "player" opens VitamioPlayer on the URL found in the page; rule "web" opens
		// WebViewActivity with that URL filled into its template.
		shadowOf(list).performItemClick(2);
		assertEquals("http://mirror.sportsfeed.example/three.m3u8",
				Host.started(VitamioPlayer.class).getStringExtra("URL"));
		shadowOf(list).performItemClick(3);
		assertEquals("http://w.example/?s=http://mirror.sportsfeed.example/three.m3u8",
				Host.started(WebViewActivity.class).getStringExtra("URL"));

		shadowOf(list).performItemClick(4);
		DisplayMetrics metrics = channels.getResources().getDisplayMetrics();
		// is_rule 2 opens WatchDrama with both placeholders filled by screen sizes in dp, pixels
		// over density as a float: 1280 pixels at density 2.0 gives "640.0".
		assertEquals("http://mirror.sportsfeed.example/w?w=" + metrics.heightPixels / metrics.density
				+ "&h=" + metrics.widthPixels / metrics.density, Host.started(WatchDrama.class).getStringExtra("URL"));
	}
}
