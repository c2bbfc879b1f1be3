package com.oblarex.bestclassicalmusicringtones;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.BaseAdapter;

import com.NativeAdHelpers.NativeAdsManager;

// The main sound list of the older version. Only the members SingleSound uses are here; no
// route leads to this screen, so KlasaAplikacije.ga stays null in this build.
public class GlavnaActivity extends Activity {
	public static NativeAdsManager nativeAdsManager;
	public static MoreAppsHelper mAH;
	public int numberOfSounds;
	public int[] backgroundImagesRIDs;
	public BaseAdapter ringtonesCustomListAdapter;

	public void CallInterstitialForSpecificLoaction(Activity activity, String lokacija)
	{
		// No interstitial ad is part of this build: the request is only logged.
		Log.i("Reklame", "Interstitial za "+lokacija+" na "+activity.getClass().getSimpleName());
	}

	public static class MoreAppsHelper {
		private final String terminZaPretragu;

		public MoreAppsHelper(Context context)
		{
			terminZaPretragu=context.getResources().getString(R.string.author_id);
		}

		// The publisher name searched for in the store ("pub:").
		public String VratiTerminZaPretragu()
		{
			return terminZaPretragu;
		}
	}
}
