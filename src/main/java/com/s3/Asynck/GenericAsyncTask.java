/*
 * Fetches one URL's JSON on a background thread while a spinning loader dialog covers the screen.
 * It then flattens the array or single object found under two nested keys (result and data unless
 * the caller names others) into string maps, appends them to the caller's list and notifies the
 * ServiceData listener. Control runs from onPreExecute to Loader, from doInBackground to a
 * JsonClass fetch, then from onPostExecute to the dialog dismiss, jsonToMap and OnComplete. The
 * list is shared with the caller and only appended to, so reusing it accumulates rows.
 */
package com.s3.Asynck;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.s3.helpers.JsonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import live.cricket.match.sports.tv.highlights.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenericAsyncTask extends AsyncTask<String, Void, JSONObject> {

  ProgressDialog pd;
  Context context;
  private Dialog dialog;
  ArrayList<HashMap<String, String>> mData;
  ServiceData mActivity;
  /**
   * Chooses the fetch in doInBackground: 0 calls Getresponse and any other value calls
   * Getresponse2.
   */
  int _show;
  String mNode1 = "result", mNode2 = "data";
  /**
   * Set true by jsonToMap when the node held at least one item, then handed to OnComplete so the
   * caller can tell an empty response from a filled one.
   */
  boolean is_next = false;

  public GenericAsyncTask(Context context, ServiceData mActivity, int show, ArrayList<HashMap<String, String>> mData) {
    this.mData = mData;
    this.context = context;
    this.mActivity = mActivity;
    this._show = show;
  }

  /**
   * _show is not set here and stays 0, so tasks built this way always fetch with Getresponse.
   */
  public GenericAsyncTask(Context context, ServiceData mActivity, ArrayList<HashMap<String, String>> mData, String mNode1, String mNode2) {
    this.mData = mData;
    this.mActivity = mActivity;
    this.context = context;
    this.mNode1 = mNode1;
    this.mNode2 = mNode2;
  }

  @Override
  protected void onPreExecute() {
    Loader();
  }

  @Override
  protected JSONObject doInBackground(String... urls) {
    JsonClass jc = new JsonClass();
    return (this._show == 0) ? jc.Getresponse(urls[0], context) : jc.Getresponse2(urls[0], context, 0);
  }

  @Override
  protected void onPostExecute(JSONObject object) {
    super.onPostExecute(object);
    try {
      // A failed dismiss is ignored so that the result is still handled.
      if (dialog != null && dialog.isShowing())dialog.dismiss();
    } catch (Exception e) {

    }
    if (object != null) {
      try {
        // A response lacking the expected keys throws here, and the trace is printed; OnComplete
        // is then skipped and the listener is not called.
        jsonToMap(object);
        this.mActivity.OnComplete(this.is_next);
      } catch (Exception e) {
        e.printStackTrace();
      }

    } else {
      // A null result is reported as a network problem, and the listener is not called.
      Toast.makeText(context, "Network Problem...", Toast.LENGTH_SHORT).show();
    }
  }

  public void jsonToMap(JSONObject json) throws JSONException {
    JSONArray jsonArray;
    // The node may hold either an array or a single object
    if (json.getJSONObject(mNode1).get(mNode2) instanceof JSONArray)
      jsonArray = json.getJSONObject(mNode1).getJSONArray(mNode2);
    else {
      jsonArray = new JSONArray();
      // Wrapping the lone object lets the loop below treat both shapes alike; for example, result:
      // {data: {a: 1}} yields one map {a="1"}.
      jsonArray.put(json.getJSONObject(mNode1).getJSONObject(mNode2));
    }
    if (jsonArray.length() > 0) is_next = true;
    HashMap<String, String> retMap;
    for (int i = 0; i < jsonArray.length(); i++) {
      retMap = new HashMap<String, String>();
      JSONObject value = jsonArray.getJSONObject(i);
      Iterator<String> keysItr = value.keys();
      while (keysItr.hasNext()) {
        String key = keysItr.next();
        // getString stores every value, numbers and nested objects included, as its string form.
        retMap.put(key, value.getString(key));
      }
      mData.add(retMap);
    }

  }

  public void Loader() {
    // setCancelable(false) below stops the default Back cancel, so the explicit dismiss here is
    // what lets Back close the loader; the fetch itself keeps running.
    dialog = new Dialog(context) {
      @Override
      public void onBackPressed() {
        // This will be called when the user press Back button
        super.onBackPressed();
        dialog.dismiss();

      }
    };
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setContentView(R.layout.loader);
    dialog.setCancelable(false);
    ImageView loaderImage = (ImageView) dialog.findViewById(R.id.loader);
    Animation rotation = AnimationUtils.loadAnimation(context, R.anim.clockwise_rotation);
    // The spin repeats until onPostExecute dismisses the dialog.
    rotation.setRepeatCount(Animation.INFINITE);
    loaderImage.startAnimation(rotation);
    dialog.show();
  }
}
