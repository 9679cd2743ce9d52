/*
 * Small working replacement for the SmartImageView library (not served by any registry): an
 * ImageView that loads its image from a URL off the UI thread, and shows a fallback resource when
 * there is no URL or the load fails.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class SmartImageView extends ImageView {
	private String url;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(final String url, final Integer fallbackResource) {
		this.url = url;
		if (url == null) {
			showFallback(fallbackResource);
			return;
		}
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(url).openStream();
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					bitmap = null;
				}
				final Bitmap loaded = bitmap;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// a row that was given another URL meanwhile keeps its own image
						if (!url.equals(SmartImageView.this.url)) return;
						if (loaded != null) {
							setImageBitmap(loaded);
						} else {
							showFallback(fallbackResource);
						}
					}
				});
			}
		}.start();
	}

	private void showFallback(Integer fallbackResource) {
		if (fallbackResource != null) setImageResource(fallbackResource);
	}
}
