/*
 * Checks MainActivity's tabs. It opens on tab 2, the Live screen, registers itself in
 * Data.mainActivity, and is the only window with an action bar. Tab 0 is Highlights, and a back
 * press there returns to tab 2. Setting PopUpTask.version to 2.0 makes MainActivity start
 * Dowload_New_Version.
 */
package live.cricket.match.sports.tv.highlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Window;
import android.widget.ListView;

import com.s3.helpers.Data;
import com.s3.helpers.PopUpTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tabs of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Before
	public void setUp() throws Exception {
		Host.backend();
	}

	@Test
	public void opensOnLiveAndSelectingHighlightsLoadsThem() throws Exception {
		// Written before the main screen opens, so the Highlights tab finds its one row when
		// selected.
		Host.answer("cricket/ios/highlights_cric.php", Host.list("{\"id\":\"7\",\"title\":\"Final\",\"image\":\"\"}"));
		MainActivity main = Host.main("", false);
		assertEquals(2, MainActivity.tabHost.getCurrentTab());
		assertTrue(main.getCurrentActivity() instanceof Live);
		assertSame(main, Data.mainActivity);
		// one title bar: the main screen's, none in the tabs
		assertTrue(main.getWindow().hasFeature(Window.FEATURE_ACTION_BAR));
		assertFalse(main.getCurrentActivity().getWindow().hasFeature(Window.FEATURE_ACTION_BAR));

		MainActivity.tabHost.setCurrentTab(0);
		Highlights highlights = (Highlights) main.getCurrentActivity();
		Host.rows((ListView) highlights.findViewById(R.id.list_highlights), 1);
		highlights.onBackPressed();
		assertEquals(2, MainActivity.tabHost.getCurrentTab());
	}

	@Test
	public void newerVersionOpensTheDownload() throws Exception {
		// The version value MainActivity checks; with 2.0 it is expected to start the download
		// screen.
		PopUpTask.version = "2.0";
		Host.main("", false);
		Host.started(Dowload_New_Version.class);
	}
}
