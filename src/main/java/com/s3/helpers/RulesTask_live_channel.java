/*
 * Runs the same rule sequence as RulesTask_live, but against the channels rules endpoint. Fetch
 * rules go through Helping2.getCurl2, and player or web rules fill {n} placeholders from
 * Helping2.result and start Player or WebViewActivity. It clears RulesTask_live's static last_url
 * and last_response rather than its own. A progress dialog brackets the work.
 */
package com.s3.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import live.cricket.match.sports.tv.highlights.Player;
import live.cricket.match.sports.tv.highlights.WebViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class RulesTask_live_channel extends AsyncTask<String, Void, Void>{
	
	
	Context mcontext;
    ProgressDialog progressDialog;
    String header,post,start,end,url2,load;
    /**
     * This class writes RulesTask_live's fields instead of these.
     */
    public static String last_url = "",last_response = "";
    String rules_url = "https://www.provider.example/services/cricket/v2/channels_rules_and.php?id=";

    
	public RulesTask_live_channel(Context context){
		this.mcontext = context;

	}
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try{
		 // Failure to show the dialog is logged, and the task then runs without one.
		 progressDialog = ProgressDialog.show(mcontext, "Buffering...", "Please wait");
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Void doInBackground(String... params) {
		
		
		JsonClass json = new JsonClass();
		Helping2 h = new Helping2(mcontext);
		
		//geting json response using JsonClass
		JSONObject response = json.Getresponse(rules_url+params[0], true);
		String res = response == null ? null : response.toString();
		//if response is null
		
		if(res != null){
			try{
			
				// Clears the fields of RulesTask_live, which this class shares.
				RulesTask_live.last_url = "";
				RulesTask_live.last_response = "";
				// A rule missing any of the six keys makes getString throw. Remaining rules are
				// skipped without any message.
				JSONArray jarray  = new JSONObject(res).getJSONArray("rule");
				for (int k = 0; k < jarray.length(); k++) {
					JSONObject innObj = jarray.getJSONObject(k);
					header = innObj.getString("header");
					post = innObj.getString("post");
					start = innObj.getString("start");
					end = innObj.getString("end");
					url2 = innObj.getString("url");
					load = innObj.getString("load");
					
					// An empty load only fetches, and its value becomes the next {n}.
					if (load.equals("")) {
						// /// no load parameter, fetch and extract the value
						h.getCurl2(url2, start, end, post, header);
					} else {
						/////////////////////// start player or web view
						if (load.equals("player")) {
							int i = 0;
							// Fills placeholders from results recorded by earlier rules in this
							// list.
							while (i < Helping2.result.size()) {
								url2 = url2.replace("{" + i + "}", Helping2.result.get(i));
								i++;
							}
							// Unescapes JSON "\/" to "/" before the player gets the URL.
							url2 = url2.replaceAll("\\\\/", "/");
							// / start player
							Intent player = new Intent(mcontext,Player.class);
							player.putExtra("URL", url2);
							mcontext.startActivity(player);
							
						} else if (load.equals("web")) {
							int i = 0;
							while (i < Helping2.result.size()) {
								url2 = url2.replace("{" + i + "}", Helping2.result.get(i));
								i++;
							}
							
							// The URL is passed on as filled, without the slash unescaping the
							// player branch does.
							Intent in = new Intent(mcontext,WebViewActivity.class);
							in.putExtra("URL", url2);
							mcontext.startActivity(in);
						}
					}
				}

			}catch(Exception e){
				
			}
		}else{
			// toasts need the UI thread
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					Toast.makeText(mcontext, "Network Problem...", Toast.LENGTH_SHORT).show();
				}
			});
		}
	
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try{
		// Exceptions while dismissing are ignored.
		if(progressDialog!= null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}}catch(Exception e){
			
		}
		}
}
