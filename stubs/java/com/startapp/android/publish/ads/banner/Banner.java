/*
 * Stand-in for the StartApp SDK (ad services are not rebuilt here): a plain View as the banner.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
	public Banner(Context context) {
		super(context);
	}
}
