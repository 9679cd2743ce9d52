package com.s3.helpers;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Fetches a page (through Cache, but for GetresponseToTime) and reads it as JSON; each call
 * answers null when there is no page or it isn't JSON.
 */
public class JsonClass {
	/** Connect and read time limit of GetresponseToTime, in milliseconds. */
	static final int TIMEOUT = 15000;

	public JSONObject Getresponse(String url, Context context) {
		return toJson(new Cache().getPage(url));
	}

	public JSONObject Getresponse(String url, boolean auth) {
		return toJson(new Cache().getPage(url));
	}

	/**
	 * A plain GET with connect and read time limits. It touches no PopUpTask, whose config url is
	 * built when that class loads: GetCountryCode calls this before it has the country.
	 */
	public JSONObject GetresponseToTime(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			try {
				return toJson(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Goes through the response cache: an answer younger than time minutes is served from it.
	 */
	public JSONObject Getresponse2(String url, Context context, int time) {
		return toJson(new Cache().getXmlFromUrl2(url, context, time));
	}

	private JSONObject toJson(String page) {
		try {
			return page == null ? null : new JSONObject(page);
		} catch (Exception e) {
			return null;
		}
	}
}
