/*
 * Copies the launch extras into Data, hosts four activities as tabs and opens on Live, at index 2.
 * The listener then looks up the hosted activity of a newly selected tab and calls call() on
 * Highlights or Channels, so their lists load when selected. Last, a non-empty PopUpTask.version
 * that differs from Splash.v opens Dowload_New_Version.
 */
package live.cricket.match.sports.tv.highlights;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.s3.helpers.Data;
import com.s3.helpers.PopUpTask;

/**
 * The main screen: tabs Highlights, Channels, Live and Feedback, opening on Live. The Highlights
 * and Channels lists load when their tab is selected.
 */
public class MainActivity extends TabActivity {
	public static TabHost tabHost;
	public static boolean is_running;
	public static int isrule;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Live reads these when its tab is made
		Data.Result = getIntent().getStringExtra("Result");
		Data.flag = getIntent().getBooleanExtra("Flag", false);
		Data.mainActivity = this;

		tabHost = getTabHost();
		addTab("Highlights", Highlights.class);
		addTab("Channels", LiveChannelsActivity.class);
		addTab("Live", Live.class);
		addTab("Feedback", Feedback.class);
		// The first addTab already shows Highlights; both selections come before the listener is
		// set, so neither of them triggers call().
		tabHost.setCurrentTab(2);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// The tab id is its label, which is the key its activity is kept under; a tab
				// never shown gives null here.
				Object tab = getLocalActivityManager().getActivity(tabId);
				if (tab instanceof Highlights) {
					((Highlights) tab).call();
				} else if (tab instanceof LiveChannelsActivity) {
					((LiveChannelsActivity) tab).call();
				}
			}
		});

		if (PopUpTask.version != null && !PopUpTask.version.equals("")
				&& !PopUpTask.version.equals(Splash.v)) {
			startActivity(new Intent(this, Dowload_New_Version.class));
		}
	}

	private void addTab(String label, Class<?> content) {
		tabHost.addTab(tabHost.newTabSpec(label).setIndicator(label)
				.setContent(new Intent(this, content)));
	}
}
