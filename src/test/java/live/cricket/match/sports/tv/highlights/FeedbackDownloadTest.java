/*
 * Drives the Feedback and Dowload_New_Version screens under Robolectric. Feedback is expected to
 * start a mail intent on its own as it opens. Its rate button opens the store page, or shows a
 * toast when no activity can take the link. The download button enqueues PopUpTask.app_link with
 * DownloadManager once, however often it is pressed.
 */
package live.cricket.match.sports.tv.highlights;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.s3.helpers.PopUpTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The feedback tab and the new-version download. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDownloadTest {

	@Test
	public void feedbackOpensTheMailAndRateTheStore() throws Exception {
		Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
		// Feedback starts the mail intent without a click, so the first activity the app starts is
		// the mail one.
		Intent mail = Host.next();
		assertEquals("mailto:feedback@support.example", mail.getDataString());
		assertEquals("Feed Back for Live Cricket", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		feedback.findViewById(R.id.rate_btn).performClick();
		assertEquals("market://details?id=" + feedback.getPackageName(), Host.next().getDataString());
		// From here startActivity succeeds only for intents that some activity can resolve. None
		// is registered for the market: link, so the second click is expected to end in the
		// no-connection toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		feedback.findViewById(R.id.rate_btn).performClick();
		assertEquals("No Internet Connection...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void downloadEnqueuesTheNewVersionOnce() {
		PopUpTask.app_link = "http://mirror.sportsfeed.example/app/livecricket.apk";
		Dowload_New_Version screen = Robolectric.buildActivity(Dowload_New_Version.class).setup().get();
		screen.findViewById(R.id.download).performClick();
		// A second press must not enqueue the file again, because the request count below has to
		// stay at 1.
		screen.findViewById(R.id.download).performClick();

		DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(manager).getRequestCount());
		assertEquals(Uri.parse(PopUpTask.app_link), shadowOf(shadowOf(manager).getRequest(0)).getUri());
		assertEquals("File is downloading..", ShadowToast.getTextOfLatestToast());
	}
}
