/*
 * Lists live channels and sends a tapped channel to a player or a page according to its is_rule
 * value. onCreate only measures the screen and wires the list; call() starts loading. call() shows
 * the Loader spinner and sends init_url through CacheHandeler, whose getData callback flattens
 * result.data into mData, passes url and image through Helping2.convert, and sets the adapter.
 * Rule_Task fetches the rules for one channel and acts on them on a worker thread, and it shares
 * the dialog and data_h fields with the activity.
 */
package live.cricket.match.sports.tv.highlights;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.s3.Adapters.LiveChannelsAdapter;
import com.s3.Asynck.ServiceData;
import com.s3.helpers.Helping;
import com.s3.helpers.Helping2;
import com.s3.helpers.PopUpTask;
import com.s3.helpers.XMTVPlayer;
import com.s3.helpers.XmlParser;
import com.s3.webservices.CacheHandeler;
import com.s3.webservices.DataHolder;
import com.s3.webservices.cacheResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LiveChannelsActivity extends Activity implements ServiceData,cacheResponse {
    /**
     * Only LivechannelsTask and OnComplete use this list. getData and the click listener work on
     * mData.
     */
    ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    String Url="http://geo.api-host.example/webservices/football_channels_cric_match.php";
    String init_url="https://www.api-host.example/services/cricket/v2/live_channels.php";
    /**
     * get_data appends the channel Id to this address, so Id 12 requests ...?id=12.
     */
    String rules_url="https://www.api-host.example/services/cricket/v2/channels_rules_and.php?id=";

    LiveChannelsAdapter adapter;
    public ArrayList<HashMap<String, String>> mData;
    Context mcontext;
    DisplayMetrics displaymetrics;
    ListView livechannels_listView;
    DataHolder data_h;
    private  Dialog dialog;
    SharedPreferences pref;
    XMTVPlayer Xmplayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livechannels);
        // Resets Live's static flag so that Live's back-press popup can appear again.
        Live.status=false;
        mcontext=this;
        pref = mcontext.getSharedPreferences(PopUpTask.PREF_NAME, PopUpTask.PRIVATE_MODE);
        displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        float density  = displaymetrics.density;
        // Pixels are divided by density to get dp. For example, 1080 px at density 3.0 gives
        // 360.0.
        float dpWidth  = width / density;
        float dpHeight = height / density;

        livechannels_listView = (ListView)findViewById(R.id.list_livechannels);
        livechannels_listView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        final HashMap<String, String> map = mData.get(position);
                        // "0" plays the url directly, "1" fetches rules for the channel, and any
                        // other value opens WatchDrama with a size-filled URL.
                        if(map.get("is_rule").equals("0")){
                            // Any url containing "rtmp:" anywhere goes to XMTVPlayer; every other
                            // url goes to Player.
                            if(map.get("url").contains("rtmp:"))
                            {
                                Toast.makeText(mcontext,"Please wait...",Toast.LENGTH_SHORT).show();
                                try {
                                    // An exception while constructing the player is swallowed, so
                                    // the user sees only the toast.
                                    Xmplayer = new XMTVPlayer(mcontext,map.get("url"));
                                }catch (Exception e){

                                }
                            }else {
                                Intent myIntent = new Intent(LiveChannelsActivity.this,
                                        Player.class);
                                myIntent.putExtra("URL", map.get("url"));
                                startActivity(myIntent);
                            }

                        }else if (map.get("is_rule").equals("1")){
                            // Uses the "Id" key that getData copied from the JSON "id".
                            new Rule_Task().get_data(mData.get(position).get("Id"));
                        }
                        else {
                            Intent myIntent = new Intent(LiveChannelsActivity.this,
                                    WatchDrama.class);

                            // {width} gets the height and {height} gets the width in dp
                            String url = map.get("url").replace("{width}",Float.toString(dpHeight)).replace("{height}",Float.toString(dpWidth));
                            // For a 360×640 dp portrait screen, w={width}&h={height} becomes
                            // w=640.0&h=360.0.
                            myIntent.putExtra("URL", url);
                            startActivity(myIntent);
                        }

                    }
                });

    }
    @Override
    public void OnComplete(boolean status) {
        // This runs only for a true status and works on data, not mData. Each row gains the keys
        // that LiveChannelsAdapter reads, with url and image passed through Helping2.convert.
        if(status) {
            for (int i=0;i<data.size();i++){
                HashMap<String, String> map = data.get(i);
                map.put("Id",data.get(i).get("id"));
                map.put("Channel",data.get(i).get("title"));
                map.put("url",Helping2.convert(data.get(i).get("url")));
                map.put("icon_live", Helping2.convert(data.get(i).get("image")));
                map.put("is_rule", data.get(i).get("is_rule"));
                data.set(i,map);
            }
            adapter = new LiveChannelsAdapter(this,data);
            livechannels_listView .setAdapter(adapter);
        }
    }

    @Override
    public void getData(JSONObject jsonResponse) throws JSONException {
        // mData must already exist, because call() creates it before the request. A null response
        // shows a toast, and the spinner is dismissed on both paths.
        if(jsonResponse!=null){
            try {
                jsontoMap(jsonResponse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For example, {"id":"4","title":"Ch","url":u,"image":i,"is_rule":"0"} gains Id,
            // Channel, url, icon_live and is_rule. url is overwritten with its converted form.
            for (int i=0;i<mData.size();i++){
                HashMap<String, String> map = mData.get(i);
                map.put("Id", mData.get(i).get("id"));
                map.put("Channel", mData.get(i).get("title"));
                map.put("url",Helping2.convert(mData.get(i).get("url")));
                map.put("icon_live",Helping2.convert(mData.get(i).get("image")));
                map.put("is_rule",mData.get(i).get("is_rule"));
                mData.set(i,map);
            }
            adapter = new LiveChannelsAdapter(this,mData);
            livechannels_listView .setAdapter(adapter);
        }else {
            Toast.makeText(this, "No Data Found...", Toast.LENGTH_LONG).show();
        }
        if (dialog != null ) {
            if(dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
    /**
     * Works the same way as in Live. A single data object is wrapped in a one-element array, every
     * value is read as a string, and rows are appended to mData.
     */
    private void jsontoMap(JSONObject jsonResponse) throws JSONException {
        Iterator iter;
        JSONArray jsonarray ;
        if(jsonResponse.getJSONObject("result").get("data") instanceof JSONArray){
            jsonarray  = jsonResponse.getJSONObject("result").getJSONArray("data");
        }else {
            jsonarray = new JSONArray();
            jsonarray.put(jsonResponse.getJSONObject("result").getJSONObject("data"));
        }

        for (int i = 0; i < jsonarray.length(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            JSONObject e = jsonarray.getJSONObject(i);

            iter = e.keys();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                String value = e.getString(key);

                map.put(key, value);
            }
            mData.add(map);
        }

    }
    @Override
    public void onBackPressed() {
        // Back switches MainActivity's tab host to tab index 2 instead of finishing this activity.
        MainActivity.tabHost.setCurrentTab(2);

    }
    /**
     * Downloads channel XML from Url, runs the text through Helping.convert, then parses each
     * <Node> into the keys LiveChannelsAdapter reads. Every exception is ignored, so a failure
     * leaves an empty or partial list.
     */
    private class LivechannelsTask extends AsyncTask<String, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(LiveChannelsActivity.this,"Please wait", "Loading...");

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                XmlParser parser = new XmlParser();
                String xml = parser.getXmlFromUrl2(Url,LiveChannelsActivity.this,0);
                Helping hp=new Helping(LiveChannelsActivity.this);
                hp.key="YOUR_DECRYPTION_KEY";
                // convert runs on the raw text before DOM parsing, so the parser sees only its
                // output.
                xml=hp.convert(xml);
                Document doc = parser.getDomElement(xml);
                NodeList nl = doc.getElementsByTagName("Node");
                data.clear();
                // looping through all <Node> elements
                for (int i = 0; i < nl.getLength(); i++) {
                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<String, String>();
                    Element e = (Element) nl.item(i);

                    map.put("Id", parser.getValue(e, "Id"));
                    map.put("Channel", parser.getValue(e, "Channel"));
                    map.put("url",parser.getValue(e, "url"));
                    map.put("icon_live",parser.getValue(e, "icon_live"));
                    map.put("is_rule",parser.getValue(e, "is_rule"));
                    data.add(map);
                }
            } catch (Exception e) {

            }
            return null;
        }

        protected void onPostExecute(String success) {
            super.onPostExecute(success);
            // Dismiss the progress dialog
            try {
                if ((dialog != null) && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }

            adapter = new LiveChannelsAdapter(LiveChannelsActivity.this,data);
            livechannels_listView .setAdapter(adapter);
            MainActivity.is_running = false;
        }
    }
    /**
     * Starts loading the list: it creates a new mData, shows the spinner, then sends init_url
     * through CacheHandeler with this activity as the callback.
     */
    public void  call() {
        mData = new ArrayList<HashMap<String, String>>();
        mData.clear();
        Loader();
        data_h = new DataHolder(this);
        data_h.setUrl(init_url);
        data_h.setIsAds(false);
        data_h.setTime(0);
        new CacheHandeler(data_h,this).getData();
    }

    /**
     * Each call replaces the dialog field, so getData and mapdata dismiss only the newest spinner.
     * A spinner from call() that is still showing when Rule_Task calls Loader is no longer
     * reachable through the field.
     */
    public void Loader() {
        dialog = new Dialog(this) {
            public void onBackPressed() //code to detect the back button
            {
                super.onBackPressed();
                dialog.dismiss();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.loader);
        dialog.setCancelable(false);
        ImageView loaderImage = (ImageView) dialog
                .findViewById(R.id.loader);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.clockwise_rotation);
        rotation.setRepeatCount(Animation.INFINITE);
        loaderImage.startAnimation(rotation);
        dialog.show();

    }

    /**
     * These fields hold the values of the last rule read, and the next rule overwrites them.
     */
    private class Rule_Task implements cacheResponse{
        String post;
        String start;
        String end;
        String url2;
        String header;
        String load;

        public void get_data(String id){
            // The static isrule is set to 1 before each rule request.
            MainActivity.isrule=1;
            Loader();
            // The DataHolder receives this Rule_Task, while CacheHandeler receives the activity as
            // its cacheResponse.
            data_h = new DataHolder(this);
            data_h.setUrl(rules_url+id);
            data_h.setIsAds(false);
            data_h.setTime(0);
            new CacheHandeler(data_h,LiveChannelsActivity.this).getData();
        }

        @Override
        public void getData(final JSONObject obj) {
            Thread t = new Thread(){
                public void run(){
                    mapdata(obj);

                }
            };
            t.start();
        }


        /**
         * Rules in the "rule" array are processed in order. An empty load calls getCurl2 with the
         * rule's url, start, end, post and header. "player" and "web" fill {0}, {1} and so on in
         * url from the static Helping2.result as it stands at that point, then open VitamioPlayer
         * or WebViewActivity. Any exception silently stops the remaining rules.
         */
        private void mapdata(JSONObject jsonResponse) {
            Helping2 hp=new Helping2(LiveChannelsActivity.this);
            if(jsonResponse!=null){
                try{
                    JSONArray jsonArray = jsonResponse.getJSONArray("rule");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);
                        header = c.getString("header");
                        post = c.getString("post");
                        start = c.getString("start");
                        end = c.getString("end");
                        url2 = c.getString("url");
                        load=c.getString("load");
                        if(load.equals("")){
                            hp.getCurl2(url2,start,end,post,header);
                        }else if(load.equals("player")){
                            // For example, "a/{0}/b" with result ["xyz"] becomes "a/xyz/b". A
                            // placeholder whose index is at or beyond the result size stays as
                            // written.
                            for (int x=0;x<Helping2.result.size();x++){
                                url2 = url2.replace("{"+x+"}",Helping2.result.get(x));
                            }
                            Intent myIntent = new Intent(LiveChannelsActivity.this,
                                    VitamioPlayer.class);
                            myIntent.putExtra("URL",url2);
                            startActivity(myIntent);
                        }else if (load.equals("web")){
                            for (int x=0;x<Helping2.result.size();x++){
                                url2 = url2.replace("{"+x+"}",Helping2.result.get(x));
                            }
                            Intent myIntent = new Intent(LiveChannelsActivity.this,
                                    WebViewActivity.class);
                            myIntent.putExtra("URL", url2);
                            startActivity(myIntent);
                        }
                    }

                } catch (Exception e) {
                }
            } else {
                // mapdata runs on a worker thread; toasts need the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LiveChannelsActivity.this, "Network Problem...", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // The spinner is dismissed whether or not the rules ran, and any error while
            // dismissing is only printed.
            try {
                if (dialog != null ) {
                    if(dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
