/*
 * Plays the check sound from a single SoundPool created on first use, unless the
 * "close_check_sound" preference is set. A play request that arrives before the sample has
 * finished loading is remembered and carried out by the load listener.
 */
package com.torbedex.lift.view.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;

public class SoundPlayer {
    private static SoundPlayer instance = null;
    public SoundPool soundPool;
    private int soundId;
    private volatile boolean loaded;
    private volatile boolean playPending;

    private SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }
        return instance;
    }

    public final void init(Context context) {
        if (soundPool == null) {
            // Up to 5 simultaneous streams on the system audio stream.
            soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 0);
            loaded = false;
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    // Status 0 means the load succeeded. The pending request is cleared either
                    // way, so after a failed load it is dropped.
                    loaded = status == 0;
                    if (loaded && playPending)
                        pool.play(sampleId, 1.0F, 1.0F, 0, 0, 1.0F);
                    playPending = false;
                }
            });
            // Runs once per instance, since later init calls see a non-null pool.
            soundId = soundPool.load(context, R.raw.check, 1);
        }
    }

    public final void playCheckSound(Context context) {
        PrefsHelper.getInstance();
        if (PrefsHelper.getBoolean(context, "close_check_sound"))
            return;
        init(context);
        // Until loading finishes, calls only set the flag, so several early requests give one
        // playback.
        if (!loaded) {
            playPending = true;
            return;
        }
        soundPool.play(soundId, 1.0F, 1.0F, 0, 0, 1.0F);
    }
}
