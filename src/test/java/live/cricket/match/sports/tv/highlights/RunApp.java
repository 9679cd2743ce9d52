/*
 * Runs the app end to end inside Robolectric against the stub server and prints what the main
 * screen shows. It opens the launcher activity, then loops: it idles the main looper and opens the
 * activity named by the latest started intent. It stops once MainActivity's current tab has a Live
 * list with an adapter, and fails after 30 seconds. It then prints the tab labels, with the
 * current one in brackets, and each Live row's title and description.
 */
package live.cricket.match.sports.tv.highlights;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The start: `mvn -q test -Dtest=RunApp`. Plays Android's part only: launches the launcher
 * activity, runs the loopers and opens each activity the app starts, until the main screen shows
 * its Live tab; then prints the tab labels and the Live rows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		StubServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Activity current = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		ListView live = null;
		long deadline = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			// Intents without a component, such as a mail or store link, are skipped. Each
			// explicit one replaces the current activity.
			if (next != null && next.getComponent() != null) current = open(next);
			if (current instanceof MainActivity) {
				Activity tab = ((MainActivity) current).getCurrentActivity();
				if (tab != null) live = (ListView) tab.findViewById(R.id.list_live);
				// An adapter counts as loaded even when it has no rows yet.
				if (live != null && live.getAdapter() != null) break;
			}
			Thread.sleep(10);
		}
		if (live == null || live.getAdapter() == null) throw new AssertionError("the Live tab showed no rows");

		StringBuilder tabs = new StringBuilder("Tabs:");
		TabWidget widget = ((MainActivity) current).getTabWidget();
		for (int i = 0; i < widget.getTabCount(); i++) {
			// With the current tab at 2 and labels A, B and C, the line reads Tabs: A B [C].
			tabs.append(i == MainActivity.tabHost.getCurrentTab() ? " [" : " ")
					.append(text(widget.getChildTabViewAt(i)))
					.append(i == MainActivity.tabHost.getCurrentTab() ? "]" : "");
		}
		System.out.println(tabs);
		ListAdapter rows = live.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, live);
			System.out.println(((TextView) row.findViewById(R.id.tv_title)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.tv_desc)).getText());
		}
	}

	private static Activity open(Intent intent) throws Exception {
		// The activity class comes from the intent's component name, so only explicit intents can
		// be opened.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Searches depth-first for the first non-empty TextView text in a tab's view, and returns an
	 * empty string when none is found.
	 */
	private static String text(View view) {
		if (view instanceof TextView) return ((TextView) view).getText().toString();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String text = text(((ViewGroup) view).getChildAt(i));
				if (!text.isEmpty()) return text;
			}
		}
		return "";
	}
}
