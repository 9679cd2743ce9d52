package com.s3.webservices;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the answer of a CacheHandeler request on the UI thread; null when there was no answer
 * or it wasn't JSON.
 */
public interface cacheResponse {

	public void getData(JSONObject jsonResponse) throws JSONException;

}
