/*
 * Runs the same rule-driven flow, fed by XML. It GETs the rules for an id, reads each "Record"
 * element through XmlParser, and processes it with Helping, clearing Helping's static result list
 * before the first record. Player rules open Player only when the filled URL passes
 * URLUtil.isValidUrl; web rules fill placeholders but start nothing. Any exception ends the run
 * silently, and onPostExecute dismisses the dialog.
 */
package com.s3.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.webkit.URLUtil;

import live.cricket.match.sports.tv.highlights.Player;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WatchLiveChannelsTask extends AsyncTask<String, Void, String> {
	Context mcontxt;
	ProgressDialog dialog;
	String Url = "http://geo.provider.example/webservices/football_rules_and.php?id=";
	String header, post, start, end, url, load;

	public WatchLiveChannelsTask(Context context) {
		this.mcontxt = context;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Unlike in the rules tasks, this show call is not wrapped in a try.
		dialog = ProgressDialog.show(mcontxt, "Loading", "Please Wait...");

	}

	@Override
	protected String doInBackground(String... params) {
		try {
			HttpClient client = new DefaultHttpClient();
			Helping h = new Helping(mcontxt);
			// params[0] is the id appended to the rules URL.
			HttpGet get = new HttpGet(Url + params[0]);
			HttpResponse response = client.execute(get);
			String res = EntityUtils.toString(response.getEntity());
			XmlParser p = new XmlParser();

			Document doc = p.getDomElement(res);

			NodeList records = doc.getElementsByTagName("Record");
			for (int k = 0; k < records.getLength(); k++) {
				// Clearing only at k == 0 means an empty record list keeps results from a previous
				// run.
				if (k == 0) {
					Helping.result.clear();
				}
				Element element = (Element) records.item(k);

				header = p.getValue(element, "header");
				post = p.getValue(element, "post");
				start = p.getValue(element, "start");
				end = p.getValue(element, "end");
				url = p.getValue(element, "url");
				load = p.getValue(element, "load");

				// An empty load fetches and records a value for later {n} placeholders.
				if (load.equals("")) {
					// /// no load parameter, fetch and extract the value
					h.getCurl2(url, start, end, post, header);
				} else {
					/////////////////////// start player
					if (load.equals("player")) {
						int i = 0;
						while (i < Helping.result.size()) {
							url = url.replace("{" + i + "}", Helping.result.get(i));
							i++;
						}
						// Unescapes JSON "\/" to "/".
						url = url.replaceAll("\\\\/", "/");
						// / start player
						if (URLUtil.isValidUrl(url)) {
							Intent player = new Intent(mcontxt,Player.class);
							player.putExtra("URL", url);
							mcontxt.startActivity(player);
						}
					} else if (load.equals("web")) {
						int i = 0;
						while (i < Helping.result.size()) {
							url = url.replace("{" + i + "}", Helping.result.get(i));
							i++;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		// Always null, so onPostExecute receives null.
		return null;

	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

		} catch (Exception e) {
		}

	}

}
