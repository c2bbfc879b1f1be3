/*
 * Shows one sound from the app's list and lets the user save it or install it as ringtone, alarm,
 * notification, contact ringtone or delayed playback. The sound is chosen by the POZICIJA extra,
 * which indexes both the R.array.sound_names titles and the raw resource named sound<N+1>. Each
 * install path copies that raw resource to a folder on external storage, replaces any MediaStore
 * row for the file's path, and points RingtoneManager or the picked contact at the new row. Banner
 * ads and a native ad panel load alongside; the panel follows the shared
 * GlavnaActivity.nativeAdsManager through callbacks bound in onResume and released in onStop.
 * Flags on KlasaAplikacije (ss, ssStop, zoviNaOnResume and the other stop flags) let onStop
 * release the shared player and schedule an interstitial only when all the listed screens report
 * stopped.
 */
package com.oblarex.bestclassicalmusicringtones;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.NativeAdHelpers.NativeAdsManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class SingleSound extends Activity{
	/**
	 * Labels for the timer wheel. startAlert maps the chosen index to seconds with its own switch,
	 * so both must keep the same order and the same 15 entries, indices 0 to 14. Example: index 7
	 * shows "1 min" and startAlert uses 60 seconds.
	 */
	public static final String[] DefaultVrednosti={"5 sec","10 sec","15 sec","20 sec","25 sec","30 sec","45 sec","1 min","2 min","5 min","10 min","20 min","30 min","45 min","1 h"};
	/**
	 * Request code passed to startActivityForResult in postaviKontaktRingtone and matched in
	 * onActivityResult to recognize the contact picker's reply.
	 */
	private static final int RINGTONE_CONTACT = 7;
	/**
	 * Zero-based index of the shown sound, parsed from the POZICIJA extra in onCreate. It indexes
	 * ImenaZvukova and builds the raw resource name sound<pozicija+1>, so 0 selects the title at
	 * index 0 and raw resource sound1.
	 */
	private int pozicija;
	String imeAplikacije;
	String idAplikacije;
	String author_id;
	Button backBtn;
	Button share;
	/**
	 * MediaStore URI of the row last inserted by postaviRingtone, postaviAlarmTone or
	 * postaviNotificationTone. onActivityResult declares its own local of the same name and does
	 * not touch this field.
	 */
	private Uri newUri;
	private Dialog widgetDialog;
	private Dialog notifDijalog;
	private Dialog timerDialog;
	private String[] ImenaZvukova;
	/**
	 * Wheel index recorded when scrolling finishes. startAlert reads it both for the delay and for
	 * the toast label.
	 */
	private int pozicijaTocka;
	/**
	 * Becomes true at the end of the first onResume. Because of this, the native ad refresh in
	 * onResume runs only on later resumes, never on the first one after onCreate.
	 */
	public boolean prosaoInicijalnoKrozOnResume = false;
	
	//REKLAME
	Button WidgetCancelButton;
	Button TimerButton;
	Button TimerCancelButton;
	private com.google.android.gms.ads.AdView adView;	
	private AdView FBadView;
	private LinearLayout layoutForBanner;
	RelativeLayout freeAppOfTheDayAdView;  //Ako je ovo vidljivo sadrzi text ili video, prikazuje se pritiskom na gift
	RelativeLayout freeAppOfTheDayButton; //Poklon ikonica za promo
	RelativeLayout nativeAdDeo;
	//KRAJ
	boolean uRedjajSaKarticom=true;





//METODE ZA REKLAME _----------------------------------------------------------------------------------------------------------------------------
	
//REKLAME BANERI
	public void UcitajBannere()
	{
		
        // Loads an AdMob smart banner and a Facebook banner at the same time. Whichever reports
        // loaded first is placed into lin_AdMob2, and the AdMob request built here is sent again
        // if the Facebook banner fails.
        adView=new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        layoutForBanner=(LinearLayout)findViewById(R.id.lin_AdMob2);
		AdRequest adRequestForBanner = new AdRequest.Builder()
		.build();
		adView.loadAd(adRequestForBanner);
		adView.setAdListener(new AdListener() {
			
			@Override
			public void onAdOpened() {
				return;			
				}
			
			@Override
			public void onAdLoaded() {
				// The child-count check keeps one banner in the container. It also avoids adding a
				// view that already has a parent, which makes addView throw IllegalStateException
				// on a repeated load callback.
				if(layoutForBanner.getChildCount()==0)
					{
						 layoutForBanner.addView(adView);
					}
					return;			
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				 
			}

			@Override
			public void onAdClosed() {
				return;
			}

			@Override
			public void onAdLeftApplication() {
				return;
			}

		});
		
		
	FBadView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		FBadView.setAdListener(new com.facebook.ads.AdListener()
		{
			@Override
			public void onError(Ad ad, AdError adError) {
				
				// Fallback path: a Facebook banner error resends the same AdMob request captured
				// from the enclosing method, so an AdMob banner can still fill the container.
				adView.loadAd(adRequestForBanner);
				Log.i("Reklame", "NIJE Ucitan FACEBOOK baner");
				
			}

			@Override
			public void onAdLoaded(Ad arg0) {
				Log.i("Reklame", "Ucitan FACEBOOK baner");
				if(layoutForBanner.getChildCount()==0)
				{
					 layoutForBanner.addView(FBadView);
				}
				
			}

			@Override
			public void onAdClicked(Ad arg0) {
				Log.i("Reklame", "KLIKNUT FACEBOOK baner");

				
			}
		
		});
		
		
		FBadView.loadAd();
		
		return;
	}
	
	

	//FLURRY METODE
	@Override
	protected void onStart()   
	{		
		super.onStart();
		// Flurry is initialised on every onStart before the session opens. onStop closes the
		// session with onEndSession.
		String flurryAnalyticsID="YOUR_FLURRY_API_KEY";
        FlurryAgent.init(this, flurryAnalyticsID);
        FlurryAgent.onStartSession(this);
	}
	@Override
	protected void onDestroy() 
	{
		// Ad views are destroyed inside a try that swallows any exception. That way the
		// application's ss reference is still cleared and super.onDestroy still runs.
		try
		{
			if(FBadView!=null)
			{
				FBadView.destroy();
			}
			if(adView!=null)
			{
				adView.destroy();
			}
		}
		catch(Exception ex)
		{
			
		}
		
		
		((KlasaAplikacije)getApplication()).ss=null;
		super.onDestroy();
	}
	
	/**
	 * Asks the shared native ads manager to drop its callbacks when the manager exists. Called
	 * from onStop and paired with veziCallbackoveZaNativeOglas in onResume.
	 */
	public void otkaciCallbackoveZaNativeOglas()
	{
		if(GlavnaActivity.nativeAdsManager!=null)
		{
			GlavnaActivity.nativeAdsManager.otkaciCallBackove();
		}
	}
	
	/**
	 * Registers a callback so that both a newly loaded ad and a destroyed ad rerun
	 * nastelujFreeAppOfTheDay. That keeps the gift button and native area matched to the manager's
	 * current ad.
	 */
	public void veziCallbackoveZaNativeOglas()
	{
		if(GlavnaActivity.nativeAdsManager!=null)
		{
			GlavnaActivity.nativeAdsManager.setCallback(new NativeAdsManager.nativeAdInterface()
			{
				
				@Override
				public void nativeAdLoaded() 
				{
					nastelujFreeAppOfTheDay();
				}

				@Override
				public void nativeAdDestroyed() {
					nastelujFreeAppOfTheDay();
					
				}
			});
		}
	}
	
	
	@Override
	protected void onStop()
	{
		// Releases the native callbacks and ends the Flurry session before marking this screen
		// stopped in the shared application object.
		otkaciCallbackoveZaNativeOglas();
		FlurryAgent.onEndSession(this);
		
		((KlasaAplikacije)getApplication()).ssStop=true;
		// After 300 ms the task checks the stop flags again. If gaStop, ssStop, aaStop and raStop
		// are all still set, it releases and nulls the shared MediaPlayer, tells the next onResume
		// to request an interstitial, and rebuilds the main screen's background image IDs. The
		// delay gives a screen that resumes in the meantime time to clear its flag, as this class
		// does with ssStop. Any exception inside the task is caught and ignored.
		final Handler hn=new Handler();
		hn.postDelayed(new Runnable() 
		{
			  public void run() 
			  { 
				  try
				  { 
					  if(((KlasaAplikacije)getApplication()).gaStop&&((KlasaAplikacije)getApplication()).ssStop&&((KlasaAplikacije)getApplication()).aaStop
							&&((KlasaAplikacije)getApplication()).raStop )
					  {
						((KlasaAplikacije)getApplication()).zoviNaOnResume=true;
						if(MediaPlayerClass.globalniPlayer!=null)
						{
							MediaPlayerClass.globalniPlayer.release();
						}
						MediaPlayerClass.globalniPlayer=null;
						if(((KlasaAplikacije)getApplication()).ga!=null)
						{
							//ZOVI SLIKE U BACKGROUND
							((KlasaAplikacije)getApplication()).ga.backgroundImagesRIDs=new int[((KlasaAplikacije)getApplication()).ga.numberOfSounds+1];
							// Fills numberOfSounds+1 entries with the drawable IDs widget_normal_1
							// onward. With numberOfSounds 3, for example, the array holds the IDs
							// of widget_normal_1 to widget_normal_4. A name with no matching
							// drawable stores 0, and the list adapter is notified afterwards so it
							// redraws.
							for (int i = 0; i < ((KlasaAplikacije)getApplication()).ga.numberOfSounds+1; i++)
							{
								String pozSlikeID="widget_normal_"+(i+1);
								int pozResID=getResources().getIdentifier(pozSlikeID, "drawable", getPackageName() );
								((KlasaAplikacije)getApplication()).ga.backgroundImagesRIDs[i]=pozResID;
							}
									((KlasaAplikacije)getApplication()).ga.ringtonesCustomListAdapter.notifyDataSetChanged();
						}
						
								
					  }	  
				  }
				  catch(Exception ex)
				  {
					  
				  }
			  } 
		}, 300);
	    super.onStop();
	}
	
	@Override
	protected void onResume()
	{
		((KlasaAplikacije)getApplication()).ssStop=false;
		// zoviNaOnResume is set by the delayed stop check in onStop. The interstitial is requested
		// once and the flag is then cleared, so the next resume does not repeat it.
		if(((KlasaAplikacije)getApplication()).zoviNaOnResume)
		{
			CallInterstitialOnResume();
			((KlasaAplikacije)getApplication()).zoviNaOnResume=false;
		}
		// If the expanded native panel was still open when the screen went away, the manager's
		// OglasOdgledanRefreshujGa is called. This is skipped on the first resume after onCreate.
		if(freeAppOfTheDayAdView.getVisibility()==View.VISIBLE && prosaoInicijalnoKrozOnResume)
		{
			if(GlavnaActivity.nativeAdsManager!=null)
			{
				Log.i("test_native","Refreshuj add");
				GlavnaActivity.nativeAdsManager.OglasOdgledanRefreshujGa();
			}
		}
		
		// The panel state is recomputed before the callbacks are re-attached, so an ad that loaded
		// while this screen was stopped still shows.
		nastelujFreeAppOfTheDay();
		
		veziCallbackoveZaNativeOglas();
		prosaoInicijalnoKrozOnResume=true;
		super.onResume();
	}
	//KRAJ FLURRY
	
	//REKLAME NATIVE
	public void nastelujVieweZaNativeAdReklamu()
	{
		

		// Fills the native views from the manager's current Facebook NativeAd; with no ad, the
		// whole native area is hidden instead. A null or empty social context or body uses
		// INVISIBLE rather than GONE, so those views keep their layout space.
		NativeAd tempNA=null;
		if(GlavnaActivity.nativeAdsManager!=null)
		{
			tempNA=GlavnaActivity.nativeAdsManager.getFacebookNativeAdObject();
		}
		
		
		if(tempNA!=null)
		{
			String titleForAd=tempNA.getAdTitle();
			tempNA.getAdSubtitle();
			String socContext=tempNA.getAdSocialContext();
			NativeAd.Image iconForAd=tempNA.getAdIcon();
			String titleForAdButton=tempNA.getAdCallToAction();
			String textForAdBody=tempNA.getAdBody();
			
			TextView nativeTitle=(TextView) findViewById(R.id.nativeAdtitle_txt);
			TextView nativeSubTitle=(TextView) findViewById(R.id.native_ad_subtitle);
			TextView nativeSocContext=(TextView) findViewById(R.id.nativeAdSocialContext);
			TextView nativeAdDescription=(TextView) findViewById(R.id.nativeAdDescription);
			TextView sponsoredAdLabel=(TextView) findViewById(R.id.sponsoredAdLabel);
			TextView labelForAdButton=(TextView) findViewById(R.id.labelForAdButton);

			ImageView nativeAdIcon=(ImageView) findViewById(R.id.native_ad_icon);
			RelativeLayout nativeAdButton=(RelativeLayout) findViewById(R.id.native_adButton);

			MediaView mediaView=(MediaView) findViewById(R.id.mediaCoverView);

			
			nativeTitle.setText(titleForAd);
			 if(socContext==null || socContext.equals(""))
			 {
				 nativeSocContext.setVisibility(View.INVISIBLE);
			 }
			 else
			 {
				 nativeSocContext.setVisibility(View.VISIBLE);
				 nativeSocContext.setText(socContext);
			 }
			  if(textForAdBody==null || textForAdBody.equals(""))
				 {
					nativeAdDescription.setVisibility(View.INVISIBLE);
				 }
			 else
			 {
				 	nativeAdDescription.setVisibility(View.VISIBLE);
					nativeAdDescription.setText(textForAdBody);
			}
			labelForAdButton.setText(titleForAdButton);
			mediaView.setNativeAd(tempNA);
			NativeAd.downloadAndDisplayImage(iconForAd, nativeAdIcon);
			
			List<View> clickableList=new ArrayList<View>();
			clickableList.add(nativeTitle);
			clickableList.add(nativeAdButton);
			clickableList.add(mediaView);
			clickableList.add(nativeSubTitle);
			clickableList.add(nativeSocContext);
			clickableList.add(nativeAdDescription);
			clickableList.add(nativeAdIcon);
			clickableList.add(sponsoredAdLabel);
			clickableList.add(freeAppOfTheDayAdView);

			
			 // Any earlier binding is removed first, with errors ignored, because this method runs
			 // again on every resume and manager callback. The ad is then bound to the panel, with
			 // every listed view clickable.
			 try
		     {
				 tempNA.unregisterView();
		     }
			 catch(Exception ex)
			 {
				 
			 }
			    tempNA.registerViewForInteraction(freeAppOfTheDayAdView, clickableList);
			   
			// The close button hides the expanded panel with the slide-down animation. That hide
			// path also asks the manager to refresh the ad.
			ImageButton closeButton=(ImageButton) findViewById(R.id.native_close_button );
			closeButton.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					PodesiVidljivostFreeAppOfTheDaySaAnimacijom(false);
					return;
				}
			});
		}
		else
		{
			 PodesiVidljivostNativeDela(false);
		}
		 return;
	}

	public void PodesiVidljivostFreeAppOfTheDayView(boolean vidljiva)
	{
		if(vidljiva)
		{
			freeAppOfTheDayAdView.setVisibility(View.VISIBLE);
		}
		else
		{
			freeAppOfTheDayAdView.setVisibility(View.GONE);
		}
		return;
	}
	
	
	/**
	 * True from onAnimationStart to onAnimationEnd of a show or hide animation. While it is true,
	 * every new show or hide request is dropped.
	 */
	boolean animacijaUtoku=false;

	/**
	 * Showing makes the panel VISIBLE first and then slides it up. Hiding slides it down and sets
	 * GONE only in onAnimationEnd, so the panel stays on screen while it moves; finishing a hide
	 * also asks the manager to refresh the ad. A show request made during an animation fails the
	 * first test and is blocked by the else-if too, so nothing happens.
	 */
	public void PodesiVidljivostFreeAppOfTheDaySaAnimacijom(boolean vidljiva)
	{
		if(vidljiva && !animacijaUtoku )
		{
			freeAppOfTheDayAdView.setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.transition_up);
			freeAppOfTheDayAdView.clearAnimation();
			freeAppOfTheDayAdView.setAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() 
			{
					public void onAnimationEnd(Animation arg0) 
					{
						animacijaUtoku=false;
					}
					public void onAnimationRepeat(Animation arg0) 
					{
					}
					public void onAnimationStart(Animation arg0)
					{
						animacijaUtoku=true;
					}
				
			});
			freeAppOfTheDayAdView.startAnimation(anim);
		}
		else if( !animacijaUtoku  )
		{
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.transition_down);
			freeAppOfTheDayAdView.clearAnimation();
			freeAppOfTheDayAdView.setAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() 
			{
					public void onAnimationEnd(Animation arg0) 
					{
						freeAppOfTheDayAdView.setVisibility(View.GONE);
						animacijaUtoku=false;
						Log.i("test_native","on anim end");
						if(GlavnaActivity.nativeAdsManager!=null)
						{
							Log.i("test_native","Refreshuj add");
							GlavnaActivity.nativeAdsManager.OglasOdgledanRefreshujGa();
						}
						
					}
					public void onAnimationRepeat(Animation arg0) 
					{
					}
					public void onAnimationStart(Animation arg0)
					{
						animacijaUtoku=true;
					}
				
			});
			freeAppOfTheDayAdView.startAnimation(anim);

		}
		return;
	}
	
	/**
	 * Shows or hides the gift button and the native area together, so the button never appears
	 * without the area it opens.
	 */
	public void PodesiVidljivostNativeDela(boolean vidljiv)
	{
		if(vidljiv)
			{
				freeAppOfTheDayButton.setVisibility(View.VISIBLE);
				nativeAdDeo.setVisibility(View.VISIBLE);
			}
		else
			{
				freeAppOfTheDayButton.setVisibility(View.GONE);
				nativeAdDeo.setVisibility(View.GONE);
			}
		return;
	}
	
	/**
	 * Puts wave_animation on the gift image and starts it. The cast requires that drawable to be
	 * an AnimationDrawable; any other drawable throws ClassCastException.
	 */
	public void PokreniGiftAnim()
	{
		ImageView gift=(ImageView)findViewById(R.id.gift_iv);
		gift.setImageResource(R.drawable.wave_animation);
		AnimationDrawable anim=(AnimationDrawable)gift.getDrawable();
		anim.start();
		return;
	}
	/**
	 * Replaces the gift image with a fresh wave_animation drawable, which is not started, and
	 * clears any view animation.
	 */
	public void ZaustaviGiftAnim()
	{
		ImageView gift=(ImageView)findViewById(R.id.gift_iv);
		gift.setImageResource(R.drawable.wave_animation);
		gift.clearAnimation();
		return;
	}
	
	/**
	 * Returns true when at least one network whose type name is WIFI or MOBILE, ignoring case, is
	 * both connected and available. Other network types are not counted, and a missing
	 * ConnectivityManager gives false.
	 */
	public boolean isOnline()
	{
	     boolean connected = false;
	     ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	     if (cm != null) 
	     {
	    	 NetworkInfo[]  netInfo = cm.getAllNetworkInfo(); 
	    	 for (NetworkInfo ni : netInfo) 
	    	 { 
		    	 if (
		    			 (ni.getTypeName().equalsIgnoreCase("WIFI"))||(ni.getTypeName().equalsIgnoreCase("MOBILE"))

		    		)
		    		      if (ni.isConnected() && ni.isAvailable()) 
	    				  { 
		    				  connected = true; 
	    				  } 
	    	 }
	    	 return connected;
		}
	     return false;
	}

	/**
	 * With a loaded ad and a connection, this fills the views and shows the gift button and native
	 * area; otherwise it hides both. In both branches the expanded panel is set GONE without
	 * animation, so the user must tap the gift to open it.
	 */
	public void nastelujFreeAppOfTheDay()  
	{
		
		boolean postojiUcitanFacebookNativeAd=false;
		
		if(GlavnaActivity.nativeAdsManager!=null && GlavnaActivity.nativeAdsManager.getFacebookNativeAdObject()!=null)
		{
			postojiUcitanFacebookNativeAd=true;
		}
		
		if( postojiUcitanFacebookNativeAd && isOnline() )
		{
			nastelujVieweZaNativeAdReklamu();
			PodesiVidljivostFreeAppOfTheDayView(false);
			PodesiVidljivostNativeDela(true);
		}
		else
		{
			PodesiVidljivostFreeAppOfTheDayView(false);
			PodesiVidljivostNativeDela(false);
		}
		return;
	}
	
	//KRAJ REKLAMA
	
	
	@Override 
	public void onActivityResult(int reqCode, int resultCode, Intent data)
	{
	    super.onActivityResult(reqCode, resultCode, data);
	    
	    switch (reqCode) {
	    case RINGTONE_CONTACT:
	        // Back or cancel from the picker leaves the contact untouched.
	        if(resultCode == RESULT_OK) //odabrao kontakt i stisnuo ok
	        {   
	        	// Only RESULT_OK reaches this point, so data carries the picked contact's URI. Its
	        	// last path segment is the contact ID that is written below as raw_contact_id.
	        	Uri contactData = data.getData();
		        String contactId = contactData.getLastPathSegment();
		        File sdCard = Environment.getExternalStorageDirectory();
				// Copies the sound into Sound Board Sounds/RingtoneContact and registers it in
				// MediaStore as ringtone-only, with audio/mp3, the file size and the app name as
				// artist. The new row's URI then becomes the contact's custom_ringtone.
				File dir = new File (sdCard.getAbsolutePath() + "/"+"Sound Board Sounds/RingtoneContact");
				dir.mkdirs();
				try{
					File k  = new File(dir, ImenaZvukova[pozicija] + ".mp3");
					// The file is written first, so the row records its full size.
						OutputStream output = new FileOutputStream(k);
						String zvuciID="sound"+(pozicija+1);
						int resID=getResources().getIdentifier(zvuciID, "raw", getPackageName() );
						InputStream in = getResources().openRawResource(resID);
						copyFile(in, output);
						in.close();
						output.flush();
						output.close();
				
					ContentValues values = new ContentValues();
					values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
					values.put(MediaStore.MediaColumns.TITLE, ImenaZvukova[pozicija]);
					values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
					values.put(MediaStore.MediaColumns.SIZE,k.length() );
					values.put(MediaStore.Audio.Media.ARTIST, getResources().getString(R.string.app_name));
					values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
					values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
					values.put(MediaStore.Audio.Media.IS_ALARM, false);
					values.put(MediaStore.Audio.Media.IS_MUSIC, false);
					Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
					

					
					// Removing any row with the same DATA path before inserting avoids two
					// MediaStore entries when the same sound is set again; insert then returns a
					// fresh URI.
					getContentResolver().delete(uri,MediaStore.MediaColumns.DATA + "=?",new String[] { k.getAbsolutePath() });
					
					Uri newUri= getContentResolver().insert(uri, values);
					
					
										
					String[] PROJECTION = new String[] {
					        ContactsContract.Contacts._ID,
					        ContactsContract.Contacts.DISPLAY_NAME,
					        ContactsContract.Contacts.HAS_PHONE_NUMBER };
							
					
					// Only the first row of the contact query is used. When the cursor is empty,
					// the contact is not updated and no toast is shown.
					Cursor c = managedQuery(contactData, PROJECTION, null, null, null); 
			        if (c.moveToFirst()) 
			        {
	                    
	                    String name = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
	                    String contactIdStr  = 	 c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
			           	Uri myPerson = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactIdStr);
	                    ContentValues localContentValues=new ContentValues();
	                    localContentValues.put("raw_contact_id", contactId);
	                    localContentValues.put("custom_ringtone", newUri.toString());
	                    // Writes custom_ringtone on the contact row addressed by the ID read from
	                    // the cursor.
	                    getContentResolver().update(myPerson, localContentValues, null, null);
	                    
	                    Toast.makeText(getApplicationContext(),ImenaZvukova[pozicija]+" "+getApplicationContext().getResources().getString(R.string.set_as_contact_ringtone)+" "+getApplicationContext().getResources().getString(R.string.for_contact)+" "+name,Toast.LENGTH_LONG).show();
	                }
							
				
					}
				catch(Exception e)
				{
					// Any failure, from the file copy through the contact update, is only logged
					// with its message; the user sees no toast.
					Log.e("tag", String.valueOf(e.getMessage()));
				}
				
				
	        	
	            
	        }
	        break;
		default:break;
	    }
	}
	
	
	
	

	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_singlesound);
		PokreniGiftAnim();
		
		//NATIVE
		freeAppOfTheDayAdView=(RelativeLayout) findViewById(R.id.freeAppOfTheDayAdView);
		freeAppOfTheDayButton=(RelativeLayout) findViewById(R.id.freeAppOfTheDayButton);
		nativeAdDeo=(RelativeLayout) findViewById(R.id.native_adDeo);
		freeAppOfTheDayButton.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{		
				if(freeAppOfTheDayAdView.getVisibility()==View.VISIBLE)
				{
					PodesiVidljivostFreeAppOfTheDaySaAnimacijom(false);
				}
				else
				{
					PodesiVidljivostFreeAppOfTheDaySaAnimacijom(true);
				}
				return;
			}
		});
		
		// The native area starts hidden; onResume calls nastelujFreeAppOfTheDay later to show it
		// when an ad is ready.
		PodesiVidljivostNativeDela(false);
		
		//BANERI
			UcitajBannere();
		
		((KlasaAplikacije)getApplication()).ss=this;
		TelephonyManager tm = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE));
		Log.i("testzakarticu", Integer.toString( tm.getSimState()) );
		// With no SIM, or a SIM in unknown state, the ringtone and contact-ringtone options are
		// hidden. uRedjajSaKarticom is also cleared so postaviNotificationTone takes its
		// toast-only path.
		if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT || tm.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN) {
		   // the device has no sim card
			RelativeLayout setAsRingtone = (RelativeLayout) findViewById(R.id.ringtone);
			RelativeLayout setAsContactRingtone = (RelativeLayout) findViewById(R.id.contact_ringtone);	
			setAsRingtone.setVisibility(View.GONE);
			setAsContactRingtone.setVisibility(View.GONE);

				Log.i("testzakarticu", "nema karticu");
				uRedjajSaKarticom=false;
			
		}
		else
		{
			Log.i("testzakarticu", "ima karticu");
			uRedjajSaKarticom=true;
			
		}
		
		// POZICIJA must be a string holding a valid index into sound_names. A missing extra throws
		// NullPointerException and a non-numeric one throws NumberFormatException, so onCreate
		// does not finish in either case.
		String pozicijaString=getIntent().getStringExtra("POZICIJA");
		pozicija=Integer.valueOf(pozicijaString.toString());
		//------------------------
		backBtn=(Button) findViewById(R.id.backButton); 
		share=(Button) findViewById(R.id.sharebtn);
	
		author_id=getResources().getString(R.string.author_id);
		//KREIRAJ IMENA ZVUKOVA
		
		
		TextView singleSoundTitle=(TextView) findViewById(R.id.title);
		singleSoundTitle.setSelected(true);
		ImenaZvukova=getResources().getStringArray(R.array.sound_names);
		
		singleSoundTitle.setText(ImenaZvukova[pozicija]);
		
		//KRAJ IMENA
		
		//MODALNI DIJALOG
		widgetDialog = new Dialog(SingleSound.this,R.style.Theme_CustomDialog);
		// The widget, notification and timer dialogs are all built once here and shown later. Each
		// one fills the screen width, blurs what is behind it, and closes on a touch outside.
		widgetDialog.setTitle(R.string.set_as_widget);
	    widgetDialog.setContentView(R.layout.widget_dialog);
	    widgetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
	    widgetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
	    	    
	    widgetDialog.setCanceledOnTouchOutside(true);
	    WidgetCancelButton=(Button) widgetDialog.findViewById(R.id.widget_dialog_cancel_button);
	    WidgetCancelButton.setOnClickListener(new	View.OnClickListener() 
	    	{ 
        	public void onClick(View v) 
        		{
        			widgetDialog.dismiss();
        		}
        		
	    	} ); 
	    
	    
		
		//DIJALOG ZA NOTIF 
	    
	    notifDijalog = new Dialog(SingleSound.this,R.style.Theme_CustomDialog);
	    notifDijalog.setTitle(R.string.set_as_notification);
	    notifDijalog.setContentView(R.layout.notif_dialog2);
	    notifDijalog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
	    notifDijalog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
	    notifDijalog.setCanceledOnTouchOutside(true);
	    
	    // The checkbox writes "1" or "0" to the private file notif_disabled.
	    // postaviNotificationTone reads that file, and "1" makes it skip the SMS app dialog.
	    final CheckBox NotifDisableCheckBox=(CheckBox)notifDijalog.findViewById(R.id.notif_check_box); 
	    //CHECKED CHANGER
	    NotifDisableCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
	    {
	    	@Override

	    	public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
	    	{
	    		if(isChecked)
	    		{
	    			write("1","notif_disabled");
	    		}
	    		else
	    		{
	    			write("0","notif_disabled");
	    		}
	    	}
	    });
	    
	    Button OkButton=(Button) notifDijalog.findViewById(R.id.notif_dijalog_ok_button);
	    OkButton.setOnClickListener(new	View.OnClickListener() 
	    	{ 
        	public void onClick(View v) 
        		{
        			notifDijalog.dismiss();
        	}
        		
	    }); 
	    
	    Button TakeMeThereButton=(Button) notifDijalog.findViewById(R.id.notif_dijalog_take_me);
	    TakeMeThereButton.setOnClickListener(new	View.OnClickListener() 
	    	{ 
        	public void onClick(View v) 
        		{
        			startSoundSettingsIntent();
        	}
        		
	    }); 
	    
	    // However the notification dialog closes (OK, an outside touch or back), the confirmation
	    // toast appears. After one second it is cancelled and an INTERSTITIAL_ON_SET interstitial
	    // is requested, provided the main screen object exists.
	    notifDijalog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				final Toast toast=Toast.makeText(getApplicationContext(),ImenaZvukova[pozicija]+" "+getApplicationContext().getResources().getString(R.string.set_as_notification), Toast.LENGTH_LONG);
				toast.show();
				final Handler hn=new Handler();
				hn.postDelayed(new Runnable() {
						@Override
						public void run() {
							toast.cancel();
							if(((KlasaAplikacije)getApplication()).ga!=null)
							{
									((KlasaAplikacije)getApplication()).ga.CallInterstitialForSpecificLoaction(SingleSound.this, "INTERSTITIAL_ON_SET");
		        						
							}	  
						}
				}, 1000);
			}
		});
	    
	   
	    
	    // Timer dialog: the wheel picks a delay and the time button schedules playback through
	    // startAlert.
	    timerDialog = new Dialog(SingleSound.this,R.style.Theme_CustomDialog);
	    
		timerDialog.setTitle(R.string.set_timer);
	    timerDialog.setContentView(R.layout.timer_dialog);
	    timerDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
	    timerDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);	    
	   
	    timerDialog.setCanceledOnTouchOutside(true);
	    
	    
	    
	    TimerButton=(Button) timerDialog.findViewById(R.id.dialog_time_button);
	    TimerButton.setOnClickListener(new	View.OnClickListener() 
	    	{ 
        	public void onClick(View v)
        		{
        			// startAlert runs before the dialog is dismissed, so it reads the wheel index
        			// that is current at the moment of the tap.
        			startAlert(v);
        			timerDialog.dismiss();
        	}
        		
	    } 
	    );
	    
	    TimerCancelButton=(Button)timerDialog.findViewById(R.id.dialog_cancel_button);
	    TimerCancelButton.setOnClickListener(new	View.OnClickListener() 
	    	{ 
        	public void onClick(View v) 
        		{
        			timerDialog.dismiss();
        			// Cancelling the timer also requests the INTERSTITIAL_ON_SET interstitial, the
        			// same as a successful install.
        			if(((KlasaAplikacije)getApplication()).ga!=null)
        			{
	        			((KlasaAplikacije)getApplication()).ga.CallInterstitialForSpecificLoaction(SingleSound.this, "INTERSTITIAL_ON_SET");
        				
        			}
        	}
        		
	    }); 
	    
	    // The wheel is non-cyclic and starts at index 0, and pozicijaTocka is reset to match. If
	    // the user never scrolls, the timer therefore uses 5 seconds.
	    WheelView dialog_wheel=(WheelView)timerDialog.findViewById(R.id.timer_wheel);
	    dialog_wheel.setViewAdapter(new ArrayWheelAdapter<String>(getApplicationContext(), DefaultVrednosti));
	    dialog_wheel.setCyclic(false);
	    dialog_wheel.setCurrentItem(0);
	    pozicijaTocka=0;
	    
	    OnWheelScrollListener minScrollListener = new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				
				// The index is taken only when a scroll finishes, so pozicijaTocka keeps the last
				// settled position rather than any intermediate one.
				pozicijaTocka= dialog_wheel.getCurrentItem();
				
			}
		};
	     

		dialog_wheel.addScrollingListener(minScrollListener);
		
		imeAplikacije=getResources().getString(R.string.app_name);
		idAplikacije=getResources().getString(R.string.app_id);
		
		share.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Shares the app name and a Play Store link built from the app_id string.
				share(imeAplikacije+" android app","https://play.google.com/store/apps/details?id="+idAplikacije);
			}
		});
		
		
		backBtn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// finish comes before overridePendingTransition, so the zoom-back animation
				// applies to this screen's exit.
				finish();
				overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
			}
					
					
		});
		
		
	}
	/**
	 * Returns the default SMS app's package on KitKat and later. It returns null before KitKat,
	 * when no default is set, when the default is com.android.mms, or on any exception. A null
	 * result makes postaviNotificationTone show only a toast and makes startSoundSettingsIntent do
	 * nothing.
	 */
	public String GetDefaultSmsPackage()
	{
		try
		{
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return null;
		    String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(this);
		    if (defaultSmsPackage != null)
		    {
		    	if(defaultSmsPackage.equals("com.android.mms"))
		    	{
		    		return null;
		    	}
		    	else
		    	{
		    		return defaultSmsPackage;
		    	}
		    	
		    } 
		}
		catch(Exception ex)
		{
			return null;
		}
	    return null;
	}
	
	/**
	 * Opens the default SMS app's launch activity so the user can choose the tone inside that app.
	 */
	public void startSoundSettingsIntent()
	{
		String defaultSMSPackage=GetDefaultSmsPackage();
		if(defaultSMSPackage!=null)
		{
		 Intent launchIntent = getPackageManager().getLaunchIntentForPackage(defaultSMSPackage);
		 startActivity(launchIntent);
		}
	}
	
	/**
	 * Each call increments a counter stored in the private file timerIntentId and uses it as the
	 * PendingIntent request code, so a new timer does not cancel an earlier pending one.
	 * Integer.valueOf throws if the file does not hold a number.
	 */
	public void startAlert(View view) {
		 
		String intentID=read("timerIntentId");		 
		int intentIDInt=Integer.valueOf(intentID) ;
		intentIDInt++;
		intentID=Integer.toString(intentIDInt);
		write(intentID,"timerIntentId");
		//Vreme prebaci u sekunde
		int vremeAlarma=0;
		// Converts the wheel index to seconds in step with DefaultVrednosti; for example, index 9
		// ("5 min") gives 300. An index outside 0 to 14 leaves 0, which sets the trigger to the
		// current time.
		switch (pozicijaTocka) 
		{
		case 0:
			vremeAlarma=5;
			break;
		case 1:
			vremeAlarma=10;
			break;
		case 2:
			vremeAlarma=15;
			break;
		case 3:
			vremeAlarma=20;
			break;
		case 4:
			vremeAlarma=25;
			break;
		case 5:
			vremeAlarma=30;
			break;
		case 6:
			vremeAlarma=45;
			break;
		case 7:
			vremeAlarma=60;
			break;
		case 8:
			vremeAlarma=120;
			break;
		case 9:
			vremeAlarma=300;
			break;
		case 10:
			vremeAlarma=600;
			break;
		case 11:
			vremeAlarma=1200;
			break;
		case 12:
			vremeAlarma=1800;
			break;
		case 13:
			vremeAlarma=2700;
			break;
		case 14:
			vremeAlarma=3600;
			break;		
		default:
			break;
		}	
		// POZICIJA is put here as an int, unlike the String extra that this activity reads in
		// onCreate.
		Intent intent = new Intent(this, AlarmBroadcastReceiver.class);             
		intent.putExtra("POZICIJA",pozicija );
		
		// FLAG_CANCEL_CURRENT replaces any pending intent with the same request code, and
		// FLAG_IMMUTABLE keeps the extras fixed.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), intentIDInt,intent,PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_IMMUTABLE);
		// RTC_WAKEUP uses wall-clock time and wakes the device. A 45-second choice, for example,
		// triggers 45000 ms after System.currentTimeMillis().
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// sets the alarm to x seconds from now
		alarmManager.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis() + (vremeAlarma * 1000), pendingIntent);
		final Toast toast=Toast.makeText(this,ImenaZvukova[pozicija]+" "+getApplicationContext().getResources().getString(R.string.set_to_play)+" "+DefaultVrednosti[pozicijaTocka], Toast.LENGTH_LONG);
		toast.show();
		
		final Handler hn=new Handler();
		hn.postDelayed(new Runnable() 
			{ 
				  public void run() 
				  { 
					  toast.cancel();
					  if(((KlasaAplikacije)getApplication()).ga!=null)
					  {
						  ((KlasaAplikacije)getApplication()).ga.CallInterstitialForSpecificLoaction(SingleSound.this, "INTERSTITIAL_ON_SET");
					  }
					  
				  } 
			}, 1000);
		
	}
	public void postaviRingtone(View v)
	{
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File (sdCard.getAbsolutePath() + "/"+"Sound Board Sounds/Ringtone");
		dir.mkdirs();
		try{
			File k  = new File(dir, ImenaZvukova[pozicija] + ".mp3");
			
			
					// FileOutputStream creates or truncates the target file, so setting the same
					// sound again overwrites the earlier copy.
					OutputStream output = new FileOutputStream(k);
					String zvuciID="sound"+(pozicija+1);
					// getIdentifier returns 0 when the raw resource sound<pozicija+1> does not
					// exist. openRawResource then throws and control reaches the catch, leaving
					// the output file already created but empty.
					int resID=getResources().getIdentifier(zvuciID, "raw", getPackageName() );
					InputStream in = getResources().openRawResource(resID);
					copyFile(in, output);
					in.close();
					output.flush();
					output.close();
			
			ContentValues values = new ContentValues();
				values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, ImenaZvukova[pozicija]);
				values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
				values.put(MediaStore.Audio.Media.ARTIST, "");
				values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
				values.put(MediaStore.Audio.Media.IS_ALARM, false);
				values.put(MediaStore.Audio.Media.IS_MUSIC, false);
				Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
				

				
								
				getContentResolver().delete(
					    uri,
					    MediaStore.MediaColumns.DATA + "=?",
					    new String[] { k.getAbsolutePath() }
					);
				
				 newUri= getContentResolver().insert(uri, values);
				 RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
				 
				 final Toast toast=Toast.makeText(getApplicationContext(),ImenaZvukova[pozicija]+" "+getApplicationContext().getResources().getString(R.string.set_as_ringtone), Toast.LENGTH_SHORT);
				 toast.show();
					final Handler hn=new Handler();
					hn.postDelayed(new Runnable() {
						  public void run() {
						    
							  toast.cancel();
							  if(((KlasaAplikacije)getApplication()).ga!=null)
								{
									  ((KlasaAplikacije)getApplication()).ga.CallInterstitialForSpecificLoaction(SingleSound.this, "INTERSTITIAL_ON_SET");
										
								}
						  } 
						}, 1000);
					// Only this install path logs the sound name as a Flurry event.
					FlurryAgent.logEvent(ImenaZvukova[pozicija]);
		}
		catch(Exception e)
		{
			Log.e("tag", String.valueOf(e.getMessage()));
		}
	}

	/**
	 * Follows the same copy, delete and insert sequence as postaviRingtone, using the Alarm folder
	 * and IS_ALARM, and installs the result as the default alarm tone.
	 */
	public void postaviAlarmTone(View v)
	{
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File (sdCard.getAbsolutePath() + "/"+"Sound Board Sounds/Alarm");
		dir.mkdirs();
		try{
			File k  = new File(dir, ImenaZvukova[pozicija] + ".mp3");
			
					OutputStream output = new FileOutputStream(k);
					String zvuciID="sound"+(pozicija+1);
					int resID=getResources().getIdentifier(zvuciID, "raw", getPackageName() );
					InputStream in = getResources().openRawResource(resID);
					copyFile(in, output);
					in.close();
					output.flush();
					output.close();
			
							
					ContentValues values = new ContentValues();
					values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
					values.put(MediaStore.MediaColumns.TITLE, ImenaZvukova[pozicija]);
					values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
					values.put(MediaStore.Audio.Media.ARTIST, "");
					values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
					values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
					values.put(MediaStore.Audio.Media.IS_ALARM, true);
					values.put(MediaStore.Audio.Media.IS_MUSIC, false);
					Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
					

					
					
					getContentResolver().delete(
						    uri,
						    MediaStore.MediaColumns.DATA + "=?",
						    new String[] { k.getAbsolutePath() }
						);
					
					 newUri= getContentResolver().insert(uri, values);
					 RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);		 
				
					 
					final Toast toast=Toast.makeText(getApplicationContext(),ImenaZvukova[pozicija]+" "+getApplicationContext().getResources().getString(R.string.set_as_alarm), Toast.LENGTH_SHORT);
					 toast.show();
						final Handler hn=new Handler();
						hn.postDelayed(new Runnable() {
							  public void run() {
							    
								  toast.cancel();
								  if(((KlasaAplikacije)getApplication()).ga!=null)
									{
										  ((KlasaAplikacije)getApplication()).ga.CallInterstitialForSpecificLoaction(SingleSound.this, "INTERSTITIAL_ON_SET");
											
									}
							  } 
							}, 1000);
		}
		catch(Exception e)
		{
			Log.e("tag", String.valueOf(e.getMessage()));
		}
	}
	
	/**
	 * Installs the sound as the default notification tone from folder SMSNOTIF, then chooses how
	 * to confirm. Before KitKat, without a SIM, when notif_disabled holds "1", or when
	 * GetDefaultSmsPackage returns null, it shows the toast and requests an interstitial after one
	 * second. Otherwise it opens the notification dialog with the SMS app's icon, name and guide
	 * text, because that app may use its own tone setting.
	 */
	public void postaviNotificationTone(View v)
	{
		 String defaultSMSPackage=GetDefaultSmsPackage();
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File (sdCard.getAbsolutePath() + "/"+"Sound Board Sounds/SMSNOTIF");
		dir.mkdirs();
		try{
			File k  = new File(dir, ImenaZvukova[pozicija] + ".mp3");
			
			
					OutputStream output = new FileOutputStream(k);
					String zvuciID="sound"+(pozicija+1);
					int resID=getResources().getIdentifier(zvuciID, "raw", getPackageName() );
					InputStream in = getResources().openRawResource(resID);
					copyFile(in, output);
					in.close();
					output.flush();
					output.close();
			
							
					ContentValues values = new ContentValues();
					values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
					values.put(MediaStore.MediaColumns.TITLE, ImenaZvukova[pozicija]);
					values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
					values.put(MediaStore.Audio.Media.ARTIST, "");
					values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
					values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
					values.put(MediaStore.Audio.Media.IS_ALARM, false);
					values.put(MediaStore.Audio.Media.IS_MUSIC, false);

					
					Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
					

					getContentResolver().delete(
						    uri,
						    MediaStore.MediaColumns.DATA + "=?",
						    new String[] { k.getAbsolutePath() }
						);

					 newUri= getContentResolver().insert(uri, values);
					 RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);
					 
					 // The first branch covers both old systems and devices without a SIM; both
					 // get the toast-only confirmation.
					 if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT || !uRedjajSaKarticom )
					 {
						 //ovo stari stil
						 Log.i("test", "Manji sistem od Kitkat");
							final Toast toast=Toast.makeText(getApplicationContext(),ImenaZvukova[pozicija]+" "+getApplicationContext().getResources().getString(R.string.set_as_notification), Toast.LENGTH_LONG);
							toast.show();
							final Handler hn=new Handler();
							hn.postDelayed(new Runnable() {
								  public void run() {
								    
									  toast.cancel();
									  if(((KlasaAplikacije)getApplication()).ga!=null)
										{
											  ((KlasaAplikacije)getApplication()).ga.CallInterstitialForSpecificLoaction(SingleSound.this, "INTERSTITIAL_ON_SET");
												
										}  
								  } 
								}, 1000);
							
						 
					 }
					 else
					 {
						 Log.i("test", "KitKat i na gore");
						 try
						 {
						 // read returns an empty string when the checkbox was never used, and that
						 // counts as not disabled.
						 String vrednost=read("notif_disabled");
						 if(vrednost.equals("1"))
						 {
							final Toast toast=Toast.makeText(getApplicationContext(),ImenaZvukova[pozicija]+" "+getApplicationContext().getResources().getString(R.string.set_as_notification), Toast.LENGTH_LONG);
							toast.show();
							final Handler hn=new Handler();
							hn.postDelayed(new Runnable() {
								  public void run() {
								    
									  toast.cancel();
									  if(((KlasaAplikacije)getApplication()).ga!=null)
									  	{
											  ((KlasaAplikacije)getApplication()).ga.CallInterstitialForSpecificLoaction(SingleSound.this, "INTERSTITIAL_ON_SET");
											
									  	}  
								  } 
								}, 1000); 
							 
						 }
						 else if(defaultSMSPackage==null)
						 {
							 final Toast toast=Toast.makeText(getApplicationContext(),ImenaZvukova[pozicija]+" "+getApplicationContext().getResources().getString(R.string.set_as_notification), Toast.LENGTH_LONG);
								toast.show();
								final Handler hn=new Handler();
								hn.postDelayed(new Runnable() {
									  public void run() {
									    
										  toast.cancel();
										  if(((KlasaAplikacije)getApplication()).ga!=null)
											{
												  ((KlasaAplikacije)getApplication()).ga.CallInterstitialForSpecificLoaction(SingleSound.this, "INTERSTITIAL_ON_SET");
													
											}
										  
								  } 
								}, 1000); 				 
						 }
						 else
						 {
												// The dialog is shown before its fields are filled.
												// If the package lookup fails, the method returns
												// and the dialog keeps its earlier or layout
												// content.
												UpaliDijalog();		
												try
												{
													ApplicationInfo app = getPackageManager().getApplicationInfo(defaultSMSPackage, 0);
													ImageView ikonaA=(ImageView)notifDijalog.findViewById(R.id.ikonaAplikacije);
													Drawable ikona = getPackageManager().getApplicationIcon(app);
													ikonaA.setImageDrawable(ikona);
													
													TextView imeA=(TextView) notifDijalog.findViewById(R.id.imeAplikacije);
													String ime = (String)getPackageManager().getApplicationLabel(app);
													imeA.setText(ime);
													
													
													   TextView guideView = (TextView) notifDijalog.findViewById(R.id.widgetGuide);
												        String guideTemplate=getResources().getString(R.string.set_sms_guide);
												        // The (APP NAME) placeholder in set_sms_guide is
												        // replaced by the SMS app's label, so a label X
												        // produces a guide that names X.
												        String guideText=guideTemplate.replace("(APP NAME)", ime);
												        guideView.setText(guideText);
												}
												catch (PackageManager.NameNotFoundException e) {
													return;
												}
												
											
						 }
						 // Exceptions in this confirmation step are swallowed without logging,
						 // unlike those from the install steps above.
						 Log.i("zasmssound", uri.toString());
						 }
						 catch (Exception e) {
						}
						 
					 }
		}
		catch(Exception e)
		{
			Log.e("tag", String.valueOf(e.getMessage()));
		}
	}
	
	public void UpaliDijalog()
	{
		notifDijalog.show();
	}
	
	public void postaviTimer(View v)
	{
		
		timerDialog.show();
		
	}
	
	
	
	/**
	 * Requests the INTERSTITIAL_ON_SET interstitial before showing the widget guide dialog.
	 */
	public void prikaziWidgetDialog(View v)
	{
		if(((KlasaAplikacije)getApplication()).ga!=null)
		{
			((KlasaAplikacije)getApplication()).ga.CallInterstitialForSpecificLoaction(SingleSound.this, "INTERSTITIAL_ON_SET");
				 
		}
		
		widgetDialog.show();
	}
	
	/**
	 * Opens the contacts picker. onActivityResult handles the reply under RINGTONE_CONTACT.
	 */
	public void postaviKontaktRingtone(View v)
	{
		Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, RINGTONE_CONTACT);
	}

	
	/**
	 * Back first closes an open native panel; only when the panel is hidden does back leave the
	 * screen, using the zoom-back transition.
	 */
	@Override
	public void onBackPressed()
	{
		if(freeAppOfTheDayAdView.getVisibility()==View.VISIBLE)
		{
			PodesiVidljivostFreeAppOfTheDaySaAnimacijom(false);
		}
		else
		{
			super.onBackPressed();
			overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
		}
	}
	
	/**
	 * Replaces the whole private file with the string's bytes in the default charset. Errors are
	 * printed and otherwise ignored, so callers get no sign that the write failed.
	 */
	public void write(String content,String fileName){
		try 
		{
			FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);
			
			fos.write(content.getBytes());
			
			fos.close();
			
		} 

		catch (FileNotFoundException e) {
			e.printStackTrace();
	
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Reads the private file into a buffer sized by available() and returns it as a string. A
	 * missing file or a read error returns an empty string.
	 */
	public String read(String fileName){
		String content="";
		try
		{
			FileInputStream fis = openFileInput(fileName);
			
			byte[] input = new byte[fis.available()];
			
			while (fis.read(input) != -1) 
			{
				
			}
			fis.close();
		
			content+= new String(input);
			}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return content;
	
	}
	
	/**
	 * Copies until end of stream through a 1 MB buffer; closing both streams is left to the
	 * caller.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
	    byte[] buffer = new byte[1024*1024];
	    int read;
	    while((read = in.read(buffer)) != -1){
	      out.write(buffer, 0, read);
	    }
	  }
	
	
	
	
	public void aboutApp(View v)
	{
		Intent i = new Intent(getApplicationContext(),AboutApp.class);
		startActivity(i); 
		overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
	}
	
	/**
	 * Sends plain text through the system chooser, titled Share.
	 */
	public void share(String subject,String text)
	{
		final Intent intent = new Intent(Intent.ACTION_SEND);

		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT,text);
		this.startActivity(Intent.createChooser(intent, "Share"));
	}
	
	/**
	 * Unlike the install methods, this first checks that external storage is mounted writable. It
	 * saves into a folder named after the app name string and does not touch MediaStore.
	 */
	public void saveSound(View v)
	{
		if(SDCardPresent())
		{
			File sdCard = Environment.getExternalStorageDirectory();
			File dir = new File (sdCard.getAbsolutePath() + "/"+imeAplikacije);
			dir.mkdirs();
			try{
				File k  = new File(dir, ImenaZvukova[pozicija] + ".mp3");
				
				
				
						OutputStream output = new FileOutputStream(k);
						String zvuciID="sound"+(pozicija+1);
						int resID=getResources().getIdentifier(zvuciID, "raw", getPackageName() );
						InputStream in = getResources().openRawResource(resID);
						copyFile(in, output);
						in.close();
						output.flush();
						output.close();
				
				
				Toast.makeText(this,getApplicationContext().getResources().getString(R.string.sound)+" "+ImenaZvukova[pozicija]+" "+getApplicationContext().getResources().getString(R.string.saved)+" "+imeAplikacije, Toast.LENGTH_LONG).show();
			}
			catch(Exception e)
			{
				Log.e("tag", String.valueOf(e.getMessage()));
			}
		}
		else 
		{ 
			Toast.makeText(this, "External memory not available!", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Returns true only for MEDIA_MOUNTED; storage mounted read-only, or in any other state,
	 * returns false.
	 */
	public boolean SDCardPresent()
	{
		String state = Environment.getExternalStorageState();
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		if (Environment.MEDIA_MOUNTED.equals(state))
		{
		    mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
		{
		    mExternalStorageAvailable = true;
		    mExternalStorageWriteable = false;
		} else
		{
		    mExternalStorageAvailable = mExternalStorageWriteable = false;
		}
		return (mExternalStorageAvailable&&mExternalStorageWriteable);
	}
	
	
	/**
	 * Tries a market: search for the publisher term returned by GlavnaActivity.mAH. If starting
	 * that activity throws, for example because nothing handles market:, it falls back to the Play
	 * Store web URL; a second failure is ignored.
	 */
	public void moreApps(View v)
	{
        try {
        	 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"" +  GlavnaActivity.mAH.VratiTerminZaPretragu()  +"\""));
		     startActivity(browserIntent);
        }
        catch(Exception ex)
        {
        	try {
       		
	       	   Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:\"" +  GlavnaActivity.mAH.VratiTerminZaPretragu()  +"\""));
			     startActivity(browserIntent);
       	   
       	   }
       	   catch(Exception ex2)
       	   {
       		 
       	   }
        }
		   
	}
	
	public void removeAds(View v)
	{
		
		
				Intent i = new Intent(getApplicationContext(),Removeads.class);
				startActivity(i); 
				
				overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
	}
	
	/**
	 * Requests the INTERSTITIAL_ON_RESUME interstitial through the main screen object, only if
	 * that object exists. onResume calls it once after the delayed stop check has set
	 * zoviNaOnResume.
	 */
	public void CallInterstitialOnResume()
	{
		if(((KlasaAplikacije)getApplication()).ga!=null)
		{
			((KlasaAplikacije)getApplication()).ga.CallInterstitialForSpecificLoaction(SingleSound.this, "INTERSTITIAL_ON_RESUME");
				 
		}
	}
	
	//KRAJ REKLAME --------------------------------------------------------------------------------------------------------------------------
	
}
