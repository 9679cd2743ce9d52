/*
 * Runs chains of HTTP requests whose URL, markers, body and headers can cite earlier answers as
 * {i}, and decodes a single-line response with a character XOR. getCurl and getCurl2 replace each
 * {i} with entry i of the static result list, send the request, cut out the text between the start
 * and end markers, and append that slice (or "" on any failure) to result so later calls can refer
 * to it. getCurl2 passes URLs carrying user:password@ to getxmlFromAuth_webservice.
 * getXMLFromEncodedUrl fetches with GET and passes the first line through convert.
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

public class Helping1 {
	/**
	 * Key for convert; convert strips its spaces in place, so the first call rewrites this shared
	 * static value for every later caller.
	 */
	public static String key = "PLACEHOLDER_KEY";
	Context context;
	/**
	 * Shared by all instances: each getCurl or getCurl2 call appends one entry, so entry i is what
	 * {i} expands to in later requests.
	 */
	public static ArrayList<String> result;
	OutputStreamWriter wr;
	String servicePath;

	/**
	 * Building any instance replaces the static result list, which drops every earlier fetch
	 * result for all holders of this class.
	 */
	public Helping1(Context context) {
		this.context = context;
		result = new ArrayList<String>();
	}

	/**
	 * Sends a POST with no body, offering the credentials for any host, realm and scheme the
	 * server challenges with, and returns the whole body; an IOException yields null.
	 */
	public String getxmlFromAuth_webservice(String finalUrl, String username,
			String password) {
		String text = null;
		try {

			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(finalUrl);
			Credentials credentials = new UsernamePasswordCredentials(username,
					password);
			httpClient.getCredentialsProvider().setCredentials(AuthScope.ANY,
					credentials);
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			text = EntityUtils.toString(httpEntity);

		} catch (IOException e) {
		}
		return text;
	}

	/**
	 * Always returns null; the output is the entry appended to result. post is a=b&c=d form data
	 * and headers is Name=Value|Name=Value; each piece splits at its first '=', so values may
	 * contain '=', but a piece with none throws and the entry becomes empty.
	 */
	public String getCurl(String url, String start, String end, String post,
			String headers) {

		// Substitute placeholders {i} with earlier results
		for (int i = 0; i < result.size(); i++) {
			url = url.replace("{" + i + "}", result.get(i));
			start = start.replace("{" + i + "}", result.get(i));
			end = end.replace("{" + i + "}", result.get(i));
			post = post.replace("{" + i + "}", result.get(i));
			headers = headers.replace("{" + i + "}", result.get(i));
		}

		try {
			HttpClient client = new DefaultHttpClient();
			HttpPost post_ = new HttpPost(url);

			// Add your data
			if (!post.equals("")) {
				String[] posts = post.split("&");
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				for (int i = 0; i < posts.length; i++) {
					String[] submit = posts[i].split("=", 2);
					nameValuePairs.add(new BasicNameValuePair(submit[0],
							submit[1]));
				}

				// UrlEncodedFormEntity form-encodes names and values itself, so post should hold
				// them unencoded.
				post_.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			}

			if (!headers.equals("")) {
				// The pipe is escaped because split takes a regular expression.
				String[] head = headers.split("\\|");
				for (int i = 0; i < head.length; i++) {
					String[] header = head[i].split("=", 2);
					post_.setHeader(header[0], header[1]);
				}
			}

			HttpResponse response = client.execute(post_);
			HttpEntity resEntity = response.getEntity();
			String text = EntityUtils.toString(resEntity);
			int end_post = text.length();
			int start_post = 0;

			// a missing marker leaves an index of -1, and substring throws
			if (!start.equals("")) {
				start_post = text.indexOf(start) < 0 ? -1 : text.indexOf(start) + start.length();
			}

			if (!end.equals("")) {
				// Searching from start_post skips any end marker that comes before the start
				// marker.
				end_post = text.indexOf(end, start_post);
			}

			// Example: text "<b>7</b>" with start "<b>" and end "</b>" gives start_post 3 and
			// end_post 4, so the entry is "7".
			result.add(text.substring(start_post, end_post));

		} catch (Exception e) {
			// keep this fetch's place, so later {n} still name their own fetch
			result.add("");
		}

		return null;
	}

	/**
	 * Like getCurl, but it sends a GET unless post is non-empty, can take credentials from the
	 * URL, and joins response lines without separators. If either marker is missing, it stores the
	 * whole response instead of failing. It always returns null.
	 */
	public String getCurl2(String url, String start, String end, String post,
			String headers) {
		try {
			for (int i = 0; i < result.size(); i++) {
				// A url that is exactly one placeholder takes the stored value raw, so a whole URL
				// saved earlier stays usable; a placeholder inside a longer url is URL-encoded,
				// e.g. "a b&c" becomes "a+b%26c".
				if (url.equals("{" + i + "}")) {
					url = url.replace("{" + i + "}", result.get(i));
				} else {
					url = url.replace("{" + i + "}",
							URLEncoder.encode(result.get(i), "UTF-8"));
				}

				start = start.replace("{" + i + "}", result.get(i));
				end = end.replace("{" + i + "}", result.get(i));
				// The same rule applies to post: a whole-body placeholder goes in as is, while one
				// inside a=b pairs is encoded so it cannot add '&' or '=' separators.
				if (post.equals("{" + i + "}")) {
					post = post.replace("{" + i + "}", result.get(i));
				} else {
					post = post.replace("{" + i + "}",
							URLEncoder.encode(result.get(i), "UTF-8"));
				}
				headers = headers.replace("{" + i + "}", result.get(i));
			}

			String text = "";
			// Any '@' routes the request through getxmlFromAuth_webservice as a body-less POST, so
			// post and headers are not used on this path.
			if (url.contains("@")) {
				// Credentials embedded in the URL as user:password@host
				String[] urls = url.split("@");
				String ourl = urls[1];
				if (url.contains("http://")) {
					ourl = "http://" + ourl;
					urls[0] = urls[0].replace("http://", "");
				} else if (url.contains("https://")) {
					ourl = "https://" + ourl;
					urls[0] = urls[0].replace("https://", "");
				}
				String passw = urls[0];
				// A user part without ':' throws here, and the catch records an empty entry.
				String[] users = passw.split(":");
				String password = users[1];
				String username = users[0];
				text = getxmlFromAuth_webservice(ourl, username, password);
			} else {
				URL urlx = new URL(url);
				URLConnection connection = urlx.openConnection();
				if (!headers.equals("")) {
					String[] head = headers.split("\\|");
					for (int i = 0; i < head.length; i++) {
						String[] header = head[i].split("=", 2);
						connection.setRequestProperty(header[0], header[1]);
					}
				}
				// A non-empty post turns the connection into a form POST; otherwise it makes a
				// plain GET.
				if (!post.equals("")) {
					((HttpURLConnection) connection).setRequestMethod("POST");
					connection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded");
					// The length counts post.getBytes() in the platform charset while writeBytes
					// sends the low byte of each char, so the two agree only for ASCII bodies.
					connection.setRequestProperty("Content-Length",
							"" + Integer.toString(post.getBytes().length));
					connection.setRequestProperty("Content-Language", "en-US");

					connection.setUseCaches(false);
					connection.setDoInput(true);
					connection.setDoOutput(true);
					// Send request
					DataOutputStream wr = new DataOutputStream(
							connection.getOutputStream());
					wr.writeBytes(post);
					wr.flush();
					wr.close();
				}

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						connection.getInputStream()));
				String line;
				while ((line = rd.readLine()) != null) {
					// Lines are joined with no separator, so a marker that contains a line break
					// never matches.
					text += line;
				}
				rd.close();
			}

			int end_post = text.length();
			int start_post = 0;

			if (!start.equals("")) {
				start_post = text.indexOf(start);
				// A missing start marker leaves start_post at -1, which the check below turns into
				// storing the whole text.
				if (start_post >= 0) start_post = start_post + start.length();
			}

			if (!end.equals("")) {
				end_post = text.indexOf(end, start_post);
			}

			if (start_post >= 0 && end_post >= 0) {
				result.add(text.substring(start_post, end_post));
			} else {
				result.add(text);
			}

		} catch (Exception e) {
			result.add("");
		}
		return null;
	}

	/**
	 * XORs the low five bits of each character of code 32 or above with the low five bits of the
	 * matching key character, cycling over at most 32 of them; upper bits are never changed, so
	 * applying convert twice restores the input. An empty key, or one shorter than 8 after spaces
	 * are removed, returns the input unchanged.
	 */
	static public String convert(String plaintext) {
		char[] plaintextbyte = plaintext.toCharArray();
		if (key.equals(""))
			return plaintext;

		key = key.replace(String.valueOf(' '), "");

		if (key.length() < 8) {
			return plaintext;
		}
		int lim = 32;
		lim = key.length() < 32 ? key.length() : lim;
		int count1;
		List<Integer> keys = new ArrayList<Integer>();
		for (count1 = 0; count1 < lim; count1++)
			keys.add(key.charAt(count1) & 31);

		String ciphertext = "";
		count1 = 0;
		for (int i = 0; i < plaintext.length(); i++) {
			int mod = plaintext.charAt(i);
			// Example: key char 'C' gives 67 & 31 = 3; 'a' (97) has 97 & 224 = 96, so it becomes
			// 97 ^ 3 = 98, 'b'; a tab (9) gives 0 and is copied as is.
			if ((mod & 224) >= 1)
				mod = mod ^ keys.get(count1);
			plaintextbyte[i] = (char) mod;
			ciphertext += String.valueOf(plaintextbyte[i]);
			// The key index advances for every character, unchanged ones included, so key position
			// follows text position.
			count1++;
			if (count1 == lim)
				count1 = 0;
		}
		return ciphertext;
	}

	/**
	 * Returns convert of the first body line only; an empty body makes readLine return null,
	 * convert then throws and the method returns null, as on any other failure.
	 */
	public String getXMLFromEncodedUrl(String finalUrl) {
		String text = null;
		try {

			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(finalUrl);
			HttpResponse response = httpClient.execute(httpGet);

			HttpEntity httpEntity = response.getEntity();

			InputStream instream = httpEntity.getContent();

			if (instream != null) {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(instream));
				text = reader.readLine();
				reader.close();

				text = convert(text);
			}

		} catch (Exception e) {
		}
		return text;
	}

}
