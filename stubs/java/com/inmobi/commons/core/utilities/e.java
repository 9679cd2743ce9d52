/*
 * Stand-in for the ad SDK's permission check (ad services are not rebuilt here).
 */
package com.inmobi.commons.core.utilities;

import android.content.Context;
import android.content.pm.PackageManager;

public final class e {
	private e() {
	}

	public static boolean a(Context context, String feature, String permission) {
		return context != null
				&& context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
