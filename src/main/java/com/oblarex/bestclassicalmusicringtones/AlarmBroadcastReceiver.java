package com.oblarex.bestclassicalmusicringtones;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

// Fires when a timer set in SingleSound runs out, and plays that sound.
public class AlarmBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// SingleSound sends POZICIJA as an int here.
		int pozicija=intent.getIntExtra("POZICIJA", 0);
		int resID=context.getResources().getIdentifier("sound"+(pozicija+1), "raw", context.getPackageName());
		if(MediaPlayerClass.globalniPlayer!=null)
		{
			MediaPlayerClass.globalniPlayer.release();
		}
		MediaPlayerClass.globalniPlayer=MediaPlayer.create(context, resID);
		if(MediaPlayerClass.globalniPlayer!=null)
		{
			MediaPlayerClass.globalniPlayer.start();
		}
	}
}
