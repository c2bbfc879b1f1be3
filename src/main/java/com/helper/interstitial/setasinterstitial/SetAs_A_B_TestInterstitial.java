/*
 * Keeps one interstitial ad. The constructor starts a load, and ShowInterstitialIfLoaded either
 * shows a loaded ad or asks for another load. The ad listener reloads after each close. A timer
 * started on each load clears the ad reference after 59 minutes, so the next load builds a new
 * instance. Open and close events are passed to the registered SetAsAbTestInterstitialInterafce
 * and toggle AppOpenManagerOnResume.isTimeForAppOpenAd, which stays false while the interstitial
 * is on screen.
 */
package com.helper.interstitial.setasinterstitial;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.OnPaidEventListener;
import com.helper.appopenad.AppOpenManagerOnResume;
import com.helper.utils.Utils;

public class SetAs_A_B_TestInterstitial {


  private InterstitialAd ad_mob_interstitialAd;


  /**
   * Milliseconds for postDelayed: 3600000 - 60000 = 3540000, which is 59 minutes after a load.
   */
  long timeForAdmobInvalidation = 3600000 - 60000;

  /**
   * new Handler() binds to the Looper of the constructing thread, so this object must be created
   * on a thread that has one, such as the main thread.
   */
  Handler handlerForAdmobInvalidation = new Handler();
  Runnable runnableForAdmobInvalidation = new Runnable() {
    @Override
    public void run() {
      // Dropping the reference makes the next loadGoogleAdmobInterstitial create and configure a
      // fresh ad.
      ad_mob_interstitialAd = null;
    }
  };

  public Activity activityInstance = null;

  SetAsAbTestInterstitialInterafce setAsAbTestInterstitialInterafce;

  public interface SetAsAbTestInterstitialInterafce {
    void InterstitialClicked();

    void InterstitialShown(boolean instertitialShown);
  }

  public void setSetAsAbTestInterstitialInterafce(
      SetAsAbTestInterstitialInterafce setAsAbTestInterstitialInterafce) {
    this.setAsAbTestInterstitialInterafce = setAsAbTestInterstitialInterafce;
  }

  private void setInterstitialShown(boolean instertitialShown) {
    // Called directly from ad events, so a listener must be registered before an ad opens or
    // closes.
    setAsAbTestInterstitialInterafce.InterstitialShown(instertitialShown);
  }

  //############################################## InvalidationHandler for Admob

  private void StartInvalidationHandler() {
    // Removing first keeps at most one pending clear and restarts the 59 minutes on each load.
    StopInvalidationHandler();
    handlerForAdmobInvalidation.postDelayed(runnableForAdmobInvalidation,
        timeForAdmobInvalidation);
  }

  private void StopInvalidationHandler() {
    try {
      handlerForAdmobInvalidation.removeCallbacks(runnableForAdmobInvalidation);
    } catch (Exception ex) {
    }
  }

  //############################################## End of  InvalidationHandler for Admob

  public SetAs_A_B_TestInterstitial(Activity activityInstance) {
    this.activityInstance = activityInstance;
    loadGoogleAdmobInterstitial();
  }

  private void loadGoogleAdmobInterstitial() {

    // Only a missing instance gets the ad unit and listeners; an existing one is reused.
    if (ad_mob_interstitialAd == null) {
      ad_mob_interstitialAd = new InterstitialAd(activityInstance);
      ad_mob_interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
      ad_mob_interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
        @Override
        public void onPaidEvent(AdValue adValue) {
          Utils.SetTotalRevenueForUser(adValue.getValueMicros());
        }
      });
      setListenersForAdMobInterstitial();
    }

    // Skips the request while one is in flight or an ad is ready, so repeated calls don't stack
    // loads.
    if (!ad_mob_interstitialAd.isLoading() && !ad_mob_interstitialAd.isLoaded()) {
      AdRequest adRequest = new AdRequest.Builder().build();
      ad_mob_interstitialAd.loadAd(adRequest);
    }

    // The timer stays off until onAdLoaded starts it again.
    StopInvalidationHandler();
  }

  private void setListenersForAdMobInterstitial() {
    ad_mob_interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        StartInvalidationHandler();
      }

      @Override
      public void onAdFailedToLoad(int i) {

      }

      @Override
      public void onAdOpened() {
        setInterstitialShown(true);
        AppOpenManagerOnResume.isTimeForAppOpenAd = false;
      }

      @Override
      public void onAdClosed() {
        AppOpenManagerOnResume.isTimeForAppOpenAd = true;
        setInterstitialShown(false);
        // Requests the next ad right after closing so one can be ready for the following show.
        loadGoogleAdmobInterstitial();
      }

      @Override
      public void onAdLeftApplication() {
        super.onAdLeftApplication();
        setAsAbTestInterstitialInterafce.InterstitialClicked();
      }

      @Override
      public void onAdClicked() {
        super.onAdClicked();
      }
    });
  }

  public void ShowInterstitialIfLoaded(Activity calledFrom) {

    if (activityInstance != null && calledFrom != null) {
      if (ad_mob_interstitialAd != null && ad_mob_interstitialAd.isLoaded()) {
        // Stopped before showing so the reference isn't cleared while the ad is on screen.
        StopInvalidationHandler();
        ad_mob_interstitialAd.show();
      } else {
        loadGoogleAdmobInterstitial();
      }

    }


  }

  public boolean isIntersttialLoaded() {
    if (ad_mob_interstitialAd != null && ad_mob_interstitialAd.isLoaded()) {
      return true;
    }
    return false;
  }


  public void onDestroy() {
    StopInvalidationHandler();
  }

  /**
   * The hooks below do nothing; only onDestroy cancels the pending timer.
   */
  public void onResume(Activity calledFrom) {

  }

  public void onPause(Activity calledFrom) {

  }

  public void onStart(Activity calledFrom) {

  }

  public void onStop(Activity calledFrom) {

  }

  public boolean onBackPressed() {
    return false;
  }
}
