/*
 * Tests helper classes outside any screen. It covers favourites and single values kept by
 * SharedPreference, and GenericAsyncTask reading a list answer into maps and reporting through a
 * callback whether rows came. It also covers DownloadImage storing a bitmap in
 * UtilFunctions.videoimage, the row views of NewsAdapter and LiveScoreAdapter, and
 * ConnectionDetector with no active network. Network answers come from files written for the stub
 * server.
 */
package live.cricket.match.sports.tv.highlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.s3.Adapters.LiveScoreAdapter;
import com.s3.Adapters.NewsAdapter;
import com.s3.Asynck.GenericAsyncTask;
import com.s3.FCM.DownloadImage;
import com.s3.FCM.SharedPreference;
import com.s3.FCM.UtilFunctions;
import com.s3.helpers.ConnectionDetector;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SharedPreference, DownloadImage, the adapters without a screen, ConnectionDetector, and
 * GenericAsyncTask's list shapes.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Host.backend();
	}

	@Test
	public void favouritesAreNullBeforeASaveAndRemoveDropsOneMatch() {
		SharedPreference preference = new SharedPreference();
		assertNull(preference.getFavorites(context));
		preference.addFavorite(context, "a");
		preference.addFavorite(context, "b");
		// Duplicates are kept, so the list is now a, b, a.
		preference.addFavorite(context, "a");
		// Only the first a is removed, leaving b, a in their saved order.
		preference.removeFavorite(context, "a");
		assertEquals(Arrays.asList("b", "a"), preference.getFavorites(context));
		// The getValue without a key, on an instance built with a context, returns the stored JSON
		// array text.
		assertEquals("[\"b\",\"a\"]", new SharedPreference(context).getValue());

		// A key that was never saved reads as an empty string, not null.
		assertEquals("", SharedPreference.getValue("domain_url", context));
		SharedPreference.SaveString("domain_url", "d", context);
		assertEquals("d", SharedPreference.getValue("domain_url", context));
	}

	@Test
	public void listTaskTakesOneObjectAndStopsOnAnEmptyArray() throws Exception {
		// Here data is a single object rather than an array. The task is expected to take it as
		// one row and turn the number 2 into the string "2".
		Host.answer("one", "{\"result\":{\"data\":{\"id\":\"1\",\"n\":2}}}");
		Host.answer("none", Host.list());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final ArrayList<Boolean> next = new ArrayList<Boolean>();
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		// The callback gets true when rows were added.
		new GenericAsyncTask(activity, next::add, 0, rows).execute("http://mirror.sportsfeed.example/one");
		Host.until(() -> next.size() == 1);
		// An empty data array adds nothing and reports false, so rows stays at one entry.
		new GenericAsyncTask(activity, next::add, 1, rows).execute("http://mirror.sportsfeed.example/none");
		Host.until(() -> next.size() == 2);
		assertEquals(Arrays.asList(true, false), next);
		assertEquals(1, rows.size());
		assertEquals("2", rows.get(0).get("n"));
	}

	@Test
	public void downloadImageKeepsTheBitmap() throws Exception {
		// answer creates the file and its folders. The next statement replaces its content with
		// the launcher icon's bytes, because answer writes only text.
		Host.answer("img.png", "");
		Files.write(Paths.get(System.getProperty("stub.data"), "img.png"),
				Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png")));
		// Cleared so that the wait below can end only once this download has stored its bitmap.
		UtilFunctions.videoimage = null;
		new DownloadImage().execute("http://mirror.sportsfeed.example/img.png");
		Host.until(() -> UtilFunctions.videoimage != null);
		// 48 is the width of that icon file once decoded.
		assertEquals(48, UtilFunctions.videoimage.getWidth());
	}

	@Test
	public void newsAndScoreRowsShowTheirKeys() {
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("hline", "Headline");
		row.put("date", "17 / 12 / 2026");
		row.put("title", "IND 250/3");
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>(Arrays.asList(row));
		FrameLayout parent = new FrameLayout(context);
		// From the same row map, NewsAdapter shows hline and date, and LiveScoreAdapter shows
		// title.
		View news = new NewsAdapter(context, rows).getView(0, null, parent);
		assertEquals("Headline", ((TextView) news.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("17 / 12 / 2026", ((TextView) news.findViewById(R.id.date)).getText().toString());
		View score = new LiveScoreAdapter(context, rows).getView(0, null, parent);
		assertEquals("IND 250/3", ((TextView) score.findViewById(R.id.score_teams_text)).getText().toString());
	}

	@Test
	public void noNetworkIsNotConnected() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the detector reports no connection.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(new ConnectionDetector(context).isConnectingToInternet());
	}
}
