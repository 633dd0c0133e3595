package com.selmevia.cinecitta2.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPoolPlayer {
	private SoundPool mShortPlayer= null;
	private HashMap mSounds = new HashMap();

	    public SoundPoolPlayer(Context pContext)
	    {
	        // setup Soundpool
	        this.mShortPlayer = new SoundPool(4, AudioManager.STREAM_NOTIFICATION, 0);

	    }

	    public void playShortResource(int piResource) {
	        int iSoundId = (Integer) mSounds.get(piResource);
	        mShortPlayer.play(iSoundId, 1, 1, 5, 0, 1f);
	    }

	    // Cleanup
	    public void release() {
	        mShortPlayer.release();
	        mShortPlayer = null;
	    }
}
