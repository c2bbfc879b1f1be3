package com.NativeAdHelpers;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

// Keeps one loaded Facebook native ad for the "free app of the day" panel and tells the screen
// in front (one callback at a time) when it is loaded or dropped.
public class NativeAdsManager {
	public interface nativeAdInterface
	{
		void nativeAdLoaded();
		void nativeAdDestroyed();
	}

	private final Context context;
	private final String placementID;
	private NativeAd facebookNativeAd;
	private nativeAdInterface callback;

	public NativeAdsManager(Context context, String placementID)
	{
		this.context=context.getApplicationContext();
		this.placementID=placementID;
		UcitajOglas();
	}

	private void UcitajOglas()
	{
		final NativeAd noviOglas=new NativeAd(context, placementID);
		noviOglas.setAdListener(new AdListener()
		{
			@Override
			public void onError(Ad ad, AdError adError) {
				Log.i("test_native", "Native oglas nije ucitan: "+adError.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				facebookNativeAd=noviOglas;
				if(callback!=null)
				{
					callback.nativeAdLoaded();
				}
			}

			@Override
			public void onAdClicked(Ad ad) {
				Log.i("test_native", "Native oglas kliknut");
			}
		});
		noviOglas.loadAd();
	}

	// Null until an ad has loaded.
	public NativeAd getFacebookNativeAdObject()
	{
		return facebookNativeAd;
	}

	public void setCallback(nativeAdInterface callback)
	{
		this.callback=callback;
	}

	public void otkaciCallBackove()
	{
		callback=null;
	}

	// A viewed ad is dropped and a new one is requested.
	public void OglasOdgledanRefreshujGa()
	{
		if(facebookNativeAd!=null)
		{
			facebookNativeAd.destroy();
			facebookNativeAd=null;
			if(callback!=null)
			{
				callback.nativeAdDestroyed();
			}
		}
		UcitajOglas();
	}
}
