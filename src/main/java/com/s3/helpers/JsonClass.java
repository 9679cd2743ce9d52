package com.s3.helpers;

import android.content.Context;

import org.json.JSONObject;

/**
 * Fetches a page through Cache and reads it as JSON; each call answers null when there is no page
 * or it isn't JSON.
 */
public class JsonClass {

	public JSONObject Getresponse(String url, Context context) {
		return toJson(new Cache().getPage(url));
	}

	public JSONObject Getresponse(String url, boolean auth) {
		return toJson(new Cache().getPage(url));
	}

	public JSONObject GetresponseToTime(String url) {
		return toJson(new Cache().getPage(url));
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
