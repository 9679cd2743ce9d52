/*
 * Checks the Highlights tab's paging and the HighlightsParts screen against answer files written
 * for the stub server, one file per query. Paging is driven by calling the list's own scroll
 * listener as if the last row had come into view. An empty page is expected to stop paging until
 * the tab is opened again. The parts test checks the banner ad, the toast for a row that cannot
 * play, and the intent handed to S3VideoPlayer.
 */
package live.cricket.match.sports.tv.highlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.s3.helpers.PopUpTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Highlights paging, and a highlight's parts. */
@RunWith(RobolectricTestRunner.class)
public class HighlightsTest {
	static final String PAGES = "cricket/ios/highlights_cric.php";

	@Before
	public void setUp() throws Exception {
		Host.backend();
	}

	private static String highlight(int id) {
		return "{\"id\":\"" + id + "\",\"title\":\"Match " + id + "\",\"image\":\"\"}";
	}

	/**
	 * Reports every row as visible, with first row 0 and the visible and total counts both equal
	 * to the count. It then reports an idle scroll state, the pair the tests rely on to ask for
	 * the next page.
	 */
	private static void scrollToEnd(ListView list) {
		AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
		int count = list.getAdapter().getCount();
		listener.onScroll(list, 0, count, count);
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageUntilOneIsEmpty() throws Exception {
		Host.answer(PAGES, Host.list(highlight(1), highlight(2)));
		Host.answer(PAGES + "?page=2", Host.list(highlight(3)));
		Host.answer(PAGES + "?page=3", Host.list());
		MainActivity main = Host.main("", false);
		MainActivity.tabHost.setCurrentTab(0);
		Highlights highlights = (Highlights) main.getCurrentActivity();
		ListView list = (ListView) highlights.findViewById(R.id.list_highlights);
		Host.rows(list, 2);

		scrollToEnd(list);
		// A second end-of-list scroll arrives while page 2 may still be loading. The assert below
		// allows only one page=2 request, so paging must ignore it.
		scrollToEnd(list);
		Host.rows(list, 3);
		assertEquals(1, StubServer.requests.stream().filter(r -> r.contains("?page=2\n")).count());
		TextView name = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.highlights_name);
		assertEquals("Match 3", name.getText().toString());

		scrollToEnd(list);
		// Waits for the empty page 3 to be handled, so that the next scroll comes after paging has
		// stopped.
		Host.until(() -> !highlights.paging);
		int requests = StubServer.requests.size();
		scrollToEnd(list);
		// Runs the looper once, so any request the last scroll would start gets its chance to be
		// sent before the counts are compared.
		Host.until(() -> true);
		assertEquals(requests, StubServer.requests.size());
		assertEquals(3, list.getAdapter().getCount());

		// Leaving the tab and coming back is expected to reload from page 1 (2 rows) and make
		// paging work again (3 rows).
		MainActivity.tabHost.setCurrentTab(2);
		MainActivity.tabHost.setCurrentTab(0);
		Host.rows(list, 2);
		scrollToEnd(list);
		Host.rows(list, 3);
	}

	@Test
	public void aPartPlaysAndAnExternalLinkWaits() throws Exception {
		Host.answer("cricket/ios/highlights_parts.php?id=5", Host.list(
				"{\"id\":\"1\",\"title\":\"Part 1\",\"url\":\"https://www.youtube.com/embed/a\",\"image\":\"\"}",
				"{\"id\":\"2\",\"title\":\"External Link\",\"url\":\"http://x.example/\",\"image\":\"\"}"));
		// With this ratio and a unit id set, HighlightsParts is expected to put an AdView as the
		// first child of its banner layout.
		PopUpTask.Banner_Ratio = new String[] { "1", "0", "0", "0" };
		PopUpTask.Admob_banner = "unit";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighlightsParts.class);
		intent.putExtra("id", "5");
		intent.putExtra("name", "Final");
		HighlightsParts parts = Host.open(HighlightsParts.class, intent);
		assertTrue(((RelativeLayout) parts.findViewById(R.id.Banner_Ad)).getChildAt(0) instanceof AdView);
		ListView list = (ListView) parts.findViewById(R.id.list_highlights_parts);
		Host.rows(list, 2);

		// The External Link row only shows a toast and starts nothing, so the next started
		// activity checked below is the player.
		shadowOf(list).performItemClick(1);
		assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
		shadowOf(list).performItemClick(0);
		Intent play = Host.started(S3VideoPlayer.class);
		assertEquals("youtube", play.getStringExtra("VideoSource"));
		assertEquals("Part 1", play.getStringExtra("VideoTitle"));
		S3VideoPlayer player = Host.open(S3VideoPlayer.class, play);
		assertEquals("Part 1", player.getTitle().toString());
		assertEquals("https://www.youtube.com/embed/a", shadowOf((WebView) player.webView).getLastLoadedUrl());
	}
}
