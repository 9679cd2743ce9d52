package host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the framework's own TabHost run under Robolectric, in place of its recording shadow. */
@Implements(TabHost.class)
public class HostTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class HostTabSpec {
	}
}
