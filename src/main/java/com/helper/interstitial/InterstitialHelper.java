/*
 * Coordinates several full-screen ad formats for one activity: a standard AdMob interstitial, a
 * native full-screen view, a bottom-screen native and an A/B-test interstitial used when a
 * ringtone is set. LoadAllInterstititalsOnStart creates and loads them, and CallInterstitial then
 * chooses which one to show from the location string passed in. CallInterstitial applies a
 * one-second debounce and, for download, favourites and wallpaper locations, a 30-second gap read
 * from SharedPreferences. Show and close callbacks go through setInterstitialShown, which logs the
 * impression, records the time of the last ad and, for wallpaper uses, tells the host through
 * InteratitialHelperInterface that the image action may continue. Lifecycle methods pass events to
 * IronSource and release the ad views and the AdMob expiry timer.
 */
package com.helper.interstitial;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.preference.PreferenceManager;

import com.landetor.ringtones.custom.views.native_and_house.bottomscreen.BottomScreenNative;
import com.landetor.ringtones.custom.views.native_and_house.interstitialsimulation.AdMobNativeFullScreenInterstitial;
import com.landetor.template.AppClass;
import com.landetor.template.MainActivity;
import com.landetor.template.R;
import com.entry.EntryData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.helper.appopenad.AppOpenManagerOnResume;
import com.helper.interstitial.setasinterstitial.SetAs_A_B_TestInterstitial;
import com.helper.remoteconfig.RemoteConfigHelper;
import com.helper.utils.Utils;
import com.ironsource.mediationsdk.IronSource;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

public class InterstitialHelper {

    //Location on which ad is called
    public final static String INTERSTITIAL_ON_ENTRY="ulaz";
    public final static String INTERSTITIAL_ON_DOWNLOAD_CLICKED="category_rngt_down";
    public final static String INTERSTITIAL_ON_RINGTONE_SET="set_as_rngt";
    public final static String INTERSTITIAL_ON_WALLPAPER_SET="set_as_wllp";
    public final static String INTERSTITIAL_ON_WALLPAPER_SAVE="save_wllp";
    public final static String INTERSTITIAL_ON_WALLPAPER_SHARE="share_wllp";
    public static final String INTERSTITIAL_WALLPAPER_ADD_TO_FAVS_SINGLE_PAGE="add_fav_wllp";




    /**
     * Delay before a loaded AdMob interstitial is dropped: 3,540,000 ms is 59 × 60,000 ms. The
     * timer starts in onAdLoaded and is cancelled whenever a new load is requested or the ad is
     * shown.
     */
    long timeForAdmobInvalidation=3540000; //59min
    /**
     * Created during construction, so it binds to the constructing thread's Looper; the helper
     * must be built on a thread that has one, normally the main thread.
     */
    Handler handlerForAdmobInvalidation=new Handler();
    /**
     * Clearing the reference makes the next loadGoogleAdmobInterstitial build a fresh
     * InterstitialAd and register its listeners again, instead of showing an ad that has sat
     * unused for too long.
     */
    Runnable runnableForAdmobInvalidation=new Runnable() {
        @Override
        public void run() {
            ad_mob_interstitialAd=null;
            LogToConsole("Admob Invalidated");
        }
    };


    // KEY used to store time interstitial/video/etc is shown last time
    boolean blockShowingInterstitialAfterVideo=false;
    private final String KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD="KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD";
    /**
     * Gap of 30 s that the download, add-to-favourites and wallpaper locations must wait after the
     * last recorded ad. Entry and ringtone-set calls ignore it.
     */
    private final long MIN_TIME_BETWEEN_ADS=30000L;

    //SharedPreferences for storing data
    SharedPreferences sp;

    /**
     * The same instance is reused across loads until the expiry runnable sets it to null.
     */
    private InterstitialAd ad_mob_interstitialAd;
    private boolean interstitialShown=false;


    public Activity activityInstance=null;

    boolean chartboostInitialized=false;

    AdMobNativeFullScreenInterstitial  adMobNativeFullScreenInterstitial;

    BottomScreenNative bottomScreenNative;

    Utils.INTERSTIAL_TYPE nextRandomInterstitialType=Utils.INTERSTIAL_TYPE.NATIVE_FULLSCREEN_INTERSTITIAL;


    SetAs_A_B_TestInterstitial setAsABTestInterstitial;

    /**
     * The activity passed in is kept for loading, showing and logging, and is cast to MainActivity
     * when an ad is shown, so it must be a MainActivity.
     */
    public InterstitialHelper(Activity activity) {
        activityInstance=activity;
        //intialize interstitial
        interstitialShown=false;
        long time_when_activity_started=System.currentTimeMillis();

        sp= PreferenceManager.getDefaultSharedPreferences(activityInstance);
        // Stores a last-ad time already more than the minimum gap in the past, so the first call
        // is not held back. For example, a start at 1,000,000 stores 969,900; a call at 1,000,050
        // gives a diff of 30,150, which is above 30,000.
        sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD,time_when_activity_started-MIN_TIME_BETWEEN_ADS-100L).apply();


    }

    //referance to ineterstitial helper interface
    public void setInteratitialHelperInterface(InteratitialHelperInterface interatitialHelperInterface) {
        this.interatitialHelperInterface = interatitialHelperInterface;
    }

    InteratitialHelperInterface interatitialHelperInterface;

    /**
     * Host callbacks. The helper calls them without a null check, so the host must set this before
     * any ad closes or any wallpaper location is passed to CallInterstitial.
     */
    public interface InteratitialHelperInterface{
        void BottomNativeClosed();
        void ImageUseInterstitialFinished();
        void OnNativeOpened();

    }

    /**
     * Cancels any pending expiry first, so at most one expiry runnable is queued at a time.
     */
    private void StartInvalidationHandler(){
        StopInvalidationHandler();
        handlerForAdmobInvalidation.postDelayed(runnableForAdmobInvalidation, timeForAdmobInvalidation);
    }
    private void StopInvalidationHandler(){
        try {
            handlerForAdmobInvalidation.removeCallbacks(runnableForAdmobInvalidation);
        }
        catch (Exception e){

        }
    }

    //Method to avoid showing ad after video
    public void setBlockShowingInterstitialAfterVideo(boolean blockShowingInterstitialAfterVideo) {
        this.blockShowingInterstitialAfterVideo = blockShowingInterstitialAfterVideo;


    }

    //method to check if interstitial is shown
    public boolean isInterstitialShown() {
        return interstitialShown;
    }

    /**
     *
     * method to check what is last type of interstitial called
     * @return boolean true if last interstitial call was one od  ones in use images
     */
    private boolean lastLocationWasImageUseType(){

      // Only the set, save and share wallpaper locations count here. Add-to-favourites is handled
      // separately and never triggers ImageUseInterstitialFinished. Reads
      // LastinterstitialCallLocation, so it reflects the most recent CallInterstitial.
      return (LastinterstitialCallLocation.equals(InterstitialHelper.INTERSTITIAL_ON_WALLPAPER_SET)||LastinterstitialCallLocation.equals(InterstitialHelper.INTERSTITIAL_ON_WALLPAPER_SAVE)||
              LastinterstitialCallLocation.equals(InterstitialHelper.INTERSTITIAL_ON_WALLPAPER_SHARE));



    }

    /**
     * Shared sink for the show and close events of the standard, native full-screen and A/B-test
     * interstitials. The bottom-screen native does not pass through here.
     */
    private void setInterstitialShown(boolean interstitialShown,Utils.INTERSTIAL_TYPE interstitial_type) {
        this.interstitialShown = interstitialShown;
        if(interstitialShown){
            Utils.LogInterstitialImpression(activityInstance,LastinterstitialCallLocation,interstitial_type);
            long currentTime = System.currentTimeMillis();
            if (activityInstance != null)
                ((MainActivity) activityInstance).stopMediaPlayer();
            // Only these four location groups update the stored time. A ringtone-set impression
            // leaves it unchanged, so it does not delay the next download or wallpaper ad.
            if(LastinterstitialCallLocation.equals(INTERSTITIAL_ON_ENTRY)){
                sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD,currentTime).apply();
            }
            else if(LastinterstitialCallLocation.equals(INTERSTITIAL_ON_DOWNLOAD_CLICKED)){
                sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD,currentTime).apply();
            }
            else if(lastLocationWasImageUseType()){
                  sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD,currentTime).apply();
            }
            else if(LastinterstitialCallLocation.equals(INTERSTITIAL_WALLPAPER_ADD_TO_FAVS_SINGLE_PAGE)){
                sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD,currentTime).apply();
            }


        }
        else{
            //on close of interstitial
            if(lastLocationWasImageUseType()){
            // Lets the host finish the wallpaper set, save or share that was paused while the ad
            // was on screen.
            interatitialHelperInterface.ImageUseInterstitialFinished();
            }
        }
    }

    //method called when app open ad on resume is shown, resets the time of the last shown ad
    public void SetTimeWhenOpenAdOnResumeShown(){
        long currentTime = System.currentTimeMillis();
        // Uses the same key as interstitials, so an app-open ad also starts the 30-second gap.
        sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD,currentTime).apply();

    }

    //method to load all interstitials on aap onStart method

    public void LoadAllInterstititalsOnStart(){
        // The standard path also initialises the ad SDKs, so it runs before the other formats are
        // created and loaded.
        InitializeStandardInterstitialsOnStart();
        InitializeSetAsAbTestInterstitial();
        loadNativeFullScreenInterstitial();
        loadNativeBottom();

    }

    //load set as A/B test interstitial

    private void InitializeSetAsAbTestInterstitial() {
        // A new instance is created on every call, replacing any earlier one together with its
        // listener.
        setAsABTestInterstitial=new SetAs_A_B_TestInterstitial(activityInstance);
        setAsABTestInterstitial.setSetAsAbTestInterstitialInterafce(new SetAs_A_B_TestInterstitial.SetAsAbTestInterstitialInterafce() {
            @Override
            public void InterstitialShown(boolean visible) {
                // Shown and closed both arrive here as a boolean and are recorded as a standard
                // interstitial under the current call location.
                setInterstitialShown(visible,Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL);
            }

            @Override
            public void InterstitialClicked() {
                Utils.LogInterstitialClicked(activityInstance,LastinterstitialCallLocation,Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL);
                Utils.LogInterstitialNativeAndVideoClickOnAppMetrica();
            }
        });

    }
    private void loadNativeFullScreenInterstitial(){
        // The view lookup and listener setup happen only once. Later calls, such as the reload
        // after a close or a failed show attempt, only request a new ad. The layout must contain
        // native_fullscreen_interstitial, or the lookup returns null and the next line throws.
        if(adMobNativeFullScreenInterstitial==null){
            adMobNativeFullScreenInterstitial=activityInstance.findViewById(R.id.native_fullscreen_interstitial);
            adMobNativeFullScreenInterstitial.setAdMobNativeFullScreenInterface(new AdMobNativeFullScreenInterstitial.AdMobNativeFullScreenInterface() {

                @Override
                public void onInterstitalShown() {
                    setInterstitialShown(true,Utils.INTERSTIAL_TYPE.NATIVE_FULLSCREEN_INTERSTITIAL);
                }

                @Override
                public void onInterstitialClosed() {
                    setInterstitialShown(false,Utils.INTERSTIAL_TYPE.NATIVE_FULLSCREEN_INTERSTITIAL);
                    //Load new interstitial again
                    loadNativeFullScreenInterstitial();
                    // Re-enables the app-open ad on resume, after it was turned off while the
                    // native ad was opened.
                    AppOpenManagerOnResume.isTimeForAppOpenAd=true;
                }

                @Override
                public void onInterstitialFailedToLoad() {
                    LogToConsole("---> adMobNativeFullScreenInterstitial failed to load");

                }

                @Override
                public void OnNativeOpened() {
                    // Stops the app-open ad from showing when the user comes back from the opened
                    // ad.
                    AppOpenManagerOnResume.isTimeForAppOpenAd=false;//on opened so we don't lose count when returned from it
                    interatitialHelperInterface.OnNativeOpened();
                    Utils.LogInterstitialClicked(activityInstance,LastinterstitialCallLocation,Utils.INTERSTIAL_TYPE.NATIVE_FULLSCREEN_INTERSTITIAL);
                    Utils.LogInterstitialNativeAndVideoClickOnAppMetrica();
                }

                @Override
                public void onInterstitialLoaded() {

                }
            });


        }

        // Runs on every call, including the first, so each close immediately queues the next
        // native ad.
        adMobNativeFullScreenInterstitial.LoadNativeAd(activityInstance, EntryData.ADMOB_CUSTOM_FULLSCREEN_NATIVE_INTERSTITIAL);

    }


    //function to load bottom screne native for setting a/b test
    private void loadNativeBottom(){
        // The bottom native is built once with its listener; every later call only loads a new ad
        // into it.
        if(bottomScreenNative==null){
            bottomScreenNative=new BottomScreenNative(activityInstance);
            bottomScreenNative.setAdMobNativeBootomScreenInterafce(new BottomScreenNative.AdMobNativeBootomScreenInterafce() {
                @Override
                public void onInterstitalShown() {
                    // Impressions and clicks here are always attributed to the ringtone-set
                    // location, whatever LastinterstitialCallLocation holds. They also skip
                    // setInterstitialShown, so no time is recorded and media is not stopped.
                    Utils.LogInterstitialImpression(activityInstance,INTERSTITIAL_ON_RINGTONE_SET,Utils.INTERSTIAL_TYPE.NATIVE_BOTTOM_SINGLE_PAGE);
                }

                @Override
                public void onInterstitialClosed() {
                    AppOpenManagerOnResume.isTimeForAppOpenAd=true;
                    // Reloads right after a close so that the next ringtone set has an ad ready,
                    // then notifies the host.
                    loadNativeBottom();
                    interatitialHelperInterface.BottomNativeClosed();

                }

                @Override
                public void onInterstitialFailedToLoad() {

                }

                @Override
                public void onInterstitialLoaded() {

                }

                @Override
                public void OnNativeOpened() {
                    AppOpenManagerOnResume.isTimeForAppOpenAd=false;//avoid appopenad on resume when returning
                    interatitialHelperInterface.OnNativeOpened();
                    Utils.LogInterstitialClicked(activityInstance,INTERSTITIAL_ON_RINGTONE_SET,Utils.INTERSTIAL_TYPE.NATIVE_BOTTOM_SINGLE_PAGE);
                    Utils.LogInterstitialNativeAndVideoClickOnAppMetrica();

                }
            });
        }
        bottomScreenNative.LoadNativeAd(activityInstance,EntryData.ADMOB_BOTTOM_NATIVE);

    }

    private void InitializeStandardInterstitialsOnStart(){
        // Initialisation runs asynchronously with an empty completion listener. The load below
        // does not wait for it.
        MobileAds.initialize(activityInstance, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        InitMoPub();
        loadGoogleAdmobInterstitial();

    }

    //initilaize instance of mopub
    private void InitMoPub(){
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(EntryData.MO_PUB_INTERSTITIAL).build();
        // Uses the application context rather than the activity, and passes no completion
        // listener.
        MoPub.initializeSdk(AppClass.getAppContext(), sdkConfiguration, null);




    }

    private void loadGoogleAdmobInterstitial(){
        LogToConsole("----> AdMOb loading....");



        // Creates the ad object only when none exists: on the first load or after the expiry
        // runnable cleared it. The paid-event and ad listeners are attached only at that point.
        if(ad_mob_interstitialAd==null){
            ad_mob_interstitialAd = new InterstitialAd(activityInstance);
            ad_mob_interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            ad_mob_interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    long price = adValue.getValueMicros();
                    // Ad value is given in micros and passed straight on as the user's revenue.
                    Utils.SetTotalRevenueForUser(price);

                }

            });

            setListenersForAdMobInterstitial();

        }

        // Requests only when the ad is neither loading nor loaded, so repeated calls from failed
        // show attempts do not stack requests.
        if(!ad_mob_interstitialAd.isLoading()&&!ad_mob_interstitialAd.isLoaded()){
            AdRequest adRequest=new AdRequest.Builder()
                    .addTestDevice("2CE74AECC443CCBC15FD1DC3FB2F4FE4")
                    .addTestDevice("897D0DFDD10C5E2E9BBA0DC70D717456")
                    .addTestDevice("C4F22BECCFC76CC4CBE753F2D42D42DD")
                    .build();
            ad_mob_interstitialAd.loadAd(adRequest);
            // Cancels the expiry of any earlier ad. A new 59-minute timer starts only once this
            // request loads.
            StopInvalidationHandler();//Hanble invalid ad mob ad

        }
    }
    private void setListenersForAdMobInterstitial(){
        ad_mob_interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                LogToConsole("----> Ad mob loaded");

                // Starts the expiry countdown from the moment the ad becomes ready.
                StartInvalidationHandler();//handle time for invalidating ad mob

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                setInterstitialShown(true,Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL);
                LogToConsole("----> Ad mob opened");
                // Blocks the app-open ad while the interstitial is in front. onAdClosed turns it
                // back on.
                AppOpenManagerOnResume.isTimeForAppOpenAd=false;
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                AppOpenManagerOnResume.isTimeForAppOpenAd=true;
                setInterstitialShown(false,Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL);
                LogToConsole("----> Ad mob closed");
                // Requests the next ad as soon as this one closes. Because the object is still
                // loaded-false and not loading, a new request is sent.
                loadGoogleAdmobInterstitial();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Leaving the app from the ad is what is logged as the click here; onAdClicked
                // does no logging.
                Utils.LogInterstitialClicked(activityInstance,LastinterstitialCallLocation,Utils.INTERSTIAL_TYPE.STANDARD_INTERSTITIAL);
                Utils.LogInterstitialNativeAndVideoClickOnAppMetrica();

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
    }

    /**
     * Starts empty so the equals checks in the listeners work before the first call. It is
     * overwritten on every CallInterstitial, even calls that are then blocked.
     */
    String LastinterstitialCallLocation="";


    /**
     * Debounce flag set for one second after each call that gets past the video block.
     */
    boolean blockNextinterstitialCall=false;

    /**
     *To call interstitial on activity named by activity who called it
     * @param activityObject is instance of activity
     *                       It need not to be the same activity who launched it, it is up to user experience by who wants to put ads there
     *
     * @param locationOnWhichInterstitialIsShown location from which the interstitial is called
     */
    public void CallInterstitial(Activity activityObject,String locationOnWhichInterstitialIsShown){
        // Set before the block checks, so lastLocationWasImageUseType below and the listeners see
        // this call's location.
        LastinterstitialCallLocation=locationOnWhichInterstitialIsShown;
        // This is a one-shot flag. It swallows exactly one call and then clears itself; an image
        // use then goes on without an ad.
        if(blockShowingInterstitialAfterVideo){
            //used to block showing interstitial after video close
            blockShowingInterstitialAfterVideo=false;
            // Releases a waiting wallpaper action, since no ad will follow for this call.
            if(lastLocationWasImageUseType())
                interatitialHelperInterface.ImageUseInterstitialFinished();
            return;
        }
        // A call dropped here, or by the null check below, does not invoke
        // ImageUseInterstitialFinished; the host gets no callback for it.
        if(blockNextinterstitialCall){
            //block multiple calls if requred
            return;
        }
        //block multiple calls for one second
        blockNextinterstitialCall=true;
        // Clears the flag after 1000 ms. For example, calls at 0 ms and 600 ms lead to one
        // attempt, while a call at 1,200 ms is handled again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                blockNextinterstitialCall=false;
            }
        },1000);

        // After onDestroy, activityInstance is null, so every later call stops here.
        if(this.activityInstance==null||activityObject==null){
            //skip interstitial if helper was destroyed or activity was sent null
            return;
        }


        long currentTime = System.currentTimeMillis();
        // The default matches the constructor's value, so a missing key still gives a diff of
        // 30,100 ms and allows an ad.
        long diff = currentTime -
                sp.getLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, currentTime - MIN_TIME_BETWEEN_ADS - 100L);

        // Entry ignores the time gap. Remote config decides whether the standard or the native ad
        // is tried first, and the other one is the fallback.
        if(locationOnWhichInterstitialIsShown.equals(INTERSTITIAL_ON_ENTRY)){

            if(RemoteConfigHelper.isInterstitialFirstOnEntry()){
                if(!StandardInterstitialReadyAndPlayed()){
                    CustomNativeInterstitialReadyAnPlayed();
                }
            }
            else{
                if(!CustomNativeInterstitialReadyAnPlayed()){
                    StandardInterstitialReadyAndPlayed();
                }
            }

        }

        else if(locationOnWhichInterstitialIsShown.equals(INTERSTITIAL_ON_RINGTONE_SET)){
            // Ringtone set uses only the A/B-test interstitial, with no time gap and no fallback;
            // if nothing is loaded, nothing is shown.
            setAsABTestInterstitial.ShowInterstitialIfLoaded(activityInstance);

        }

        else if(locationOnWhichInterstitialIsShown.equals(INTERSTITIAL_ON_DOWNLOAD_CLICKED)){
            // Native first, then standard. If the gap has not passed, nothing happens and no
            // callback follows.
            if(diff>MIN_TIME_BETWEEN_ADS){

                if(!CustomNativeInterstitialReadyAnPlayed()){
                    StandardInterstitialReadyAndPlayed();
                }
            }

        }
        else if(locationOnWhichInterstitialIsShown.equals(InterstitialHelper.INTERSTITIAL_WALLPAPER_ADD_TO_FAVS_SINGLE_PAGE)){
            if(diff>MIN_TIME_BETWEEN_ADS){
                if(!CustomNativeInterstitialReadyAnPlayed()){
                    StandardInterstitialReadyAndPlayed();
                }
            }

        }
        else if(lastLocationWasImageUseType()){
            // Every wallpaper path ends by handing control back to the host. That happens either
            // through the close of a shown ad, through the no-ad branch below, or when the gap is
            // too short.
            if(diff>MIN_TIME_BETWEEN_ADS){
                if(!CustomNativeInterstitialReadyAnPlayed())
                    if(!StandardInterstitialReadyAndPlayed())
                        //no interstitial available, let the image use continue
                        interatitialHelperInterface.ImageUseInterstitialFinished();
            }
            else{
                //user clicked on set Image before time passed we will not show ad
                interatitialHelperInterface.ImageUseInterstitialFinished();
            }

        }


    }


    /**ACTIVITY LIFE CYCLE
     *
     */
    public void onStart(Activity activity){
    }
    public void onResume(Activity activity){
        // IronSource needs the activity's resume and pause events, so the host must forward them.
        IronSource.onResume(activity);
    }
    public void onPause(Activity activity){
        IronSource.onPause(activity);

    }
    public void onStop(Activity activity){
    }
    /**
     * Returns true when back was used to close a visible native full-screen ad, so the host should
     * not handle it further.
     */
    public boolean onBackPressed() {

        //native interstitial check if is visible prevent closing
        if(adMobNativeFullScreenInterstitial!=null&&adMobNativeFullScreenInterstitial.isVisible()){
            adMobNativeFullScreenInterstitial.CloseInterstititial();
            return true;
        }


        return false;

    }
    public void onDestroy(){
        if(adMobNativeFullScreenInterstitial!=null)
            adMobNativeFullScreenInterstitial.onDestroy();
        if(bottomScreenNative!=null)
            bottomScreenNative.onDestroy();

        if(setAsABTestInterstitial!=null)
            setAsABTestInterstitial.onDestroy();




        // Clearing this turns later CallInterstitial calls into no-ops.
        activityInstance=null;

        // Removes a queued expiry, since it would otherwise still run after the helper is torn
        // down.
        StopInvalidationHandler();


    }


    //show interstitials
    private boolean StandardInterstitialReadyAndPlayed(){

        // Cancels the expiry before show, so the ad on screen is not cleared mid-display. A false
        // result, after starting a load, lets the caller fall back to another format.
        if(ad_mob_interstitialAd!=null&&ad_mob_interstitialAd.isLoaded()){
            StopInvalidationHandler();
            ad_mob_interstitialAd.show();
            return true;
        }
        else{
            loadGoogleAdmobInterstitial();
        }

        return false;
    }
    public boolean IsStandardInterstitialSatAsLoaded(){

        // Null-safe, so it returns false before LoadAllInterstititalsOnStart has created the
        // A/B-test interstitial.
        if(setAsABTestInterstitial!=null&&setAsABTestInterstitial.isIntersttialLoaded()){
            return true;
        }

        return false;
    }

    private boolean CustomNativeInterstitialReadyAnPlayed(){
        // Like the standard path: shows and returns true when a native ad is loaded; otherwise
        // starts a load and returns false so the caller can try the standard ad.
        if(adMobNativeFullScreenInterstitial!=null&&adMobNativeFullScreenInterstitial.isNativeAdLoaded()){
            adMobNativeFullScreenInterstitial.ShowInterstitial();
            return true;
        }

        else{

            loadNativeFullScreenInterstitial();
        }
        return false;
    }



    //GETTERS
    public BottomScreenNative getBottomScreenNative() {
        return bottomScreenNative;
    }


    private void LogToConsole(String m){
    }
}
