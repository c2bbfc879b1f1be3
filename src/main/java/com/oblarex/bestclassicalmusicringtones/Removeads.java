package com.oblarex.bestclassicalmusicringtones;

import android.app.Activity;
import android.os.Bundle;

public class Removeads extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_removeads);
	}

	@Override
	protected void onResume()
	{
		((KlasaAplikacije)getApplication()).raStop=false;
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		((KlasaAplikacije)getApplication()).raStop=true;
		super.onStop();
	}
}
