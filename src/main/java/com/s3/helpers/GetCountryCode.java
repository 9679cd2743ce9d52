/*
 * Looks up the device's country code in the background from an IP lookup service, saves it to
 * shared preferences under CountryCode, and then starts a PopUpTask. JsonClass.GetresponseToTime
 * fetches the JSON on the worker thread, and onPostExecute handles it on the UI thread. When the
 * response is null or has no countryCode, the default locale's country is used instead, so a
 * PopUpTask starts after saving on every path.
 */
package com.s3.helpers;

import android.content.Context;
import android.os.AsyncTask;

import com.s3.FCM.SharedPreference;

import java.util.Locale;

import org.json.JSONObject;

public class GetCountryCode extends AsyncTask<String, Void, JSONObject> {
	Context mcontext;
	String url = "http://ip-api.com/json";
	/**
	 * Static, so other classes can read the last code found; it stays empty until onPostExecute
	 * runs.
	 */
	public static String CountryCode = "";

	public GetCountryCode(Context context) {
		mcontext = context;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		JSONObject json = null;

		JsonClass jsonclass = new JsonClass();
		json = jsonclass.GetresponseToTime(url);

		return json;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				CountryCode = result.getString("countryCode");
				SharedPreference.SaveString("CountryCode", CountryCode,
						mcontext);
				PopUpTask p = new PopUpTask(mcontext);
				p.execute();
			} catch (Exception e) {
				// getString throws when the key is absent, so this branch covers a reply without
				// countryCode.
				CountryCode = Locale.getDefault().getCountry();
				SharedPreference.SaveString("CountryCode", CountryCode,
						mcontext);
				PopUpTask p = new PopUpTask(mcontext);
				p.execute();
			}
		} else {
			CountryCode = Locale.getDefault().getCountry();
			SharedPreference.SaveString("CountryCode", CountryCode, mcontext);
			PopUpTask p = new PopUpTask(mcontext);
			p.execute();
		}
	}
}
