/*
 * Runs chains of HTTP requests that cut a substring out of each response and append it to the
 * static result list, where later requests refer to earlier results as {0}, {1} and so on. getCurl
 * uses the Apache client. getCurl2 uses URLConnection, URL-encodes substituted values and sends
 * URLs of the form user:password@host to getxmlFromAuth_webservice for basic authentication. Each
 * fetch appends exactly one entry, an empty string on failure, so indexes match call order.
 * convert and getXMLFromEncodedUrl XOR-transform a downloaded line with a sequence taken from the
 * key.
 */
package com.s3.helpers;

import android.content.Context;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Helping {

	/**
	 * Static and shared, and replaced with an empty list by each constructor call; the index of
	 * each entry is the n used in {n} placeholders.
	 */
	public static ArrayList<String> result;
	public static String key = "mysecretkey";
	String servicePath;
	OutputStreamWriter wr;

	Context context;

	public Helping(Context con) {

		context = con;
		result = new ArrayList<String>();
	}

	/**
	 * POSTs with no body, using basic credentials for any scope; an IOException returns null,
	 * while other exceptions reach the caller.
	 */
	public String getxmlFromAuth_webservice(String url, String admob_id,
			String start_app_id) {
		String Html = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		try {

			httpClient.getCredentialsProvider().setCredentials(
					AuthScope.ANY,
					new UsernamePasswordCredentials(admob_id, start_app_id));
			HttpResponse httpResponse;
			httpResponse = httpClient.execute(httpPost);

			HttpEntity httpEntity = httpResponse.getEntity();
			Html = EntityUtils.toString(httpEntity);

		} catch (IOException e) {

		}
		return Html;
	}

	/**
	 * Example: if result holds ["abc"], a url ending in ?q={0} becomes ?q=abc before the request;
	 * values are substituted raw, not URL-encoded.
	 */
	public String getCurl(String url, String strt, String end, String Post_fields,
			String Headers) {

		// Substitute earlier results into the {n} placeholders
		for (int i = 0; i < result.size(); i++) {
			url = url.replace("{" + i + "}", result.get(i));
			strt = strt.replace("{" + i + "}", result.get(i));
			end = end.replace("{" + i + "}", result.get(i));
			Post_fields = Post_fields.replace("{" + i + "}", result.get(i));
			Headers = Headers.replace("{" + i + "}", result.get(i));
		}

		try {
			HttpClient httpClient = new DefaultHttpClient();

			HttpPost httppost = new HttpPost(url);
			// Fields are split on & and each one on its first = only, so a value may contain =; a
			// field without = makes spltPost[1] throw, and the fetch records "".
			if (!Post_fields.equals("")) {
				String[] Fields = Post_fields.split("&");
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(Fields.length);
				for (int i = 0; i < Fields.length; i++) {
					String[] spltPost = Fields[i].split("=", 2);
					pairs.add(new BasicNameValuePair(spltPost[0], spltPost[1]));

				}

				httppost.setEntity(new UrlEncodedFormEntity(pairs));
			}

			if (!Headers.equals("")) {
				// Headers are separated by | and split on the first =, as in
				// Name=Value|Other=Value.
				String[] headers = Headers.split("\\|");
				for (int i = 0; i < headers.length; i++) {
					String[] spltHds = headers[i].split("=", 2);
					httppost.setHeader(spltHds[0], spltHds[1]);
				}
			}

			HttpResponse response = httpClient.execute(httppost);
			HttpEntity entity;

			int Start = 0;
			int end_ = 0;
			entity = response.getEntity();
			String page = EntityUtils.toString(entity);

			// With no end marker the slice runs to the end of the page.
			end_ = page.length();

			// a missing marker leaves an index of -1, and substring throws
			if (!strt.equals(""))
				Start = page.indexOf(strt) < 0 ? -1 : page.indexOf(strt) + strt.length();

			// The end marker is searched from Start, so it must follow the start marker; page
			// "<a>x</a>" with strt "<a>" and end "</a>" gives Start 3 and end_ 4, and adds "x".
			if (!end.equals(""))
				end_ = page.indexOf(end, Start);

			result.add(page.substring(Start, end_));

		} catch (Exception e) {
			// keep this fetch's place, so later {n} still name their own fetch
			result.add("");
		}

		// Callers get the outcome through result, not through the return value.
		return null;
	}
	
	public String getCurl2(String url, String strt, String end,
			String Post_fields, String Headers) {

		try {
			// Substitute earlier results into the {n} placeholders
			for (int i = 0; i < result.size(); i++) {

				// A placeholder that makes up the whole url is replaced raw, so an earlier result
				// can supply a complete URL; inside a longer url it is URL-encoded as UTF-8.
				if (url.equals("{" + i + "}"))
					url = url.replace("{" + i + "}", result.get(i));
				else
					url = url.replace("{" + i + "}",
							URLEncoder.encode(result.get(i), "UTF-8"));

				strt = strt.replace("{" + i + "}", result.get(i));
				end = end.replace("{" + i + "}", result.get(i));

				// The same raw-or-encoded rule applies to Post_fields, so an earlier result can
				// stand in as a whole, already encoded body.
				if (Post_fields.equals("{" + i + "}"))
					Post_fields = Post_fields.replace("{" + i + "}",
							result.get(i));
				else
					Post_fields = Post_fields.replace(
							"{" + i + "}",
							URLEncoder.encode(result.get(i), "UTF-8"));
				Headers = Headers.replace("{" + i + "}", result.get(i));
			}
			String Html = "";

			// Any @ in the url sends it through the credential path below.
			if (!url.contains("@")) {
				URL myurl = new URL(url);
				URLConnection http = myurl.openConnection();

				if (!Headers.equals("")) {
					String[] headerval = Headers.split("\\|");

					for (int i = 0; i < headerval.length; i++) {
						String[] val = headerval[i].split("=", 2);
						http.setRequestProperty(val[0], val[1]);
					}
				}
				if (!Post_fields.equals("")) {
					((HttpURLConnection) http).setRequestMethod("POST");
					http.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded");
					http.setRequestProperty("Content-Length",
							""
									+ Integer.toString(Post_fields.getBytes().length));
					http.setRequestProperty("Content-Language", "en-US");
					http.setUseCaches(false);

					http.setDoInput(true);
					http.setDoOutput(true);
					// Send the form body
					DataOutputStream wr = new DataOutputStream(
							http.getOutputStream());
					wr.writeBytes(Post_fields);
					wr.flush();
					wr.close();
				}

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(http.getInputStream()));

				String line = null;
				while ((line = reader.readLine()) != null) {
					// Lines are joined without their line breaks, so start and end markers must
					// not span a newline.
					Html += line;

				}
				reader.close();
			
			} else {
				// URL carries credentials as user:password@host
				String[] val = url.split("@");
				String authUrl = val[1];
				if (url.contains("http://")) {
					authUrl = "http://" + authUrl;
					val[0] = val[0].replace("http://", "");
				} else if (url.contains("https://")) {
					authUrl = "https://" + authUrl;
					val[0] = val[0].replace("https://", "");
				}
				val = val[0].split(":");
				String password = val[1];
				Html = getxmlFromAuth_webservice(authUrl, val[0], password);

			}

			int Start = 0;
			int end_ = Html.length();

			if (!strt.equals(""))
				Start = Html.indexOf(strt) < 0 ? -1 : Html.indexOf(strt) + strt.length();

			if (!end.equals(""))
				end_ = Html.indexOf(end, Start);

			// Unlike getCurl, a missing marker stores the whole page instead of throwing into the
			// catch.
			if (Start < 0 || end_ < 0) {

				result.add(Html);

			} else {
				result.add(Html.substring(Start, end_));

			}

		} catch (Exception e) {
			result.add("");
		}
		return null;
	}

	/**
	 * XORs the low five bits of each character with a value taken from the key, cycling through at
	 * most the first 32 key characters; applying it twice with the same key gives back the input.
	 */
	public String convert(String garbage) {
		char[] encoded = garbage.toCharArray();
		String finalencoded = "";
		if (key.equals(""))
			return garbage;
		// Spaces are removed from the static key itself, so the change carries over to later
		// calls.
		key = key.replace(String.valueOf(' '), "");

		// An empty key, or one shorter than 8 characters once spaces are removed, leaves the text
		// unchanged.
		if (key.length() < 8)
			return garbage;

		Integer keylengthmax = 32;
		if (key.length() < 32)
			keylengthmax = key.length();
		ArrayList<Integer> keys = new ArrayList<Integer>();
		for (int i = 0; i < keylengthmax; i++) {

			Integer randomkey = Integer.valueOf(key.charAt(i) & 31);

			keys.add(randomkey);

		}

		Integer randomkey_pos = 0;
		for (int i = 0; i < garbage.length(); i++) {
			int ord_val = garbage.charAt(i);

			// Only characters with a bit set in 32, 64 or 128 change; the XOR value is below 32
			// and never touches those bits, so the same test skips the same characters when the
			// text is transformed back.
			if ((ord_val & 224) >= 1) {

				ord_val ^= keys.get(randomkey_pos);

			}

			encoded[i] = ((char) ord_val);
			finalencoded += String.valueOf(encoded[i]);

			// The key position advances for every character, changed or not, and wraps at
			// keylengthmax.
			randomkey_pos++;
			if (randomkey_pos == keylengthmax)
				randomkey_pos = 0;

		}
		return finalencoded;
	}

	/**
	 * Reads only the first line of the response and returns it transformed by convert; any
	 * exception, including convert receiving a null line, leaves null.
	 */
	public String getXMLFromEncodedUrl(String url) {

		String xml = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpget);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			if (is != null) {

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is));
				String line = reader.readLine();
				reader.close();
				System.out.println("Garbage=" + line);
				xml = convert(line);

			}

		} catch (Exception e) {

		}

		return xml;

	}
}
