package com.pelnotra.imusicos11.phone8.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdManager {

  public static InterstitialAd interstitialAd;

  private static void loadAndShowAd(Context context, String adsAppId, String adUnitId) {
    MobileAds.initialize(context,
        adsAppId);

    interstitialAd = new InterstitialAd(context);
    interstitialAd.setAdUnitId(adUnitId);

    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        interstitialAd.show();
      }
    });

    AdRequest adRequest = new AdRequest.Builder().build();
    interstitialAd.loadAd(adRequest);
    interstitialAd.show();
  }

  /**
   * The first ad shows on the call where the stored first count equals firstTime; the count starts
   * at 1. After each ad the repeat count restarts at 1, so with count 5 the next ad comes on every
   * 5th call. A firstTime below 1 is never reached.
   */
  public static void showAdByCount(String adsAppId, String adUnitId, Context context,
      String prefKey
      , int firstTime,
      int count) {
    int countInt = AdPreferences.getInstance().getFirstCount(context, prefKey);
    boolean isChecked = AdPreferences.getInstance().isChecked(context, prefKey);
    // first time
    if (countInt == firstTime && !isChecked) {
      AdManager.loadAndShowAd(context, adsAppId, adUnitId);
      AdPreferences.getInstance().setChecked(context, prefKey, true);
      AdPreferences.getInstance().setCount(context, prefKey, 1);
    } else {
      // after first time
      if (!isChecked) {
        AdPreferences.getInstance().setFirstCount(context, prefKey, ++countInt);
      } else {
        countInt = AdPreferences.getInstance().getCount(context, prefKey);
        if (countInt == count) {
          AdManager.loadAndShowAd(context, adsAppId, adUnitId);
          AdPreferences.getInstance().setCount(context, prefKey, 1);
        } else {
          AdPreferences.getInstance().setCount(context, prefKey, ++countInt);
        }
      }
    }
  }
}
