/*
 * Runs chains of HTTP requests in which each call can cite earlier answers as {i}, and also pulls
 * video stream links out of text. Each getCurl method substitutes placeholders from the static
 * result list, sends the request, slices the response between the start and end markers and
 * appends one entry to result, an empty string on failure. getCurl2 reuses the last response
 * stored in RulesTask_live when asked for the same URL; getCurl3 always fetches. convert and
 * getXMLFromEncodedUrl decode a fetched line with a character XOR keyed by developer_id, while
 * encodeUrl and extractUrls are standalone string helpers.
 */
package com.s3.helpers;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Helping2 {

	/**
	 * Serves as the key for convert, which strips its spaces in place and so changes this shared
	 * value for later calls.
	 */
	public static String developer_id = "YOUR_DEVELOPER_ID";
	public static String start_app_id = "YOUR_START_APP_ID";
	public static String admob_id = "ca-app-pub-0000000000000000/0000000000";
	Context context;
	/**
	 * Gets one entry per getCurl, getCurl2 or getCurl3 call since the last construction; entry i
	 * is what {i} expands to.
	 */
	public static ArrayList<String> result;
	OutputStreamWriter wr;
	String servicePath;

	/**
	 * Building any instance replaces the static result list and discards all earlier entries.
	 */
	public Helping2(Context context) {
		this.context = context;
		result = new ArrayList<String>();
	}

	/**
	 * Body-less POST that offers the credentials for any auth scope; returns the body, or null on
	 * IOException.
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
	 * Always returns null and appends one entry. It always sends a POST, and placeholders go in
	 * raw through String.replace. If the start or end marker is missing, the entry is empty.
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
				// Pieces split at their first '=', so a value may contain '=', but a piece without
				// one throws.
				String[] posts = post.split("&");
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				for (int i = 0; i < posts.length; i++) {
					String[] submit = posts[i].split("=", 2);
					nameValuePairs.add(new BasicNameValuePair(submit[0],
							submit[1]));
				}

				post_.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			}

			if (!headers.equals("")) {
				// Headers are separated by '|', escaped because split takes a regular expression.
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
				// Searching from start_post skips earlier end markers. Example: in "</b><b>7</b>"
				// with start "<b>" and end "</b>", start_post is 7 and end_post 8, giving "7".
				end_post = text.indexOf(end, start_post);
			}

			result.add(text.substring(start_post, end_post));

		} catch (Exception e) {
			// keep this fetch's place, so later {n} still name their own fetch
			result.add("");
		}

		return null;
	}

	/**
	 * Like getCurl3, but it skips the fetch and reuses RulesTask_live.last_response when url,
	 * compared case-insensitively before any substitution, equals RulesTask_live.last_url. On that
	 * cached path, no placeholders are substituted in start or end either.
	 */
	public String getCurl2(String url, String start, String end, String post,
			String headers) {

		try {
			String text = "";
			// Reuse the cached response when the same URL is requested again
			if (!url.equalsIgnoreCase(RulesTask_live.last_url)) {

				for (int i = 0; i < result.size(); i++) {
					if (url.equals("{" + i + "}")) {
						// Both sides of replaceAll are made literal: Pattern.quote for the braces
						// and quoteReplacement for the value, since '$' or '\' in a stored result
						// would otherwise be read as group references. URLEncoder output holds
						// only letters, digits and "%+.-*_", so it needs no quoting.
						url = url.replaceAll(Pattern.quote("{" + i + "}"),
								Matcher.quoteReplacement(result.get(i)));
					} else {
						// to ensure no space occurs
						url = url.replaceAll(
								Pattern.quote("{" + i + "}"),
								URLEncoder.encode(result.get(i), "UTF-8"));
					}

					start = start.replaceAll(Pattern.quote("{" + i + "}"),
							Matcher.quoteReplacement(result.get(i)));
					end = end.replaceAll(Pattern.quote("{" + i + "}"),
							Matcher.quoteReplacement(result.get(i)));
					// A post that is one placeholder takes the value raw; inside a=b pairs it is
					// encoded, e.g. "x&y" becomes "x%26y", so it cannot split into extra pairs.
					if (post.equals("{" + i + "}")) {
						post = post.replaceAll(Pattern.quote("{" + i + "}"),
								Matcher.quoteReplacement(result.get(i)));
					} else {
						post = post.replaceAll(Pattern.quote("{" + i + "}"),
								URLEncoder.encode(result.get(i), "UTF-8"));

					}
					headers = headers.replaceAll(Pattern.quote("{" + i + "}"),
							Matcher.quoteReplacement(result.get(i)));
				}

				DefaultHttpClient client = new DefaultHttpClient();
				if (url.contains("@")) {
					// Credentials embedded in the URL as user:password@host
					String[] urls = url.split("@");
					String ourl = urls[1];
					if (url.contains("http://")) {
						url = "http://" + ourl;
						urls[0] = urls[0].replace("http://", "");
					} else if (url.contains("https://")) {
						url = "https://" + ourl;
						urls[0] = urls[0].replace("https://", "");
					} else {
						url = ourl;
					}
					String passw = urls[0];
					String[] users = passw.split(":");
					String password = users[1];
					String username = users[0];
					Credentials credentials = new UsernamePasswordCredentials(
							username, password);
					client.getCredentialsProvider().setCredentials(
							AuthScope.ANY, credentials);
				}
				HttpRequestBase request = null;
				// A non-empty post makes a form POST of a=b pairs joined by '&'; otherwise the
				// request is a GET.
				if (!post.equals("")) {
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					String[] posts = post.split("&");
					for (int i = 0; i < posts.length; i++) {
						String[] submit = posts[i].split("=", 2);

						nameValuePairs.add(new BasicNameValuePair(submit[0],
								submit[1]));
					}
					request = new HttpPost(url);
					((HttpPost) request).setEntity(new UrlEncodedFormEntity(
							nameValuePairs));
				} else {
					request = new HttpGet(url);

				}

				if (!headers.equals("")) {
					String[] head = headers.split("\\|");
					for (int i = 0; i < head.length; i++) {
						String[] header = head[i].split("=", 2);
						// A header whose name contains "Authorization" is not sent; its value must
						// be a scheme word, a space and base64 of user:password, which become
						// client credentials. Example: "Authorization=Basic dTpw" decodes to
						// "u:p". Only the text between the first and second ':' becomes the
						// password.
						if (header[0].contains("Authorization")) {
							// Basic auth header: decode "user:password"
							String auth = header[1].split(" ")[1];
							byte[] data = Base64.decode(auth, Base64.DEFAULT);
							String text1 = new String(data, "UTF-8");
							String[] urls = text1.split(":");
							String username = urls[0];
							String password = urls[1];

							Credentials credentials = new UsernamePasswordCredentials(
									username, password);
							client.getCredentialsProvider().setCredentials(
									AuthScope.ANY, credentials);
						} else {
							request.setHeader(header[0], header[1]);
						}

					}
				}

				HttpResponse response = client.execute(request);
				HttpEntity resEntity = response.getEntity();
				text = EntityUtils.toString(resEntity);
				// The cache key stored here is the url after substitution and credential
				// stripping, while the check above compares the url as passed in.
				RulesTask_live.last_response = text;
				RulesTask_live.last_url = url;

			} else {
				text = RulesTask_live.last_response;
			}

			int start_post = 0;
			// A missing start marker keeps start_post at -1 and a missing end marker gives
			// end_post -1; either way the whole body is stored instead of failing.
			int end_post = text.length();
			if (!start.equals("")) {
				start_post = text.indexOf(start);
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

			// Prints the whole result list to standard output after every call.
			System.out.println("Result= " + result);
		} catch (Exception e) {
			result.add("");
			System.out.println("Result= " + result);

			e.printStackTrace();

		}
		return null;
	}

	/**
	 * Same character XOR as described for the key developer_id: low five bits of each character of
	 * code 32 or above are XORed with the low five bits of the cycling key characters, at most 32
	 * of them, so the operation is its own inverse. An empty key or one under 8 characters after
	 * removing spaces leaves the text unchanged.
	 */
	static public String convert(String plaintext) {
		char[] plaintextbyte = plaintext.toCharArray();
		if (developer_id.equals(""))
			return plaintext;

		developer_id = developer_id.replace(String.valueOf(' '), "");

		if (developer_id.length() < 8) {
			return plaintext;
		}
		int lim = 32;
		lim = developer_id.length() < 32 ? developer_id.length() : lim;
		int count1;
		List<Integer> keys = new ArrayList<Integer>();
		for (count1 = 0; count1 < lim; count1++)
			keys.add(developer_id.charAt(count1) & 31);

		String ciphertext = "";
		count1 = 0;
		for (int i = 0; i < plaintext.length(); i++) {
			int mod = plaintext.charAt(i);
			if ((mod & 224) >= 1)
				mod = mod ^ keys.get(count1);
			plaintextbyte[i] = (char) mod;
			ciphertext += String.valueOf(plaintextbyte[i]);
			count1++;
			if (count1 == lim)
				count1 = 0;
		}
		return ciphertext;
	}

	/**
	 * Decodes only the first body line; an empty body gives a null line, convert throws, and the
	 * method returns null as on any failure.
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

	/**
	 * Always fetches, with the same steps as getCurl2's fetch path: literal placeholder
	 * substitution with URL encoding inside url or post, credentials from the url or an
	 * Authorization header, GET or form POST, then marker slicing that falls back to the whole
	 * body. Unlike getCurl2, it never reads or writes the RulesTask_live cache.
	 */
	public String getCurl3(String url, String start, String end, String post,
			String headers) {

		try {
			for (int i = 0; i < result.size(); i++) {
				if (url.equals("{" + i + "}")) {
					url = url.replaceAll(Pattern.quote("{" + i + "}"),
							Matcher.quoteReplacement(result.get(i)));
				} else {
					// to ensure no space occurs
					url = url.replaceAll(Pattern.quote("{" + i + "}"),
							URLEncoder.encode(result.get(i), "UTF-8"));
				}

				start = start.replaceAll(Pattern.quote("{" + i + "}"),
						Matcher.quoteReplacement(result.get(i)));
				end = end.replaceAll(Pattern.quote("{" + i + "}"), Matcher.quoteReplacement(result.get(i)));
				if (post.equals("{" + i + "}")) {
					post = post.replaceAll(Pattern.quote("{" + i + "}"),
							Matcher.quoteReplacement(result.get(i)));
				} else {

					post = post.replaceAll(Pattern.quote("{" + i + "}"),
							URLEncoder.encode(result.get(i), "UTF-8"));
				}
				headers = headers.replaceAll(Pattern.quote("{" + i + "}"),
						Matcher.quoteReplacement(result.get(i)));
			}

			DefaultHttpClient client = new DefaultHttpClient();
			// Any '@' is read as user:password@host; a url with no scheme is reduced to the part
			// after the first '@'.
			if (url.contains("@")) {
				// Credentials embedded in the URL as user:password@host
				String[] urls = url.split("@");
				String ourl = urls[1];
				if (url.contains("http://")) {
					url = "http://" + ourl;
					urls[0] = urls[0].replace("http://", "");
				} else if (url.contains("https://")) {
					url = "https://" + ourl;
					urls[0] = urls[0].replace("https://", "");
				} else {
					url = ourl;
				}
				String passw = urls[0];
				String[] users = passw.split(":");
				String password = users[1];
				String username = users[0];
				Credentials credentials = new UsernamePasswordCredentials(
						username, password);
				client.getCredentialsProvider().setCredentials(AuthScope.ANY,
						credentials);
			}
			HttpRequestBase request = null;
			if (!post.equals("")) {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				String[] posts = post.split("&");
				for (int i = 0; i < posts.length; i++) {
					String[] submit = posts[i].split("=", 2);

					nameValuePairs.add(new BasicNameValuePair(submit[0],
							submit[1]));
				}
				request = new HttpPost(url);
				((HttpPost) request).setEntity(new UrlEncodedFormEntity(
						nameValuePairs));
			} else {
				request = new HttpGet(url);

			}

			if (!headers.equals("")) {
				String[] head = headers.split("\\|");
				for (int i = 0; i < head.length; i++) {
					// A header piece without '=' throws here, and the catch records an empty
					// entry.
					String[] header = head[i].split("=", 2);
					if (header[0].contains("Authorization")) {
						// Basic auth header: decode "user:password"
						String auth = header[1].split(" ")[1];
						byte[] data = Base64.decode(auth, Base64.DEFAULT);
						String text1 = new String(data, "UTF-8");
						String[] urls = text1.split(":");
						String username = urls[0];
						String password = urls[1];

						Credentials credentials = new UsernamePasswordCredentials(
								username, password);
						client.getCredentialsProvider().setCredentials(
								AuthScope.ANY, credentials);
					} else {
						request.setHeader(header[0], header[1]);
					}

				}
			}

			HttpResponse response = client.execute(request);
			HttpEntity resEntity = response.getEntity();
			String text = EntityUtils.toString(resEntity);

			int start_post = 0;
			int end_post = text.length();

			if (!start.equals("")) {
				start_post = text.indexOf(start);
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

			System.out.println("Result= " + result);
		} catch (Exception e) {
			result.add("");
			System.out.println("Result= " + result);

			e.printStackTrace();

		}
		return null;

	}

	/**
	 * Replaces each of : / ? = & % with a fixed literal made of the letter u and six characters.
	 * No replacement contains any of those six characters, so the order of the steps does not
	 * change the output. Example: "a:b" becomes "au00253Ab".
	 */
	public String encodeUrl(String text) {
		text = text.replace(":", "u00253A");
		text = text.replace("/", "u00252F");
		text = text.replace("?", "u00253F");
		text = text.replace("=", "u00253D");
		text = text.replace("&", "u002526");
		text = text.replace("%", "u002525");
		return text;
	}

	/**
	 * Collects links with one of the listed schemes followed by '//' or '\' separators, keeping
	 * only those that contain .mp4 or .m3u8. The character class admits backslashes, so escaped
	 * links are captured whole. The local list shadows the static result, so fetch results are
	 * untouched.
	 */
	public List<String> extractUrls(String input) {
		List<String> result = new ArrayList<String>();
		Pattern pattern = Pattern.compile(
				"((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)",
				Pattern.CASE_INSENSITIVE);
		Matcher m = pattern.matcher(input);
		while (m.find()) {
			String url = input.substring(m.start(0), m.end(0));
			// Keep only video stream links
			if ((url.contains(".mp4")) || (url.contains(".m3u8"))) {
				url = url.replaceAll("\\\\/", "/");
				result.add(url);
			}
		}

		return result;
	}

}
