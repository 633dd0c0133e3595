/*
 * Plays short sound resources through one SoundPool that allows four concurrent streams on the
 * notification stream. Sample ids are cached per resource, so only the first request pays the load
 * cost, and later requests play at once. After release, no other method may be called.
 */
package com.selmevia.cinecitta2.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPoolPlayer {
	private SoundPool mShortPlayer= null;
	/**
	 * Maps a resource id to the sample id that load returned. The entry is added as soon as
	 * loading starts.
	 */
	private HashMap mSounds = new HashMap();
	private Context mContext;

	    public SoundPoolPlayer(Context pContext)
	    {
	        // setup Soundpool
	        this.mShortPlayer = new SoundPool(4, AudioManager.STREAM_NOTIFICATION, 0);
	        this.mContext = pContext;
	        // a sound loaded on its first call plays as soon as it is ready
	        this.mShortPlayer.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
	            @Override
	            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
	                if (status == 0) {
	                    // Status 0 means the load succeeded. Playback uses full volume on both
	                    // sides, priority 5, no loop and normal rate.
	                    soundPool.play(sampleId, 1, 1, 5, 0, 1f);
	                }
	            }
	        });
	    }

	    public void playShortResource(int piResource) {
	        if (!mSounds.containsKey(piResource)) {
	            mSounds.put(piResource, mShortPlayer.load(mContext, piResource, 1));
	            return;
	        }
	        int iSoundId = (Integer) mSounds.get(piResource);
	        mShortPlayer.play(iSoundId, 1, 1, 5, 0, 1f);
	    }

	    // Cleanup
	    public void release() {
	        mShortPlayer.release();
	        // Once the pool is null, a later playShortResource throws NullPointerException.
	        mShortPlayer = null;
	    }
}
