/*
 * Fetches a JSON configuration in the background and copies fields of its "result" object into
 * public static fields. It then opens MainActivity with the raw JSON and a flag, and finishes the
 * Activity that started it, whether or not the fetch succeeded. The domain and agent values pass
 * through Helping2.convert and are also saved with SharedPreference. The flag is true only when
 * status_start is "true" and the not_installed_packs list is not empty. The context must be an
 * Activity, because it is cast to one at the end.
 */
package com.s3.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.s3.FCM.SharedPreference;

import live.cricket.match.sports.tv.highlights.MainActivity;
import live.cricket.match.sports.tv.highlights.Splash;

import org.json.JSONObject;

public class PopUpTask extends AsyncTask<String, Void, JSONObject> {
	/**
	 * These defaults hold until onPostExecute succeeds. optString returns "" for an absent key, so
	 * after a successful fetch a missing key leaves "" rather than the default.
	 */
	public static String app_link, inpage_ad = "0", package_name, version,
			is_player = "1", remove_ids = "", status_start, status_end, fb_url,
			tweet_url, Notification_Url = "", banner_url = "", score_url = "",
			otherapps_url, remove_css = "", Domain_Url = "", Agent = "",
			Rate_url, appodeal = "", is_download = "1", Email_id,
			KEY_AD_URL = "http://www.provider.example", heighlight = "0",btn_text;
	/**
	 * Split from comma-separated strings; an empty value gives a one-element array holding "".
	 */
	public static String[] Banner_Ratio, Interestitial_Ratio;
	public static String Admob_banner,Admob_native,Admob_interstitial,Adcolony_Appid,Adcolony_Zoneid,Facebook_banner,Facebook_intesterial,Dev_id,App_id;

    public static String KEY_BANNER_STR = "ads,banner,layer";
    public static String not_installed_packs = "";
    public static int PRIVATE_MODE = 0;
    public static String KEY_IMAGE_LAYER = "true";
    public static String KEY_IMAGE_BLOCK = "true";
    public static final String PREF_NAME = "Admob_ids";

	/**
	 * Built once, when the class is initialised, so it uses the country code and version current
	 * at that moment.
	 */
	public static String url = "http://geo.provider.example/webservices/popup/cric_match_and.html?&c="
			+ GetCountryCode.CountryCode + "&v=" + Splash.v;
	ProgressDialog pd;
	boolean flag = false;
	Context mcontxt;

	public PopUpTask(Context context) {
		this.mcontxt = context;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		JsonClass ob = new JsonClass();
		// Runs on a worker thread; a null result means the fetch failed.
		JSONObject respobj = ob.Getresponse2(url, mcontxt, 0);
		return respobj;
	}

	@SuppressWarnings("deprecation")
    @Override
	protected void onPostExecute(JSONObject respobj) {
		super.onPostExecute(respobj);

		if (respobj != null) {
			try {
				new Helping2(mcontxt);
				// If "result" is missing, getJSONObject throws. Every assignment is then skipped
				// and flag stays false, but navigation below still happens.
				JSONObject obj = respobj.getJSONObject("result");
				package_name = obj.optString("package_name");
				version = obj.optString("version");
				app_link = obj.optString("app_link");
				inpage_ad = obj.optString("inpage_ad");
				is_player = obj.optString("player");
				Notification_Url = obj.optString("notification_url");
				appodeal = obj.optString("appodeal");
				status_start = obj.optString("status_start");
				fb_url = obj.optString("facebook");
                heighlight = obj.optString("heighlight");
				tweet_url = obj.optString("twitter");
				score_url = obj.optString("score_url");
				remove_ids = obj.optString("remove_id");
				remove_css = obj.optString("remove_css");
				otherapps_url = obj.optString("products");
				status_end = obj.optString("status_end");
                Admob_banner=obj.optString("admob_banner");
                Admob_native=obj.optString("admob_native");
                Admob_interstitial=obj.optString("admob_intesterial");
                Adcolony_Appid=obj.optString("adcolony_appid");
                Adcolony_Zoneid=obj.optString("adcolony_zoneid");
                Facebook_banner=obj.optString("facebook_banner");
                Facebook_intesterial=obj.optString("facebook_intesterial");
                Dev_id=obj.optString("startapp_developer");
                App_id=obj.optString("startapp_appid");
				Domain_Url = Helping2
						.convert(obj.optString("domain"));

				SharedPreference.SaveString("domain_url",
						Domain_Url, mcontxt);
				Agent = Helping2.convert(obj.optString("agent"));
				SharedPreference.SaveString("agent", Agent,
						mcontxt);
				Banner_Ratio = obj.optString("banner_ratio").split(",");
				Interestitial_Ratio = obj.optString("intesterial_ratio")
						.split(",");
				Rate_url = obj.optString("rate_url");
				Email_id = obj.optString("email");
				is_download = obj.optString("download");
				banner_url = obj.optString("banner_url");

				String packages = obj.optString("packages");
				// not_installed_packs is rebuilt only here. If packages is empty, the flag check
				// uses whatever value it held before.
				if (status_start.equals("true") || status_end.equals("true")) {

					// collect the listed packages that are not installed
					if (!packages.equals("")) {
						// clear packages first
						not_installed_packs = "";
						String pack_list[] = packages.split(",");
						int z = 0;
						while (z < pack_list.length) {
							// "!x == true" is plain negation, so this is true when the package is
							// not installed.
							if (!appInstalledOrNot(pack_list[z]) == true) {
								// get apps name from array
								if (not_installed_packs.equals("")) {
									// Builds a comma list. For example, packages "a,b,c" with only
									// b installed gives "a,c".
									not_installed_packs = pack_list[z];
								} else {
									not_installed_packs = not_installed_packs
											+ "," + pack_list[z];
								}
							}
							z++;
						}
					}

					if (status_start.equals("true")) {
						if (!not_installed_packs.equals("")) {
							flag = true;
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();

			}
		} else {

			// onPostExecute runs on the UI thread, so the toast can be shown directly.
			Toast.makeText(mcontxt, "Couldn't connect to server...",
					Toast.LENGTH_SHORT).show();

		}

		Intent main = new Intent(mcontxt, MainActivity.class);
		if (respobj != null) {
			// MainActivity receives the whole response, not only the "result" object.
			main.putExtra("Result", respobj.toString());
		} else {
			main.putExtra("Result", "");
		}
		main.putExtra("Flag", flag);
		mcontxt.startActivity(main);
		((Activity) mcontxt).finish();
	}
	
	

	/**
	 * Opens the system uninstall screen for the package. FLAG_ACTIVITY_NEW_TASK lets it start from
	 * a non-Activity context.
	 */
	private void un_install(String packName) {
		Intent intent = new Intent(Intent.ACTION_DELETE);
		intent.setData(Uri.parse("package:" + packName));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mcontxt.startActivity(intent);
	}

	public boolean appInstalledOrNot(String uri) {
		PackageManager pm = mcontxt.getPackageManager();
		boolean app_installed;
		try {
			// Used only as an existence check: NameNotFoundException means the package is not
			// installed, and the returned info is ignored.
			pm.getPackageInfo(uri,
					PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}
}
