/*
 * Checks Cache.getXmlFromUrl2 against answers set through Host.answer, then DBHandler's eviction
 * and its time bound.
 */
package live.cricket.match.sports.tv.highlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;

import com.s3.database.DBHandler;
import com.s3.helpers.Cache;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

/** The response caches. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {
	static final String URL = "http://mirror.sportsfeed.example/feed.json";
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Host.backend();
	}

	@Test
	public void keepsAnAnswerAndServesItWhenFreshOrWhenTheServerFails() throws Exception {
		Cache cache = new Cache();
		assertNull(cache.getXmlFromUrl2(URL, context, 0));
		Host.answer("feed.json", "first");
		assertEquals("first", cache.getXmlFromUrl2(URL, context, 0));
		Host.answer("feed.json", "second");
		// With a freshness of 5 minutes the stored "first" is served although the server now says
		// "second"; with 0 the server is asked again.
		assertEquals("first", cache.getXmlFromUrl2(URL, context, 5));
		assertEquals("second", cache.getXmlFromUrl2(URL, context, 0));
		assertEquals("second", cache.getPage(URL));

		// Removing the stub makes the fetch fail, and the last stored answer is served instead of
		// null.
		new File(System.getProperty("stub.data"), "feed.json").delete();
		assertEquals("second", cache.getXmlFromUrl2(URL, context, 0));
	}

	@Test
	public void dbHandlerEvictsTheOldestAtMaxAndBoundsTimeStrictly() {
		DBHandler db = new DBHandler(context).open();
		int open = ShadowCloseGuard.getErrors().size();
		for (int i = 1; i <= DBHandler.Max + 1; i++) db.insertRecords("u" + i, "r" + i, i);
		// The inserts add no CloseGuard errors, so each insert releases what it opens.
		assertEquals(open, ShadowCloseGuard.getErrors().size());
		Cursor all = db.getRecords();
		assertEquals(DBHandler.Max, all.getCount());
		// Max records remain after Max + 1 inserts, so the oldest, id 1, was evicted and the
		// lowest id is 2.
		assertEquals(2, db.getMinId());
		// Record u50 has time 50: a bound of 50 finds nothing and 49 finds it, so only times
		// strictly above the bound count; this needs Max of at least 49 for u50 to survive.
		assertEquals(0, db.getRecordsByTime("u50", 50).getCount());
		assertEquals(1, db.getRecordsByTime("u50", 49).getCount());
		db.close();
	}
}
