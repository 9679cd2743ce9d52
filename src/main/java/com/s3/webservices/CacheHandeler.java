package com.s3.webservices;

import android.content.Context;
import android.os.AsyncTask;

import com.s3.helpers.JsonClass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the holder's URL off the UI thread through JsonClass.Getresponse2 (Cache keeps the answer
 * and serves the stored one when the server fails), and hands the JSON to the holder's
 * cacheResponse.
 */
public class CacheHandeler {
	DataHolder holder;
	Context context;

	public CacheHandeler(DataHolder holder, Context context) {
		this.holder = holder;
		this.context = context;
	}

	public void getData() {
		new AsyncTask<Void, Void, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Void... params) {
				return new JsonClass().Getresponse2(holder.url, context, holder.time);
			}

			@Override
			protected void onPostExecute(JSONObject json) {
				try {
					holder.response.getData(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}
}
