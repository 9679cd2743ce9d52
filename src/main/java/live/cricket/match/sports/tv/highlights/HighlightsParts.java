/*
 * Shows the parts of one highlight programme, whose id and name arrive as intent extras. onCreate
 * appends the id to the feed URL and starts GenericAsyncTask, which fills the shared data list and
 * then calls OnComplete. OnComplete maps title and image to part and part_img, then binds a new
 * adapter. Tapping a row opens S3VideoPlayer with the part's URL, its title and a source chosen
 * from the URL, unless the part is labelled as an external link. onResume rebuilds the banner ad
 * each time the activity comes back to the foreground.
 */
package live.cricket.match.sports.tv.highlights;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.s3.Adapters.HighlightsPartsAdapter;
import com.s3.Asynck.GenericAsyncTask;
import com.s3.Asynck.ServiceData;
import com.s3.helpers.AdmobAds;
import com.s3.helpers.Helping;
import com.s3.helpers.PopUpTask;
import com.s3.helpers.XmlParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HighlightsParts extends Activity implements ServiceData {
	RelativeLayout Banner_Adview;
	SharedPreferences pref;
	TextView H_title;
	ListView listViewHighlights_parts;
	HighlightsPartsAdapter adapter;
	String url="http://api.sportsfeed.example/cricket/webservices/cric_highlights_parts_and.php?id=";
	String init_url="http://mirror.sportsfeed.example/cricket/ios/highlights_parts.php?id=";
	Context context;
	/**
	 * Filled by the loader task and read by position in the click handler, so list positions and
	 * data indices must stay aligned.
	 */
	ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String,String>>();
	AdmobAds ad;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	     	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_highlightsparts);
		context=this;
		pref = context.getSharedPreferences(PopUpTask.PREF_NAME,PopUpTask.PRIVATE_MODE);
		Banner_Adview = (RelativeLayout) findViewById(R.id.Banner_Ad);
		listViewHighlights_parts = (ListView) findViewById(R.id.list_highlights_parts);
		H_title = (TextView) findViewById(R.id.h_title);
		listViewHighlights_parts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				HashMap<String, String> o = data.get(position);
				// Rows whose part text contains External Link only get a toast and never open the
				// player.
				if (o.get("part").contains("External Link")) {
					Toast.makeText(context, "Please wait...", Toast.LENGTH_SHORT).show();
				} else {
					String videoLink = o.get("url");
					// The source defaults to dailymotion, and any URL containing youtube switches
					// it. For example, a youtube watch link gives youtube, and every other link
					// gives dailymotion.
					String VideoSource = "dailymotion";
					if (videoLink.contains("youtube")) {
						VideoSource = "youtube";
					}
					Intent intent = new Intent(context, S3VideoPlayer.class);
					intent.putExtra("VideoURL", o.get("url"));
					intent.putExtra("VideoSource", VideoSource);
					intent.putExtra("VideoTitle", o.get("title"));
					startActivity(intent);
				}
				
			}
		});
		Intent i = getIntent();
		
		String id;
		// Either extra is enough to enter this branch. If only name is present, id is null and
		// string concatenation appends the text null to the URL.
		if (i.getStringExtra("id") != null || i.getStringExtra("name") != null) {
				 id = i.getStringExtra("id");
				H_title.setText(getIntent().getStringExtra("name"));
			// init_url is changed in place, so each activity instance requests parts for one id
			// only.
			init_url=init_url+id;
		}
		GenericAsyncTask async=new GenericAsyncTask(this, this, 1, data);
		async.execute(new String[] { init_url,"0" });
	
	}
	@Override
	protected void onResume() {
		// Both branches build a new AdmobAds on the banner container. The first branch clears
		// views left by the previous ad first, so that ads do not stack on each return to the
		// activity.
		if (Banner_Adview.getChildCount() > 0) {
			Banner_Adview.removeAllViews();
			// If building the ad throws, the user sees a connectivity toast and onResume
			// continues.
			try{
			ad=new AdmobAds(this,Banner_Adview);
			}catch(Exception e){
				Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
			}
		} else {
			try{
		    ad=new AdmobAds(this,Banner_Adview);
			}catch(Exception e){
				Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
			}
		}
		super.onResume();
	}
	@Override
	public void OnComplete(boolean complete) {
		// When the load fails nothing is bound, so the list stays empty.
		if (complete) {
			for (int i = 0; i < data.size(); i++) {
				HashMap<String, String> o = data.get(i);

				o.put("id", o.get("id"));
				o.put("part", o.get("title"));
				o.put("url", o.get("url"));
				o.put("part_img",	o.get("image"));
				data.set(i, o);
			}
			// A fresh adapter is bound on each completion, because this screen loads only one set
			// of parts.
			adapter = new HighlightsPartsAdapter(context, data);
			listViewHighlights_parts.setAdapter(adapter);
			
		}
	}
	/**
	 * A separate loader for the url feed. The raw response passes through Helping.convert with a
	 * key before DOM parsing, and part, id, url and part_img are then read from each data element.
	 * Exceptions are swallowed, so a failed fetch leaves data as it was, and onPostExecute binds
	 * the adapter either way.
	 */
	private class HighlightsTaskParts extends AsyncTask<String, Void, String> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(context, "Please wait",
					"Loading...");
		}
		@Override
		protected String doInBackground(String... params) {

			try {
				XmlParser parser = new XmlParser();
				String xml = parser.getXmlFromUrl2(url,context,0);
				Helping h=new Helping(context);
				h.key="YOUR_SECRET_KEY";
				xml=h.convert(xml);
				Document doc = parser.getDomElement(xml);
				NodeList nodeList = doc.getElementsByTagName("data");
				for (int i = 0; i < nodeList.getLength(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					Element e = (Element) nodeList.item(i);
				
					map.put("part", parser.getValue(e, "part"));
					map.put("id", parser.getValue(e, "id"));
					map.put("url", parser.getValue(e, "url"));
					map.put("part_img", parser.getValue(e, "part_img"));
					data.add(map);
				}
				
			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (Exception e) {

			}
			
			adapter = new HighlightsPartsAdapter(context, data);
			listViewHighlights_parts.setAdapter(adapter);
			
		}

	}

		
}
