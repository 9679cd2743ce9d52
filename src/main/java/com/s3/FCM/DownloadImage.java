/*
 * Downloads and decodes the image at one URL off the main thread and stores the bitmap in the
 * static UtilFunctions.videoimage field for other code to read. onPostExecute does nothing with
 * the result.
 */
package com.s3.FCM;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

public class DownloadImage extends AsyncTask<String, Void, Bitmap> {

  Bitmap mIcon = null;

  @Override
  protected void onPreExecute() {
    Log.i("Async-Example", "onPreExecute Called");

  }


  @Override
  protected Bitmap doInBackground(String... url) {
    try {
      InputStream in = new URL(url[0]).openStream();
      mIcon = BitmapFactory.decodeStream(in);
      in.close();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    // Reached only when no exception occurred, so a failed download leaves the previously shared
    // image in place.
    UtilFunctions.videoimage = mIcon;
    return mIcon;

  }

  @Override
  protected void onPostExecute(Bitmap result) {


  }


}
