/*
 * Shows an interstitial ad and then opens a URL in one specific browser app, offering its store
 * page when that app is missing. The constructor reads shared preferences, creates a StartApp ad,
 * sets flag and starts loading the Google interstitial at once. Whichever ad callback or exception
 * comes first clears flag and opens the browser, so the ad paths launch it at most once per
 * instance. If the Google ad fails to load, a StartApp ad is tried before opening.
 */
package com.s3.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class DolphinBrowser {
	Context mcontext;
	/**
	 * Guards the one-time browser launch; it is true only between construction and the first ad
	 * outcome.
	 */
	boolean flag = false;
	SharedPreferences pref;
	private StartAppAd startAppAd;
	private InterstitialAd interstitialAd;

	public DolphinBrowser(Context context, String Url) {
		mcontext = context;
		pref = mcontext.getSharedPreferences(PopUpTask.PREF_NAME,
				PopUpTask.PRIVATE_MODE);
		// StartApp
		startAppAd = new StartAppAd(mcontext);
		flag = true;
		ShowIntestrialAds(Url);
	}

	public void ShowDolphinBrowser(String Url) {
		try {
			// Checks the package by name through the PackageManager; when it is present, the
			// intent is restricted to that package.
			if (appInstalledOrNot("mobi.mgeek.TunnyBrowser")) {
				Intent ins = new Intent(Intent.ACTION_VIEW);
				ins.setData(Uri.parse(Url));
				ins.setPackage("mobi.mgeek.TunnyBrowser");
				mcontext.startActivity(ins);
			} else {
				AlertDialog d = new AlertDialog.Builder(mcontext).create();
				d.setTitle("Install DolphinBrowser");
				d.setMessage("Your Android version does not support Flash Player. Please install DolphinBrowser to run videos");
				// The OK button sends a market: URI for the browser package; if no app handles it,
				// the exception becomes a short toast.
				d.setButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {

							mcontext.startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id=mobi.mgeek.TunnyBrowser")));
						} catch (Exception e) {
							Toast.makeText(mcontext, "Network Problem...",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

				d.show();
			}
		} catch (Exception e) {
			// Any failure while launching the browser is shown as a toast rather than passed up to
			// the ad callback that called this.
			Toast.makeText(mcontext, "Plugin is not installed",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void ShowIntestrialAds(final String URL) {

		try {
			interstitialAd = new InterstitialAd(mcontext);
			// The ad unit id comes from the preference named by PopUpTask.Admob_interstitial, and
			// is null when that key has never been saved.
			String Admob = pref.getString(PopUpTask.Admob_interstitial, null);
			interstitialAd.setAdUnitId(Admob);
			// Create ad request.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Begin loading your interstitial.
			interstitialAd.loadAd(adRequest);
			// The listener is attached after loadAd; onAdLoaded shows the ad and then opens the
			// browser.
			interstitialAd.setAdListener(new AdListener() {
				public void onAdLoaded() {
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
						if (flag) {
							flag = false;
							ShowDolphinBrowser(URL);
						}
					}

				}

				public void onAdFailedToLoad(int failureReason) {
					// Falls back to a StartApp ad; its success and failure paths both open the
					// browser, and success also shows the ad.
					startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC,
							new AdEventListener() {

								@Override
								public void onReceiveAd(Ad arg0) {
									if (flag) {
										flag = false;
										ShowDolphinBrowser(URL);
										startAppAd.showAd();
									}
								}

								@Override
								public void onFailedToReceiveAd(Ad arg0) {
									if (flag) {
										flag = false;
										ShowDolphinBrowser(URL);
									}
								}
							});
				}
			});

		} catch (Exception e) {
			// A failure while setting up the ad still opens the browser, as long as no callback
			// has already done so.
			if (flag) {
				flag = false;
				ShowDolphinBrowser(URL);
			}
		}
	}

	/**
	 * Returns true when getPackageInfo finds the package; any exception, including the not-found
	 * one, gives false.
	 */
	private boolean appInstalledOrNot(String uri) {
		PackageManager pm = mcontext.getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (Exception e) {
			app_installed = false;
		}
		return app_installed;
	}

}
