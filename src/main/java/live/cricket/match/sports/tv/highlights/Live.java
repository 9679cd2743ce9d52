/*
 * Shows a list of live cricket matches from a web service and opens LiveParts for the tapped
 * match. onCreate shows the Loader spinner, then gives a DataHolder for Url to CacheHandeler,
 * which calls back getData with the JSON response. getData flattens result.data into the maps in
 * mData, copies lower-case keys to the capitalized keys that LiveAdapter and the click listener
 * read, and dismisses the spinner. The static fields in Data carry the popup JSON and a reference
 * to this activity into PopupActivity. onBackPressed chooses between showing that popup, asking
 * for an exit confirmation and finishing.
 */
package live.cricket.match.sports.tv.highlights;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.s3.Adapters.LiveAdapter;
import com.s3.Asynck.ServiceData;
import com.s3.helpers.Data;
import com.s3.helpers.PopUpTask;
import com.s3.helpers.ShowDialog;
import com.s3.helpers.XmlParser;
import com.s3.webservices.CacheHandeler;
import com.s3.webservices.DataHolder;
import com.s3.webservices.cacheResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * OnComplete comes from ServiceData and getData from cacheResponse, and both rebuild the adapter
 * from mData.
 */
public class Live extends Activity implements ServiceData, cacheResponse {
    /**
     * The same address serves the JSON request in onCreate and the XML download in LiveTask.
     */
    String Url = "https://www.api-host.example/services/cricket/v2/cric_match.php?";

    public PopupActivity popupActivity;
    /**
     * This flag is static, so it outlives this activity. onBackPressed sets it to true after
     * launching the popup, and LiveChannelsActivity.onCreate resets it to false, so the back-press
     * popup shows at most once between those points.
     */
    public static Boolean status = false;
    SharedPreferences pref;

    private  String PATH;

    private  Dialog dialog;
    /**
     * Only LiveTask fills this list. mData is the list the callbacks and the click listener use.
     */
    ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    LiveAdapter adapter;
    public ArrayList<HashMap<String, String>> mData;
    public PopupActivity popActivity = null;
    Context context;
    DataHolder data_h;
    ListView listViewLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        context=this;
        pref = context.getSharedPreferences(PopUpTask.PREF_NAME, PopUpTask.PRIVATE_MODE);
        listViewLive = (ListView) findViewById(R.id.list_live);
        listViewLive
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Intent myIntent = new Intent(Live.this,
                                LiveParts.class);
                        // The position indexes mData, so the row clicked must come from an adapter
                        // built on mData, as in getData and OnComplete.
                        myIntent.putExtra("Id", mData.get(position).get("Id"));
                        myIntent.putExtra("Title", mData.get(position).get("Title"));
                        startActivity(myIntent);
                    }
                });
        // The popup gets the stored result JSON, and Data.liveActivity is set to this activity
        // before the popup starts.
        if (Data.flag) {
            Intent myintent = new Intent(context, PopupActivity.class);
            myintent.putExtra("Json", Data.Result);
            Data.liveActivity = this;
            startActivity(myintent);
        }
        // Each onCreate gets a new list because jsontoMap appends rows and never replaces them.
        mData = new ArrayList<HashMap<String, String>>();
        mData.clear();
        // The spinner is shown before the request starts so that getData has a dialog to dismiss
        // when the response arrives.
        Loader();
        data_h = new DataHolder(this);
        data_h.setUrl(Url);
        data_h.setIsAds(false);
        data_h.setTime(0);
        // This activity is passed as the cacheResponse, so the result comes back through getData.
        new CacheHandeler(data_h, this).getData();

    }
    // To Show Dolphin Browser
    public void ShowDolphinBrowser() {
        // The alert appears only when appInstalledOrNot reports the package as missing. Its OK
        // button opens the store page through a market: URI, and if no app handles that intent, a
        // toast is shown instead. Any other failure while building the alert shows the second
        // toast.
        try {
            if (!appInstalledOrNot("mobi.mgeek.TunnyBrowser")) {
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .create();
                alertDialog.setTitle("Install Dolphin Browser");
                alertDialog
                        .setMessage("Your Android version does not support Flash Player. Please install Dolphin Browser to run videos");
                alertDialog.setButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Intent i = new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=mobi.mgeek.TunnyBrowser"));
                                    startActivity(i);
                                } catch (Exception e) {
                                    Toast.makeText(context,
                                            "No Internet Connection",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                alertDialog.show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Dolphin Browser is not installed",
                    Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void OnComplete(boolean status) {
        // This runs only for a true status. It gives the rows in mData the same key aliases as
        // getData, but it does no parsing and does not dismiss the spinner. It also clears
        // MainActivity.is_running.
        if(status) {
            for (int i = 0; i < mData.size(); i++) {
                HashMap<String, String> map = mData.get(i);
                // For example, {"id":"7","title":"A v B"} gains "Id":"7" and "Title":"A v B". A
                // missing source key stores null under the alias. The image keys are written back
                // under their own names.
                map.put("Id", map.get("id"));
                map.put("Title", map.get("title"));
                map.put("Desc", map.get("desc"));
                map.put("Team1", map.get("team1_id"));
                map.put("Team2", map.get("team2_id"));
                map.put("team1_image",map.get("team1_image"));
                map.put("team2_image",map.get("team2_image"));
                mData.set(i, map);
            }

            adapter = new LiveAdapter(context,mData);
            listViewLive.setAdapter(adapter);
            MainActivity.is_running = false;
        }
    }

    @Override
    public void getData(JSONObject jsonResponse) throws JSONException {
        // A null response means there is no data, so a toast is shown. The spinner below is
        // dismissed on both paths.
        if(jsonResponse!=null){
            try {
                // A JSONException thrown while reading the array is caught here, so rows added
                // before the failing element stay in mData and are still shown.
                jsontoMap(jsonResponse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < mData.size(); i++) {
                HashMap<String, String> map = mData.get(i);
                map.put("Id", map.get("id"));
                map.put("Title", map.get("title"));
                map.put("Desc", map.get("desc"));
                map.put("Team1", map.get("team1_id"));
                map.put("Team2", map.get("team2_id"));
                map.put("team1_image",map.get("team1_image"));
                map.put("team2_image",map.get("team2_image"));
                mData.set(i, map);
            }

            adapter = new LiveAdapter(context,mData);
            listViewLive.setAdapter(adapter);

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
     * result.data can be an array or a single object, and a single object is wrapped in a
     * one-element array. For example, {"result":{"data":{"id":"3"}}} yields one row. getString
     * turns each value into a string, so a number 3 becomes "3". Rows are appended to mData. If
     * result or data is missing, a JSONException is thrown to getData.
     */
    private void jsontoMap(JSONObject jsonResponse) throws JSONException {
        Iterator iter;
        JSONArray jsonarray;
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

    /**
     * Downloads the list as XML from Url on a background thread into data. A ProgressDialog is
     * shown from onPreExecute until onPostExecute. Each <Node> becomes a map with the keys Id,
     * Title, Desc, Team1 and Team2. Any exception is printed, and data keeps whatever rows were
     * added before it.
     */
    private class LiveTask extends AsyncTask<String, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(Live.this, "Please wait", "Loading...");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                XmlParser parser = new XmlParser();

                String xml = parser.getXmlFromUrl2(Url, context, 5);
                Document doc = parser.getDomElement(xml);

                NodeList nl = doc.getElementsByTagName("Node");
                // The list is cleared first so that each run replaces the previous rows instead of
                // adding to them.
                data.clear();
                // looping through all <Node> elements
                for (int i = 0; i < nl.getLength(); i++) {
                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<String, String>();
                    Element e = (Element) nl.item(i);
                    map.put("Id", parser.getValue(e, "Id"));
                    map.put("Title", parser.getValue(e, "Title"));
                    map.put("Desc", parser.getValue(e, "Desc"));
                    map.put("Team1", parser.getValue(e, "Team1"));
                    map.put("Team2", parser.getValue(e, "Team2"));
                    data.add(map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * onPostExecute runs on the UI thread, so the adapter can be set here even when parsing
         * failed; in that case it shows an empty or partial list.
         */
        protected void onPostExecute(String success) {
            super.onPostExecute(success);
            // Dismiss the progress dialog
            try {
                if ((dialog != null) && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {

            }

            adapter = new LiveAdapter(context,data);
            listViewLive.setAdapter(adapter);
            MainActivity.is_running = false;
        }
    }

    /**
     * The argument is used as a package name. getPackageInfo throws NameNotFoundException for a
     * package that is not installed, and that maps to false.
     */
    private boolean appInstalledOrNot(String url) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(url, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    // assets
    private void copyAssets() {
        // Copies one APK from assets/rar/ into the download folder on external storage. An
        // IOException, such as a missing folder or asset, is only logged.
        PATH = Environment.getExternalStorageDirectory() + "/download/";
        AssetManager assetManager = getAssets();
        try {
            String fileName = "install_flash_player_ics (5).apk";
            InputStream in = assetManager.open("rar/" + fileName);
            File outFile = new File(PATH, fileName);
            OutputStream out = new FileOutputStream(outFile);
            copyFile(in, out);
            in.close();
            out.flush();
            out.close();
        } catch (IOException e) {
            Log.e("tag", "Failed to copy asset file: "
                    + "install_flash_player_ics (5).apk", e);
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Writing only the bytes actually read keeps
     * a short final chunk, for example 300 bytes, from picking up stale bytes. The caller closes
     * both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Back handling depends on whether popupActivity has been set. When it is set and popupFlag is
     * 1, the outcome depends on close_button. When it is set with any other flag, the popup is
     * relaunched or an exit confirmation is shown. When it is not set, Data.Result decides.
     */
    @Override
    public void onBackPressed() {
        //Exit
        if (popupActivity != null) {
            if (popupActivity.popupFlag == 1) {
                // When close_button is "false", the user is told to press the popup's own button.
                // Otherwise the whole process ends.
                if (popupActivity.close_button.equals("false")) {
                    Toast.makeText(this, "Please click on \"" + PopUpTask.btn_text + "\" Button", Toast.LENGTH_SHORT).show();
                } else {
                    if (popupActivity != null) {
                        popupActivity.popupFlag = 0;
                        // System.exit ends the whole process, not just this activity.
                        System.exit(0);
                    }
                }

            } else {
                try {
                    // The popup is relaunched only when status_end is "true" and the static status
                    // is still false. Setting status to true afterwards makes the next back press
                    // fall through to the exit confirmation.
                    if (popupActivity.status_end.equals("true") && !status) {
                        Intent myintent = new Intent(Live.this, PopupActivity.class);
                        myintent.putExtra("Json", Data.Result);
                        Data.liveActivity = this;
                        startActivity(myintent);
                        status = true;
                    } else {
                        try {
                            popupActivity.popupFlag = 0;
                            popupActivity.finish();
                        } catch (Exception ex) {

                        }
                        ShowDialog sd = new ShowDialog(this);
                        sd.showAlert(this, "Are you sure you want to exit?");
                    }
                } catch (Exception ex) {
                    finish();
                }
            }
        } else {
            try {
                // Data.Result is parsed again on every press. A null or unparsable value, or a
                // missing result or status_end, throws, and the catch then finishes the activity.
                // The popup is shown only when not_installed_packs is non-empty.
                if (new JSONObject(Data.Result).getJSONObject("result").getString("status_end").equals("true") &&
                        !PopUpTask.not_installed_packs.equals("")) {
                    Intent popIntent = new Intent(Live.this, PopupActivity.class);
                    popIntent.putExtra("Json", Data.Result);
                    Data.liveActivity = Live.this;
                    startActivity(popIntent);
                    status = true;
                } else {
                    ShowDialog sd = new ShowDialog(this);
                    sd.showAlert(this, "Are you sure you want to exit?");
                }
            } catch (Exception e) {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each call replaces the dialog field, so getData dismisses only the latest spinner.
     * setCancelable(false) stops the default back and outside-touch cancel, but the overridden
     * onBackPressed still dismisses it. The background is transparent, so only the image
     * spinning forever shows.
     */
    public void  Loader() {
        dialog = new Dialog(context) {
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
        Animation rotation = AnimationUtils.loadAnimation(context, R.anim.clockwise_rotation);
        rotation.setRepeatCount(Animation.INFINITE);
        loaderImage.startAnimation(rotation);
        dialog.show();

    }
}
