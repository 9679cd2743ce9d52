package host;

import android.app.ActivityGroup;
import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Lets the framework's own ActivityGroup run under Robolectric, in place of its recording shadow. */
@Implements(ActivityGroup.class)
public class HostActivityGroup extends ShadowActivity {

	/** The same for TabActivity. */
	@Implements(TabActivity.class)
	public static class HostTabActivity extends HostActivityGroup {
	}
}
