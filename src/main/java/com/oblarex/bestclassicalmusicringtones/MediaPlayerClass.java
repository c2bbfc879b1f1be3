package com.oblarex.bestclassicalmusicringtones;

import android.media.MediaPlayer;

public class MediaPlayerClass {
	// The one player of the app; SingleSound releases it when the app goes to the background.
	public static MediaPlayer globalniPlayer;
}
