/*
 * Performs HTTP fetches whose URL, markers, form body and headers can contain {n} placeholders.
 * Each {n} is filled from the shared static list result, and each fetch appends the text it
 * extracts to that list, so a chain of calls builds on earlier ones in order. getCurl posts
 * through Apache HttpClient. getCurl2 uses URLConnection, or hands off to
 * getxmlFromAuth_webservice when the URL carries user:password@ credentials. convert XORs
 * characters with 5-bit values taken from the static key, and getXMLFromEncodedUrl applies it to
 * the first line of a GET response.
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
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Helping3 {
	Context context;
	OutputStreamWriter wr;
	String servicePath;
	/**
	 * Shared by every instance. Index n holds the text extracted by the n-th fetch since the last
	 * construction, and {n} in later arguments is replaced by it.
	 */
	public static ArrayList<String> result;
	/**
	 * Read by convert, which also writes it back with its spaces removed.
	 */
	public static String key = "mysecretkey";

	public Helping3(Context context) {
		this.context = context;
		// Reassigning the static list drops earlier values, so a new instance starts the
		// placeholder numbering again at {0}.
		result = new ArrayList<String>();
	}

	// / get xml from url with auth
	public String getxmlFromAuth_webservice(String path, String username,
			String password) {
		// Stays null if the request throws an IOException, since the catch is empty; callers get
		// null instead of an exception.
		String xml = null;

		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(path);
			// With AuthScope.ANY, these credentials are offered to any host and realm that asks
			// for them.
			Credentials creds = new UsernamePasswordCredentials(username,
					password);
			((DefaultHttpClient) httpClient).getCredentialsProvider()
					.setCredentials(AuthScope.ANY, creds);

			HttpResponse httpResponse = null;

			httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			xml = EntityUtils.toString(httpEntity);
		} catch (IOException e) {

		}
		// return XML
		return xml;
	}

	// / posts to the url and stores the text between start and end in result
	public String getCurl(String URL, String start, String end, String post,
			String header) {

		for (int i = 0; i < result.size(); i++) {
			URL = URL.replace("{" + i + "}", result.get(i));
			start = start.replace("{" + i + "}", result.get(i));
			end = end.replace("{" + i + "}", result.get(i));
			post = post.replace("{" + i + "}", result.get(i));
			header = header.replace("{" + i + "}", result.get(i));
		}
		int startIndex = 0;
		int endIndex = 0;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);

			// An empty post sends a POST with no body.
			if (!post.equals("")) {
				// The body has the form "a=1&b=2" and is split into form pairs. Each pair needs an
				// '=', or item[1] is out of range and the catch records an empty result.
				// split("=", 2) keeps any further '=' in the value.
				String s[] = post.split("&");
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				for (int i = 0; i < s.length; i++) {
					String item[] = s[i].split("=", 2);
					NameValuePair name = new BasicNameValuePair(item[0],
							item[1]);
					pairs.add(name);
				}
				// UrlEncodedFormEntity encodes the names and values, so they are given here
				// unencoded.
				httpPost.setEntity(new UrlEncodedFormEntity(pairs));
			}

			if (!header.equals("")) {
				String s[] = header.split("\\|");
				for (int i = 0; i < s.length; i++) {
					String item[] = s[i].split("=", 2);
					httpPost.setHeader(item[0], item[1]);
				}
			}

			HttpResponse httpResponse = null;
			httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			String response = EntityUtils.toString(httpEntity);
			// With no end marker, the cut runs to the end of the response.
			endIndex = response.length();
			// a missing marker leaves an index of -1, and substring throws
			if (!start.equals("")) {
				// The start index points just past the marker. For example, response "a<b>c</b>"
				// with start "<b>" gives 2+3=5.
				startIndex = response.indexOf(start) < 0 ? -1 : response.indexOf(start) + start.length();
			}
			if (!end.equals("")) {
				// The end marker is searched from startIndex, so it must come after the start
				// marker. With end "</b>" this gives 6, and substring(5,6) is "c".
				endIndex = response.indexOf(end, startIndex);
			}

			// The appended text becomes placeholder {n}, where n is the list size before this add.
			result.add(response.substring(startIndex, endIndex));

			// The method always returns null; its value is only available through result.
			return null;
		} catch (Exception e) {
			// keep this fetch's place, so later {n} still name their own fetch
			result.add("");
			return null;
		}

	}

	// / loads the url and stores the text between start and end in result
	public String getCurl2(String URL, String start, String end, String post,
			String header) {
		int startIndex = 0;
		int endIndex = 0;
		try {
			// Unlike in getCurl, substitution happens inside the try, so a failure here still
			// records an empty result. Values placed in the URL or the post body are form-encoded
			// as UTF-8 (a space becomes '+'); start, end and header get them unencoded.
			for (int i = 0; i < result.size(); i++) {
				// a url that is only a placeholder is taken as it is, otherwise
				// the inserted value is url encoded
				if (URL.equals("{" + i + "}")) {
					URL = URL.replace("{" + i + "}", result.get(i));
				} else {
					URL = URL.replace("{" + i + "}",
							URLEncoder.encode(result.get(i), "UTF-8"));
				}
				start = start.replace("{" + i + "}", result.get(i));
				end = end.replace("{" + i + "}", result.get(i));
				// A post that is a single placeholder is sent verbatim, for example a whole body
				// captured by an earlier fetch.
				if (post.equals("{" + i + "}")) {
					post = post.replace("{" + i + "}", result.get(i));
				} else {
					post = post.replace("{" + i + "}",
							URLEncoder.encode(result.get(i), "UTF-8"));
				}

				header = header.replace("{" + i + "}", result.get(i));
			}

			String response = "";
			///// detect basic auth credentials if present then do auth
			///// connection
			if (URL.contains("@")) {
				String temp[] = URL.split("@");
				String temp_url = temp[1];
				// The scheme is put back on the host part and removed from the credential part. A
				// URL with neither scheme leaves temp_url without one.
				if (URL.contains("http://")) {
					temp_url = "http://" + temp_url;
					temp[0] = temp[0].replace("http://", "");
				} else if (URL.contains("https://")) {
					temp_url = "https://" + temp_url;
					temp[0] = temp[0].replace("https://", "");
				}

				// A ':' must separate user and password; without it temp_cre[1] throws and an
				// empty result is recorded. A password that contains ':' is cut at that colon.
				String temp_cre[] = temp[0].split(":");
				String _usernam = temp_cre[0];
				String _password = temp_cre[1];
				// The authenticated request is a POST. A null return makes response.length()
				// throw, which records "".
				response = getxmlFromAuth_webservice(temp_url, _usernam,
						_password);
			} else {

				URL u = new URL(URL);
				URLConnection connection = u.openConnection();

				// / add headers
				if (!header.equals("")) {
					String temp[] = header.split("\\|");

					for (int k = 0; k < temp.length; k++) {
						String temp_h[] = temp[k].split("=", 2);
						// Uses the same "Name=value|Name=value" header format as getCurl.
						connection.setRequestProperty(temp_h[0], temp_h[1]);
					}

				}

				// //////// send post data to the url
				if (!post.equals("")) {
					// A connection that is not an HttpURLConnection throws ClassCastException
					// here, and an empty result is recorded.
					HttpURLConnection httpConnection = (HttpURLConnection) connection;
					httpConnection.setRequestMethod("POST");
					httpConnection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded");
					httpConnection.setRequestProperty("Content-Length", ""
							+ Integer.toString(post.getBytes().length));
					httpConnection.setRequestProperty("Content-Language",
							"en-US");
					httpConnection.setUseCaches(false);
					httpConnection.setDoInput(true);
					// setDoOutput must be set before getOutputStream is called, or the connection
					// refuses to give a stream.
					httpConnection.setDoOutput(true);

					// ///// send request
					DataOutputStream wr = new DataOutputStream(
							httpConnection.getOutputStream());
					// writeBytes writes only the low 8 bits of each char; encoded values are
					// ASCII, so they pass through intact.
					wr.writeBytes(post);
					wr.flush();
					wr.close();
				}
				// ///// start getting output
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(connection.getInputStream()));
				String res;
				while ((res = reader.readLine()) != null) {
					// readLine strips line breaks, so the lines are joined with nothing between
					// them, and a marker that spans a line break never matches.
					response += res;
				}
				reader.close();

			}

			endIndex = response.length();// access last position
			if (!start.equals("")) {
				startIndex = response.indexOf(start) < 0 ? -1 : response.indexOf(start) + start.length();
			}
			if (!end.equals("")) {
				endIndex = response.indexOf(end, startIndex);
			}
			// Unlike getCurl, a missing start or end marker stores the whole response instead of
			// failing.
			if (startIndex >= 0 && endIndex >= 0) {
				result.add(response.substring(startIndex, endIndex));
			} else {
				result.add(response);
			}

			return null;
		} catch (Exception e) {
			// Any failure still adds an entry, so the placeholder numbers of later fetches stay
			// aligned.
			result.add("");
			return null;
		}
	}

	// convert the string
	public String convert(String s) {
		char[] array = s.toCharArray();
		// An empty key, or one with fewer than 8 non-space characters, returns the input
		// unchanged.
		if (key.equals("")) {
			return s;
		}
		// This writes back to the static field, so the spaces are gone for all later calls too.
		key = key.replace(" ", "");
		if (key.length() < 8) {
			return s;
		}
		// At most the first 32 key characters are used; a shorter key uses its full length.
		int k_len = 32;
		if (key.length() < k_len) {
			k_len = key.length();
		}
		ArrayList<Integer> k = new ArrayList<Integer>();
		int i = 0;
		while (i < k_len) {
			int keycharacte_value = (int) key.charAt(i);
			// / get last 5 bits of keycharacters
			keycharacte_value = keycharacte_value & 31;
			// / add this to array
			k.add(keycharacte_value);
			i++;
		}
		i = 0;
		int j = 0;
		String res = "";
		while (i < s.length()) {
			int character_value = (int) s.charAt(i);
			// True when any of bits 5–7 is set. Chars 0–31 pass through unchanged, and so does a
			// char such as 256, whose bits 5–7 are clear. XOR with a value below 32 changes only
			// the low 5 bits, so running convert twice with the same key restores the input. For
			// example, 'a' (97) ^ 1 = 96.
			if ((character_value & 224) >= 1) {// only characters from 32 upwards
												// are changed
				// / get k value from the array
				// / xor start
				character_value = character_value ^ (int) k.get(j);
			}
			array[i] = (char) character_value;
			res += String.valueOf((char) array[i]);
			i++;
			// //
			j++;
			// / reset j back if it is greater than key length
			if (j == k_len) {
				j = 0;
			}
		}
		return res;
	}

	// get xml value from encoded url
	public String getXMLFromEncodedUrl(String url) {
		// Returns null on any failure. This includes an empty body: readLine then yields null and
		// convert throws.
		String xml = null;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);

			HttpResponse httpResponse = null;
			httpResponse = httpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			InputStream is = httpEntity.getContent();

			if (is != null) {
				// / create stream to take response
				BufferedReader rd = new BufferedReader(new InputStreamReader(is));
				// Only the first line is decoded; the rest of the body is discarded.
				xml = convert(rd.readLine());// decode the first received line
				rd.close();
			}
		} catch (Exception e) {
		}
		return xml;
	}

}
