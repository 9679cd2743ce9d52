/*
 * Chooses and loads banner and interstitial ads across several ad networks; the choice is drawn by
 * weight from PopUpTask ratio arrays, with a fallback chain when a network fails. The banner
 * constructor draws once and fills mBannerView, where AdMob falls back to Facebook and Facebook
 * falls back to StartApp. The interstitial constructor draws once and preloads; failures move from
 * AdMob to Facebook, then StartApp, then AdColony, and each successful load records its network in
 * the static Intadd. Show() displays what Intadd names, clears it and preloads the next. The
 * static fields are shared by every instance, so loads from different screens overwrite one
 * another.
 */
package com.s3.helpers;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class AdmobAds {


  /**
   * Static so that Show() on any instance can reach the last loaded AdMob interstitial; it is
   * checked for null before use.
   */
  public static InterstitialAd interstitialAd;
  public static com.facebook.ads.InterstitialAd interstitialAdF;
  public static StartAppAd startAppAd;
  public static AdColonyVideoAd ad;
  /**
   * Names the network whose interstitial is ready: "admob", "facebook", "startAppAd", "adcolony"
   * or "non". An empty value means nothing has loaded yet.
   */
  public static String Intadd = "";
  /**
   * Index from 0 to 2 of the next comma-separated interstitial unit id; it is static, so the
   * rotation carries on across screens and instances.
   */
  public static int ad_in = 0;
  /**
   * Same rotation index as ad_in, used for banner unit ids.
   */
  public static int ad_n = 0;
  RelativeLayout mBannerView;
  Activity act;
  Context mcontext;

  String mUrl;
  AdView adView;
  private com.facebook.ads.AdView adViewF;
  boolean flag = false;

  public AdmobAds(Activity mcontext, RelativeLayout mBannerView) {
    this.mcontext = mcontext;
    this.act = mcontext;
    this.mBannerView = mBannerView;
    // Only this constructor fills a banner; the other preloads an interstitial and never touches
    // mBannerView.
    RandomizeBanner();
  }

  public AdmobAds(Activity mcontext) {

    this.mcontext = mcontext;
    this.act = mcontext;
    flag = true;
    RandomizeInterestitial();
  }

  private void ShowBanner(AdSize admobSize) {
    adView = new AdView(mcontext);
    adView.setAdSize(admobSize);
    String val = PopUpTask.Admob_banner;
    String[] 	Del = null;
    String vl[] = null;
    // Several comma-separated unit ids are used in rotation
    if (val.contains(",")) {
      Del = val.split(",");
      vl = Del;

      vl[0] = Del[0];
      vl[1] = Del[1];
      vl[2] = Del[2];

      // Successive banners use ids 0, 1, 2, 0 and so on; ad_n holds the index that the next call
      // will use.
      if (ad_n == 0) {
        ad_n = 1;
        adView.setAdUnitId(vl[0]);
      }

      else if (ad_n == 1) {
        ad_n = 2;
        adView.setAdUnitId(vl[1]);
      }
      else if (ad_n == 2) {
        ad_n = 0;
        adView.setAdUnitId(vl[2]);
      }
    } else {
      adView.setAdUnitId(PopUpTask.Admob_banner);
    }
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);


    AdListener listener = new AdListener() {
      @Override
      public void onAdLoaded() {
        // The container is shown only once an ad arrives, so a failed load leaves its visibility
        // unchanged.
        mBannerView.setVisibility(View.VISIBLE);
        mBannerView.setGravity(Gravity.CENTER_HORIZONTAL);
        super.onAdLoaded();
      }


      @Override
      public void onAdFailedToLoad(int errorCode) {
        // ShowFacebookAds adds its view without clearing mBannerView, so the failed AdMob view
        // stays in the container beside it.
        ShowFacebookAds();
        super.onAdFailedToLoad(errorCode);
      }
    };
    adView.setAdListener(listener);
    mBannerView.removeAllViews();
    mBannerView.addView(adView);
  }

  private void ShowFacebookAds() {

    adViewF =
        new com.facebook.ads.AdView(mcontext, PopUpTask.Facebook_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

    mBannerView.addView(adViewF);
    adViewF.setAdListener(new com.facebook.ads.AdListener() {


      @Override
      public void onError(Ad ad, AdError error) {
        // StartApp is the last banner fallback; nothing follows its failure.
        ShowStartAppAds();
      }

      @Override
      public void onAdLoaded(Ad ad) {
        mBannerView.setVisibility(View.VISIBLE);
        mBannerView.setGravity(Gravity.CENTER_HORIZONTAL);
        adViewF.setGravity(Gravity.CENTER_HORIZONTAL);
      }

      @Override
      public void onAdClicked(Ad ad) {}

      @Override
      public void onLoggingImpression(Ad ad) {}
    });
    adViewF.loadAd();

  }


  private void ShowStartAppAds() {
    try {
      // Uses the PopUpTask ids. If init throws, it is retried with the fixed ids below so that
      // disableSplash and disableAutoInterstitial still run.
      StartAppSDK.init(act, PopUpTask.Dev_id, PopUpTask.App_id, false);

      StartAppAd.disableSplash();
      StartAppAd.disableAutoInterstitial();

    } catch (Exception e) {

      StartAppSDK.init(act, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", false);
      StartAppAd.disableSplash();
      StartAppAd.disableAutoInterstitial();

    }

    final Banner startAppBanner = new Banner(mcontext);
    mBannerView.setVisibility(View.VISIBLE);
    // getLayoutParams must be non-null here, so mBannerView must already sit in a layout.
    mBannerView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
    mBannerView.setGravity(Gravity.CENTER);
    // The StartApp banner has no listener, so its success or failure never reaches this class.
    mBannerView.addView(startAppBanner);

  }

  // ---------------------------------------------------------------
  public void AdmobAdsInterstitialAd() {
    // Uses the same three-id rotation as banners, driven by ad_in. The ad is also stored in the
    // static interstitialAd field so Show() can find it.
    interstitialAd = new InterstitialAd(mcontext);
    String val = PopUpTask.Admob_interstitial;
    String[] Del = null;

    String vl[] = null;
    if (val.contains(",")) {
      Del = val.split(",");
      vl = Del;
      vl[0] = Del[0];
      vl[1] = Del[1];
      vl[2] = Del[2];

      if (ad_in == 0) {
        ad_in = 1;
        interstitialAd.setAdUnitId(vl[0]);
      }

      else if (ad_in == 1) {
        ad_in = 2;
        interstitialAd.setAdUnitId(vl[1]);
      }
      else if (ad_in == 2) {
        ad_in = 0;
        interstitialAd.setAdUnitId(vl[2]);
      }
    } else {
      interstitialAd.setAdUnitId(PopUpTask.Admob_interstitial);
    }

    AdRequest adRequest =
        new AdRequest.Builder().addTestDevice("").build();

    interstitialAd.loadAd(adRequest);
    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        // Marks AdMob as ready only when the ad reports loaded; otherwise Intadd keeps its
        // previous value.
        if (interstitialAd.isLoaded()) {
          Intadd = "admob";
        }
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        // An AdMob failure moves on to Facebook, the next step in the interstitial chain.
        loadFbInterstitialAds();
      }

      @Override
      public void onAdClosed() {

        super.onAdClosed();
      }
    });

  }

  // ---------------------------------------------------------------
  private void loadAdColonyInterstitialAds() {
    try {
      AdColony.configure(act, "version:1.0,store:google", PopUpTask.Adcolony_Appid, PopUpTask.Adcolony_Zoneid);
      ad = new AdColonyVideoAd();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // If configure throws, ad keeps any earlier static instance or stays null; when null, Intadd
    // is left unchanged.
    if (ad != null) {
      if (ad.isReady()) {
        // Readiness is checked once, right after configure, and is not checked again later.
        Intadd = "adcolony";


      } else {
        Intadd = "non";

      }
    }
  }

  // ----------------------------------------------------------------
  private void loadFbInterstitialAds() {
    // Stored statically so that Show() can display it once onAdLoaded has set Intadd.
    interstitialAdF = new com.facebook.ads.InterstitialAd(mcontext, PopUpTask.Facebook_intesterial);


    interstitialAdF.setAdListener(new InterstitialAdListener() {


      @Override
      public void onError(Ad ad, AdError error) {
        // A Facebook failure moves on to StartApp.
        loadStartAppInterstitialAds();
      }



      @Override
      public void onAdLoaded(Ad ad) {

        Intadd = "facebook";
      }

      @Override
      public void onAdClicked(Ad ad) {}

      @Override
      public void onLoggingImpression(Ad ad) {}

      @Override
      public void onInterstitialDismissed(Ad ad) {

      }

      @Override
      public void onInterstitialDisplayed(Ad ad) {

      }
    });

    interstitialAdF.loadAd();

  }

  // ---------------------------------------------------------------
  private void loadStartAppInterstitialAds() {
    try {
      // Same init-with-retry step as ShowStartAppAds.
      StartAppSDK.init(act, PopUpTask.Dev_id, PopUpTask.App_id, false);
      StartAppAd.disableSplash();
      StartAppAd.disableAutoInterstitial();
    } catch (Exception e) {

      StartAppSDK.init(act, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", false);
      StartAppAd.disableSplash();
      StartAppAd.disableAutoInterstitial();

    }
    startAppAd = new StartAppAd(mcontext);
    startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {

      @Override
      public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

        // Only a received ad marks StartApp as ready; Show() then calls showAd on this instance.
        Intadd = "startAppAd";
      }

      @Override
      public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad adObject) {
        // AdColony ends the chain; if it is not ready, Intadd becomes "non" and nothing more is
        // loaded.
        loadAdColonyInterstitialAds();
      }
    });
  }

  public void Show() {
    // Show() does nothing while Intadd is empty and does not start a load, so a ready ad depends
    // on an earlier load callback.
    if (Intadd.equalsIgnoreCase("")) {} else {
      try {
        // For "adcolony" or "non" nothing is displayed, yet the reset and reload below still run.
        if (Intadd.equalsIgnoreCase("admob")) {
          if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
              interstitialAd.show();
            }
          }
        } else if (Intadd.equalsIgnoreCase("facebook")) {

          if (interstitialAdF != null) {
            interstitialAdF.show();
          }

        } else if (Intadd.equalsIgnoreCase("startAppAd")) {
          if (startAppAd != null) {
            startAppAd.showAd();

          }
        }

        // The shown ad is used up: nothing is shown again until the next load succeeds.
        Intadd = "";
        // A new network is drawn and preloaded at once, so the next Show() call can find a ready
        // ad.
        RandomizeInterestitial();
      } catch (NullPointerException e) {
      }
    }
  }

  public void RandomizeBanner()
  {
    // Draws from RandomCollection using Banner_Ratio entries 0, 2 and 3 as the weights for AdMob,
    // Facebook and StartApp; entry 1 is not read here, and the array needs at least four entries.
    RandomCollection	 rc = new RandomCollection();
    String AdType ="";
    try {
      if(PopUpTask.Banner_Ratio != null && PopUpTask.Banner_Ratio.length != 0)
      {

        rc.add(Integer.parseInt(PopUpTask.Banner_Ratio[0]), "Admob");
        rc.add(Integer.parseInt(PopUpTask.Banner_Ratio[2]), "Facebook");
        rc.add(Integer.parseInt(PopUpTask.Banner_Ratio[3]), "StartApp");
        // If the ratio array is null or empty, or an entry fails to parse, AdType stays empty and
        // no banner is requested.
        AdType =(String) rc.next();
      }

    } catch (NumberFormatException e)
    {
      e.printStackTrace();
    }


    // An AdType that matches no branch loads nothing and leaves the container untouched.
    if(AdType.equals("Admob"))
    {
      ShowBanner(AdSize.SMART_BANNER);
    }else if(AdType.equals("Facebook"))
    {
      ShowFacebookAds();
    }else if(AdType.equals("StartApp"))
    {
      ShowStartAppAds();
    }


  }



  public void RandomizeInterestitial()
  {
    // Uses Interestitial_Ratio entries 0 to 3 as the weights for AdMob, AdColony, Facebook and
    // StartApp; the array needs at least four entries.
    RandomCollection	 rc = new RandomCollection();
    String AdType ="";
    try {
      if(PopUpTask.Interestitial_Ratio != null && PopUpTask.Interestitial_Ratio.length != 0)
      {
        rc.add(Integer.parseInt(PopUpTask.Interestitial_Ratio[0]), "Admob");
        rc.add(Integer.parseInt(PopUpTask.Interestitial_Ratio[1]), "Adcolony");
        rc.add(Integer.parseInt(PopUpTask.Interestitial_Ratio[2]), "Facebook");
        rc.add(Integer.parseInt(PopUpTask.Interestitial_Ratio[3]), "StartApp");

        AdType =(String) rc.next();
      }
    } catch (NumberFormatException e)
    {
      e.printStackTrace();
    }


    // A missing or unparsable ratio array leaves AdType empty, so no interstitial is loaded and
    // Intadd keeps its value.
    if(AdType.equals("Admob"))
    {
      AdmobAdsInterstitialAd();
    }else if(AdType.equals("Adcolony"))
    {
      // Drawing AdColony directly skips the earlier networks and goes straight to the last step of
      // the chain.
      loadAdColonyInterstitialAds();
    }
    else if(AdType.equals("Facebook"))
    {
      loadFbInterstitialAds();
    }
    else if(AdType.equals("StartApp"))
    {
      loadStartAppInterstitialAds();
    }

  }


}
