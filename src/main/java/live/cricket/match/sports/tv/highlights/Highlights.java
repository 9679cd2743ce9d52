/*
 * Lists highlight programmes fetched page by page from a remote feed, and opens HighlightsParts
 * for the one tapped. GenericAsyncTask fills the shared data list and then calls OnComplete.
 * OnComplete copies the feed's title and image values into the name and program_img keys, binds
 * the adapter on the first page, and advances page. Scrolling to the bottom requests the next page
 * only while paging is true and no earlier task is still running. call() starts a new list, resets
 * page and paging, and reloads from the feed URL without a page parameter.
 */
package live.cricket.match.sports.tv.highlights;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.s3.Adapters.HighlightsAdapter;
import com.s3.Asynck.GenericAsyncTask;
import com.s3.Asynck.ServiceData;
import com.s3.helpers.XmlParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Highlights extends Activity  implements ServiceData{
	ListView listViewHighlights;
	HighlightsAdapter adapter;
	String url="http://api.sportsfeed.example/cricket/webservices/highlights_cric_and.php?";
	String init_url="http://mirror.sportsfeed.example/cricket/ios/highlights_cric.php?";
	Context context;
	/**
	 * This list is shared with GenericAsyncTask and the adapter. Rows are appended in place, so an
	 * item-click position indexes this same list.
	 */
	ArrayList<HashMap<String, String>> data = new  ArrayList<HashMap<String,String>>();
	/**
	 * Set in onScroll: lastItem is one past the last visible row and totalItems is the row count.
	 * When the two are equal, the list is scrolled to the bottom.
	 */
	int lastItem, totalItems;
	int page=1;
	/**
	 * Turns false when a load reports failure, which blocks further page requests until call()
	 * sets it back to true.
	 */
	boolean paging=true;
	GenericAsyncTask async;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	     	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_highlights);
		Live.status=false;
		context = this;
		listViewHighlights = (ListView) findViewById(R.id.list_highlights);
		listViewHighlights.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				HashMap<String, String> o = data.get(position);
			    Intent intent = new Intent(context, HighlightsParts.class);
			    
			    intent.putExtra("id", o.get("id"));
			    intent.putExtra("name", o.get("name"));
			    startActivity(intent);
			}
		});
		listViewHighlights.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// one page at a time: page only moves on once the running load has finished
				if (lastItem == totalItems && paging && (async == null || async.getStatus() == AsyncTask.Status.FINISHED)) {
					
					// build the page URL from the base so page parameters don't pile up
					String pageUrl=init_url+"page="+page;
					async=new GenericAsyncTask(Highlights.this, Highlights.this, 1, data);
					async.execute(new String[] { pageUrl,"0" });
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (view.getId() == R.id.list_highlights) {
					// Example: rows 10 to 19 visible out of 20 gives lastItem = 10 + 10 = 20,
					// which equals totalItems, so the next scroll-state change can start a page
					// load.
					lastItem = firstVisibleItem + visibleItemCount;
					totalItems = totalItemCount;
				}
				
			}
		});
	}
	@Override
	public void OnComplete(boolean complete) {

		if (complete) {
			// Copies title into name and image into program_img, because the adapter and the click
			// handler read those keys. Putting id back leaves its value unchanged.
			for (int i = 0; i < data.size(); i++) {
				HashMap<String, String> o = data.get(i);

				o.put("id", o.get("id"));
				o.put("name", o.get("title"));
				o.put("program_img",	o.get("image"));
				data.set(i, o);
			}
			// The first page creates and binds the adapter. Later pages only notify it, because
			// their rows were appended to the same list.
			if (page == 1) {
				adapter = new HighlightsAdapter(context, data);
				listViewHighlights.setAdapter(adapter);
			}else {
				adapter.notifyDataSetChanged();
			}
				
			// After the first load, which has no page parameter, page becomes 2, so the first
			// scroll request asks for page=2.
			page++;
			} else
				paging = false;
		

	}
	@Override
	public void onBackPressed() {
    MainActivity.tabHost.setCurrentTab(2);
	}
	public void call() {
		// call() swaps in a new list, which is also the one handed to the task. The earlier
		// adapter keeps showing the old list until OnComplete rebinds it on page 1.
		data=new ArrayList<HashMap<String,String>>();
		data.clear();
		page=1;
		paging=true;
		async = new GenericAsyncTask(this, this, 1, data);
		async.execute(new String[] { init_url,"0" });
	}
	
	/**
	 * A separate loader that fetches and parses the url feed itself. It reads name, id and
	 * program_img from each data element. It returns success or fail depending on whether any rows
	 * exist, and null if an exception is thrown.
	 */
	private class HighlightsTask extends AsyncTask<String, Void, String> {
		ProgressDialog dialog;
		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(context, "Please wait", "Loading...");
		}
		@Override
		protected String doInBackground(String... params) {
			try {
				XmlParser parser = new XmlParser();
				String xml = parser.getXmlFromUrl2(Highlights.this.url,context,15);
				Document doc = parser.getDomElement(xml);
				NodeList nodeList = doc.getElementsByTagName("data");
				for (int i = 0; i < nodeList.getLength(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					Element e = (Element) nodeList.item(i);
					
					map.put("name", parser.getValue(e, "name"));
					map.put("id", parser.getValue(e, "id"));
					map.put("program_img", parser.getValue(e, "program_img"));
					data.add(map);
				}
				if (data.size() > 0) {
					return "success";
				} else {
					return "fail";
				}
			} catch (Exception e) {

			}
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

			// A null result means the fetch or the parse threw. Success and fail only matter on
			// page 1, where fail also stops paging.
			if (result != null) {
				if(page==1){
				if (result.equals("success")) {
				adapter = new HighlightsAdapter(context, data);
				listViewHighlights.setAdapter(adapter);
				} else {
					Toast.makeText(context, "No Highlights Found...", Toast.LENGTH_SHORT).show();
					paging=false;
				}
				}else{
					adapter.notifyDataSetChanged();
				}
				page++;
				} else {
				Toast.makeText(context, "Network Problem...", Toast.LENGTH_SHORT)
						.show();
			}
			MainActivity.is_running=false;
		}



	}



	

}
