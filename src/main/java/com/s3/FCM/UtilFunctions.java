package com.s3.FCM;

import android.graphics.Bitmap;

public class UtilFunctions {
	/** The image DownloadImage loaded last. */
	public static Bitmap videoimage;
}
