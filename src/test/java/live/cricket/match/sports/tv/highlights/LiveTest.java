/*
 * Exercises the Live tab through MainActivity: the match list, one match's stream list, and the
 * rule chain that turns a stream into a player URL. It also covers the start popup for an
 * uninstalled app and the exit dialog. Every network answer is a file written for the stub server
 * before the screen opens. Each screen the app starts is opened by the test from the intent it
 * recorded.
 */
package live.cricket.match.sports.tv.highlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.s3.helpers.Data;
import com.s3.helpers.PopUpTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Live tab, a match's streams, the start popup and the exit question. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
	static final String MATCHES = "services/cricket/v2/cric_match.php";

	@Before
	public void setUp() throws Exception {
		Host.backend();
	}

	/**
	 * MainActivity opens on the Live tab, so its current activity is the Live screen. The config
	 * and flag go into the Result and Flag extras.
	 */
	private static Live live(String config, boolean flag) {
		return (Live) Host.main(config, flag).getCurrentActivity();
	}

	@Test
	public void rowsOpenTheirStreamsAndAStreamPlays() throws Exception {
		Host.answer(MATCHES, Host.list("{\"id\":\"1\",\"title\":\"IND v AUS\",\"desc\":\"Day 2\"}",
				"{\"id\":\"2\",\"title\":\"ENG v PAK\",\"desc\":\"ODI\"}"));
		Host.answer("services/cricket/v2/live_parts.php?id=2", Host.list("{\"id\":\"9\",\"title\":\"Stream HD\"}"));
		// Two rules for stream 9. The first loads p.html and cuts between src=' and ', giving the
		// .m3u8 address. The second fills {0} with that address and adds ?token=1, and its load
		// value player sends the result to Player.
		Host.answer("services/cricket/v2/rules_and.php?id=9", "{\"rule\":["
				+ "{\"header\":\"\",\"post\":\"\",\"start\":\"src='\",\"end\":\"'\",\"url\":\"http://mirror.sportsfeed.example/p.html\",\"load\":\"\"},"
				+ "{\"header\":\"\",\"post\":\"\",\"start\":\"\",\"end\":\"\",\"url\":\"{0}?token=1\",\"load\":\"player\"}]}");
		Host.answer("p.html", "<video src='http://mirror.sportsfeed.example/live.m3u8'></video>");
		Live live = live("", false);
		ListView list = (ListView) live.findViewById(R.id.list_live);
		Host.rows(list, 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("ENG v PAK", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		// The team image is expected to be set even though the match rows carry no image field.
		assertNotNull(((ImageView) row.findViewById(R.id.team_vs)).getDrawable());

		shadowOf(list).performItemClick(1);
		Intent partsIntent = Host.started(LiveParts.class);
		// The parts screen receives the clicked row's id, 2, and is expected to show that row's
		// title.
		assertEquals("2", partsIntent.getStringExtra("Id"));
		LiveParts parts = Host.open(LiveParts.class, partsIntent);
		ListView streams = (ListView) parts.findViewById(R.id.list_live_parts);
		Host.rows(streams, 1);
		assertEquals("ENG v PAK", ((TextView) parts.findViewById(R.id.parts_title)).getText().toString());

		shadowOf(streams).performItemClick(0);
		assertEquals("http://mirror.sportsfeed.example/live.m3u8?token=1",
				Host.started(Player.class).getStringExtra("URL"));
	}

	@Test
	public void noAnswerSaysNoData() throws Exception {
		// No answer file exists for the match list, so the load fails and the tab is expected to
		// toast.
		live("", false);
		Host.until(() -> "No Data Found...".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void startPopupAsksToInstallAndHoldsBack() throws Exception {
		PopUpTask.not_installed_packs = "com.missing.app";
		// close_button false keeps back from closing the popup. btn_text labels the install
		// button, which is expected to open the uninstalled package set above in the store.
		String config = "{\"result\":{\"close_button\":\"false\",\"status_end\":\"false\",\"btn_text\":\"Get it\"}}";
		Live live = live(config, true);
		Intent popupIntent = Host.started(PopupActivity.class);
		assertEquals(config, popupIntent.getStringExtra("Json"));
		PopupActivity popup = Host.open(PopupActivity.class, popupIntent);
		// Live keeps a reference to the popup it started.
		assertSame(popup, live.popupActivity);
		Button install = (Button) popup.findViewById(R.id.popup_btn);
		assertEquals("Get it", install.getText().toString());

		// Back is refused with a toast that names the button.
		popup.onBackPressed();
		assertEquals("Please click on \"Get it\" Button", ShadowToast.getTextOfLatestToast());
		install.performClick();
		assertEquals("market://details?id=com.missing.app", Host.next().getDataString());
		assertTrue(popup.isFinishing());
		// After the install click the popup finishes and resets popupFlag to 0.
		assertEquals(0, popup.popupFlag);
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		// With this config, back shows a yes/no dialog, and its positive button finishes the Live
		// screen.
		Live live = live("{\"result\":{\"status_end\":\"false\"}}", false);
		live.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.until(() -> live.isFinishing());
	}
}
