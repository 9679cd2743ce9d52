/*
 * Fetches web pages with the Apache HTTP client; getXmlFromUrl2 also keeps a SQLite cache from
 * DBCache in front of the network. Both requests send the user agent from PopUpTask and basic
 * credentials built from two Helping2 fields. getXmlFromUrl2 opens a DBCache and serves a row
 * newer than the given number of minutes if one exists. Otherwise it posts to the URL, replaces
 * that URL's rows with the fresh body, and falls back to the newest stored row for the URL when
 * the status is not 200 or the request throws.
 */
package com.s3.helpers;

import android.content.Context;
import android.database.Cursor;
import android.text.format.Time;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class Cache {

	/**
	 * Returns the response body as a string, or null when any exception is thrown; the status code
	 * is not checked, so an error page body is returned as-is.
	 */
	public String getPage(String Url) {
		String Html = null;
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(Url);

			httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT,
					PopUpTask.Agent);
			httpClient.getCredentialsProvider().setCredentials(
					AuthScope.ANY,
					new UsernamePasswordCredentials(Helping2.admob_id,
							Helping2.start_app_id));

			HttpResponse httpResponse;

			httpResponse = httpClient.execute(httpGet);

			HttpEntity httpEntity = httpResponse.getEntity();
			Html = EntityUtils.toString(httpEntity);
			httpClient.getConnectionManager().shutdown();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Html;
	}

	/**
	 * Time is a freshness window in minutes; a call with Time 5 at 1000000 seconds accepts rows
	 * whose stored time exceeds 999700.
	 */
	public String getXmlFromUrl2(String url, Context context, int Time) {
		String xml = null;
		DBCache dbc = new DBCache(context);
		dbc.open();
		Time time = new Time();
		time.setToNow();
		// Seconds since the epoch, cast to int, the same unit that insertRecords stores in the
		// time column.
		int Current_time = (int) ((time.toMillis(false)) / (1000));
		Cursor c = dbc.getRecordsByTime(url, Current_time - (60 * Time));
		if (c.getCount() > 0) {
			c.moveToFirst();
			xml = c.getString(c.getColumnIndex(DBCache.KEY_RESULT));
			// Each return path closes both the cursor and the database, because dbc stays open
			// from the open call above until the method leaves.
			c.close();
			dbc.close();
			return xml;
		} else {
			c.close();

			try {
				HttpPost httppost = new HttpPost(url);
				HttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
				HttpConnectionParams.setSoTimeout(httpParameters, 30000);
				HttpClient httpClient = new DefaultHttpClient(httpParameters);
				httpClient.getParams().setParameter("http.useragent",
						PopUpTask.Agent);
				((DefaultHttpClient) httpClient).getCredentialsProvider()
						.setCredentials(
								AuthScope.ANY,
								new UsernamePasswordCredentials(
										Helping2.admob_id,
										Helping2.start_app_id));
				HttpResponse httpresponse = httpClient.execute(httppost);
				if (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity httpentity = httpresponse.getEntity();
					xml = EntityUtils.toString(httpentity);
					httpClient.getConnectionManager().shutdown();
					// Deleting before inserting keeps one row per URL, so a later getRecordsByUrl
					// finds only the latest body.
					dbc.deleteRecordsByUrl(url);

					dbc.insertRecords(url, xml, Current_time);

				} else {
					// A non-200 reply falls back to any stored body for the URL regardless of its
					// age, newest id first.
					Cursor ca = dbc.getRecordsByUrl(url);
					if (ca.getCount() > 0) {
						ca.moveToFirst();
						xml = ca.getString(ca.getColumnIndex(DBCache.KEY_RESULT));
						ca.close();
						dbc.close();
						return xml;
					} else {
						ca.close();
						dbc.close();
						return null;
					}

				}
			} catch (Exception e) {

				// Network failures take the same stale-row fallback as a non-200 status.
				Cursor ca = dbc.getRecordsByUrl(url);
				if (ca.getCount() > 0) {
					ca.moveToFirst();
					xml = ca.getString(ca.getColumnIndex(DBCache.KEY_RESULT));
					ca.close();
					dbc.close();
					return xml;
				} else {
					ca.close();
					dbc.close();
					return null;
				}

			}
		}

		// Reached only after a 200 response, so xml is the body that was just stored.
		dbc.close();

		return xml;
	}
}
