/*
 * Tests the page fetchers of Helping, Helping1, Helping2 and Helping3, and two rule tasks, against
 * pages served by the stub server. A fetch fills {0} from the helper's static result list (in its
 * URL, and in the tests here also its post body and headers). It then loads the page, cuts the
 * text between a start and an end marker, and appends it to that list so later steps of a rule
 * chain can use it. The rule tasks run such a chain and open the player or a web page with the
 * final URL.
 */
package live.cricket.match.sports.tv.highlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.s3.helpers.Helping;
import com.s3.helpers.Helping1;
import com.s3.helpers.Helping2;
import com.s3.helpers.Helping3;
import com.s3.helpers.RulesTask_live_channel;
import com.s3.helpers.WatchLiveChannelsTask;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The stream rule fetchers and the rule tasks. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * Served at r/7.html. Cutting between key= and ; gives abc, and between id= and ; gives 7.
	 */
	static final String PAGE = "<p>key=abc;id=7;</p>";
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Host.backend();
		Host.answer("r/7.html", PAGE);
	}

	private static String lastRequest() {
		// The stub server records each request as text, and the last entry is the fetch just made.
		return StubServer.requests.get(StubServer.requests.size() - 1);
	}

	/**
	 * Lets each helper's fetch method be passed as a method reference with one shared signature.
	 */
	interface Fetch {
		String get(String url, String start, String end, String post, String headers);
	}

	/** After "7" was found, each fetcher fills {0} in the URL and keeps the text between start and end. */
	private static void cuts(List<String> result, Fetch... fetchers) {
		result.add("7");
		// {0} is filled from result item 0, which is "7", so both fetches load r/7.html and add
		// abc. Filling from the latest item would have asked for r/abc.html on the second fetch.
		for (Fetch fetch : fetchers) fetch.get("http://mirror.sportsfeed.example/r/{0}.html", "key=", ";", "", "");
		assertEquals(Arrays.asList("7", "abc", "abc"), result);
	}

	/**
	 * Each fetch keeps its place in the results: the rest of the page when the end is empty (even
	 * one built at run time), the whole page (getCurl2) or "" (getCurl) when a marker is missing,
	 * and "" when the fetch fails.
	 */
	private static void keepsPlaces(List<String> result, Fetch... fetchers) {
		for (Fetch fetch : fetchers) {
			fetch.get("http://mirror.sportsfeed.example/r/7.html", "id=", ";", "", "");
			// new String("") is a different object from the "" literal, so the fetcher has to test
			// the end marker's content to treat it as empty.
			fetch.get("http://mirror.sportsfeed.example/r/7.html", "id=", new String(""), "", "");
			fetch.get("http://mirror.sportsfeed.example/r/7.html", "none=", ";", "", "");
			fetch.get("http://mirror.sportsfeed.example/r/7.html", "id=", "none", "", "");
			// This URL cannot be loaded, yet the fetch still appends "" so that later results keep
			// their index.
			fetch.get("none", "", "", "", "");
		}
		// Each fetcher adds five results. getCurl gives 7, 7;</p>, "", "", "". The second fetcher
		// gives the same first two, then the whole page for each missing marker, then "".
		assertEquals(Arrays.asList("7", "7;</p>", "", "", "", "7", "7;</p>", PAGE, PAGE, ""), result);
	}

	/** cuts through getCurl and cut2, then keepsPlaces through getCurl and place2. */
	private static void fetches(List<String> result, Fetch getCurl, Fetch cut2, Fetch place2) {
		cuts(result, getCurl, cut2);
		// keepsPlaces counts its results from an empty list.
		result.clear();
		keepsPlaces(result, getCurl, place2);
	}

	@Test
	public void fetchersCutBetweenStartAndEndFillEarlierResultsAndKeepEachResultsPlace() {
		Helping helping = new Helping(context);
		// Each helper keeps its own static result list, which the assertions need to be empty once
		// the helper is constructed.
		fetches(Helping.result, helping::getCurl, helping::getCurl2, helping::getCurl2);
		Helping1 helping1 = new Helping1(context);
		fetches(Helping1.result, helping1::getCurl, helping1::getCurl2, helping1::getCurl2);
		Helping2 helping2 = new Helping2(context);
		// For Helping2 the cutting fetch is getCurl3, while getCurl2 is the one that returns the
		// whole page when a marker is missing.
		fetches(Helping2.result, helping2::getCurl, helping2::getCurl3, helping2::getCurl2);
		Helping3 helping3 = new Helping3(context);
		fetches(Helping3.result, helping3::getCurl, helping3::getCurl2, helping3::getCurl2);
	}

	@Test
	public void postAndHeadersReachTheServer() {
		Helping helping = new Helping(context);
		Helping.result.add("a b");
		// With result holding "a b", the post q={0} is sent form-encoded as q=a+b. The header is
		// recorded as X-key=[v1], and the cut 7 lands at index 1.
		helping.getCurl2("http://mirror.sportsfeed.example/r/7.html", "id=", ";", "q={0}", "X-Key=v1");
		String request = lastRequest();
		assertTrue(request, request.startsWith("POST /r/7.html"));
		assertTrue(request, request.endsWith("q=a+b"));
		assertTrue(request, request.contains("X-key=[v1]"));
		assertEquals("7", Helping.result.get(1));

		// Pairs split at their first =. Here a keeps an empty value, b's value c=d is encoded as
		// c%3Dd, and the cookie header value is k=v.
		new Helping3(context).getCurl("http://mirror.sportsfeed.example/r/7.html", "", "", "a=&b=c=d", "Cookie=k=v");
		request = lastRequest();
		assertTrue(request, request.endsWith("a=&b=c%3Dd"));
		assertTrue(request, request.contains("Cookie=[k=v]"));
		Helping2 helping2 = new Helping2(context);
		// A $ in the filled value checks that it is inserted as is, since a Java regex replacement
		// would read $ as a group reference.
		Helping2.result.add("a$b");
		helping2.getCurl2("http://mirror.sportsfeed.example/r/7.html", "", "", "", "Cookie=k={0}");
		assertTrue(lastRequest(), lastRequest().contains("Cookie=[k=a$b]"));
	}

	@Test
	public void helping2ReusesTheLastAnswerForTheSameUrl() throws Exception {
		Helping2 helping2 = new Helping2(context);
		// After the answer changes to id=8, the same URL sends no request and the old 7 is cut
		// again.
		helping2.getCurl2("http://mirror.sportsfeed.example/r/7.html", "id=", ";", "", "");
		int requests = StubServer.requests.size();
		Host.answer("r/7.html", "<p>id=8;</p>");
		helping2.getCurl2("http://mirror.sportsfeed.example/r/7.html", "id=", ";", "", "");
		assertEquals(requests, StubServer.requests.size());
		assertEquals(Arrays.asList("7", "7"), Helping2.result);

		// Pins encodeUrl's exact output, and shows extractUrls keeping the .m3u8 link while
		// dropping the .html one.
		assertEquals("httpu00253Au00252Fu00252Fa.exampleu00252Fxu00253Fiu00253D1", helping2.encodeUrl("http://a.example/x?i=1"));
		assertEquals(Arrays.asList("http://a.example/v.m3u8"),
				helping2.extractUrls("see http://a.example/v.m3u8 and http://a.example/page.html"));
	}

	@Test
	public void ruleTasksOpenThePlayerOrThePage() throws Exception {
		Host.answer("services/cricket/v2/channels_rules_and.php?id=5", "{\"rule\":[{\"header\":\"\",\"post\":\"\","
				+ "\"start\":\"key=\",\"end\":\";\",\"url\":\"http://mirror.sportsfeed.example/r/7.html\",\"load\":\"\"},"
				+ "{\"header\":\"\",\"post\":\"\",\"start\":\"\",\"end\":\"\",\"url\":\"http://w.example/{0}\",\"load\":\"web\"}]}");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new RulesTask_live_channel(activity).execute("5");
		assertEquals("http://w.example/abc", Host.started(WebViewActivity.class).getStringExtra("URL"));
		// The page changes and the second run shows xyz, so this task fetches again rather than
		// reusing the earlier answer.
		Host.answer("r/7.html", "<p>key=xyz;</p>");
		new RulesTask_live_channel(activity).execute("5");
		assertEquals("http://w.example/xyz", Host.started(WebViewActivity.class).getStringExtra("URL"));

		Host.answer("webservices/football_rules_and.php?id=6", "<Rules><Record><header/><post/>"
				+ "<start>key=</start><end>;</end><url>http://mirror.sportsfeed.example/r/7.html</url><load/></Record>"
				+ "<Record><header/><post/><start/><end/><url>http://s.example/{0}.m3u8</url><load>player</load></Record></Rules>");
		new WatchLiveChannelsTask(activity).execute("6");
		assertEquals("http://s.example/xyz.m3u8", Host.started(Player.class).getStringExtra("URL"));

		// No answer file exists for id 404, so loading the rules fails and the toast reports a
		// network problem.
		new RulesTask_live_channel(activity).execute("404");
		Host.until(() -> "Network Problem...".equals(ShadowToast.getTextOfLatestToast()));
	}
}
