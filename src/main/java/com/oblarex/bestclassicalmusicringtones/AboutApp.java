/*
 * Shows the installed app's version name in a formatted string. It also keeps aaStop in
 * KlasaAplikacije in step with whether this screen is in front: the flag is cleared on resume and
 * set on stop.
 */
package com.oblarex.bestclassicalmusicringtones;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

public class AboutApp extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_app);
		TextView verzija=(TextView) findViewById(R.id.about_app_version);
		try
		{
			String ime=getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			verzija.setText(getResources().getString(R.string.version, ime));
		}
		catch(PackageManager.NameNotFoundException e)
		{
			// If the package manager cannot resolve this app's own package, the version line stays
			// empty instead of showing an unfilled format string.
			verzija.setText("");
		}
	}

	@Override
	protected void onResume()
	{
		((KlasaAplikacije)getApplication()).aaStop=false;
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		((KlasaAplikacije)getApplication()).aaStop=true;
		super.onStop();
	}
}
