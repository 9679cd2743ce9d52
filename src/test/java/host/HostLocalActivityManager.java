/*
 * Robolectric shadow of LocalActivityManager: startActivity creates the activity named by the
 * intent's component the first time an id is seen, runs it through create, start, postCreate and
 * resume, and keeps its controller under that id. Later calls for the same id reuse it, so each
 * tab keeps one instance; the get methods read the same map and the last id started.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the host's part for an ActivityGroup under Robolectric: starts each embedded activity (a
 * tab's content) through Robolectric, once per id, with the group as its parent.
 */
@Implements(LocalActivityManager.class)
public class HostLocalActivityManager {
	@RealObject
	LocalActivityManager real;

	private final Map<String, ActivityController<? extends Activity>> started =
			new HashMap<String, ActivityController<? extends Activity>>();
	private String currentId;

	@Implementation
	protected Window startActivity(String id, Intent intent) throws Exception {
		ActivityController<? extends Activity> controller = started.get(id);
		if (controller == null) {
			// The intent must name a component: an implicit one gives null here, and the call
			// throws.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			controller = Robolectric.buildActivity(type, intent);
			// The manager's own parent, read by reflection, becomes the new activity's parent, as
			// it does for an embedded activity.
			Activity parent = ReflectionHelpers.getField(real, "mParent");
			shadowOf(controller.get()).setParent(parent);
			controller.create().start().postCreate(null).resume();
			started.put(id, controller);
		}
		currentId = id;
		return controller.get().getWindow();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return currentId == null ? null : started.get(currentId).get();
	}

	@Implementation
	protected String getCurrentId() {
		return currentId;
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> controller = started.get(id);
		return controller == null ? null : controller.get();
	}
}
