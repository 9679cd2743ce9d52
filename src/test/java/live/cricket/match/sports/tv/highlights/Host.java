package live.cricket.match.sports.tv.highlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.s3.helpers.AdmobAds;
import com.s3.helpers.Data;
import com.s3.helpers.Helping2;
import com.s3.helpers.PopUpTask;
import com.s3.helpers.RulesTask_live;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** What the tests share: the stub server on a data folder of the test's own, and the host's part. */
final class Host {
	private static File root;

	private Host() {
	}

	/** Starts the stub server on a new, empty data folder and clears the app's static state. */
	static void backend() throws Exception {
		data();
		Data.flag = false;
		Data.Result = null;
		Data.liveActivity = null;
		Live.status = false;
		PopUpTask.version = null;
		PopUpTask.not_installed_packs = "";
		PopUpTask.Banner_Ratio = null;
		PopUpTask.Interestitial_Ratio = null;
		AdmobAds.Intadd = "";
		Helping2.developer_id = "YOUR_DEVELOPER_ID";
		RulesTask_live.last_url = "";
	}

	/** Starts the stub server on a new, empty data folder; touches none of the app's classes. */
	static void data() throws Exception {
		StubServer.start();
		root = Files.createTempDirectory("data").toFile();
		System.setProperty("stub.data", root.getPath());
	}

	/** Makes the server answer the request path (with its query, if any) with body. */
	static void answer(String path, String body) throws Exception {
		File file = new File(root, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
	}

	/** A list answer: {"result":{"data":[rows]}}. */
	static String list(String... rows) {
		return "{\"result\":{\"data\":[" + String.join(",", rows) + "]}}";
	}

	/** Runs the main looper, letting background work go on, until the condition holds. */
	static void until(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			if (System.currentTimeMillis() > deadline) fail("timed out");
			Thread.sleep(10);
		}
	}

	/** Waits for the app to start an activity, and answers its intent. */
	static Intent next() throws Exception {
		final Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Waits for the app to start an activity and checks that it is of the given type. */
	static Intent started(Class<? extends Activity> type) throws Exception {
		Intent next = next();
		assertNotNull(next.getComponent());
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Opens the activity an intent names, as Android would. */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The main screen, as PopUpTask opens it with the config answer. */
	static MainActivity main(String config, boolean flag) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		intent.putExtra("Result", config);
		intent.putExtra("Flag", flag);
		return open(MainActivity.class, intent);
	}

	/** Waits until the list shows the given number of rows. */
	static void rows(final ListView list, final int count) throws Exception {
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
	}
}
