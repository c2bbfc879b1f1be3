package com.oblarex.bestclassicalmusicringtones;

import android.app.Application;

import com.NativeAdHelpers.NativeAdsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class KlasaAplikacije extends Application {
	// The screens of the older version register here. Each xxStop flag is true while its screen
	// is not in front (a screen never opened counts as stopped), so SingleSound can tell when the
	// whole app went to the background.
	public GlavnaActivity ga;
	public SingleSound ss;
	public boolean gaStop=true;
	public boolean ssStop=true;
	public boolean aaStop=true;
	public boolean raStop=true;
	public boolean zoviNaOnResume=false;

	@Override
	public void onCreate()
	{
		super.onCreate();
		// The older main screen (GlavnaActivity) did this on its start. No route leads to it in
		// this build, so the application does it for SingleSound.
		GlavnaActivity.mAH=new GlavnaActivity.MoreAppsHelper(this);
		GlavnaActivity.nativeAdsManager=new NativeAdsManager(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
		File brojac=new File(getFilesDir(), "timerIntentId");
		if(!brojac.exists())
		{
			try
			{
				// SingleSound counts its timers from here (startAlert).
				FileOutputStream fos=openFileOutput("timerIntentId", MODE_PRIVATE);
				fos.write("0".getBytes());
				fos.close();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
