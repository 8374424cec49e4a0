package com.fensazo.bookkeeping.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.fensazo.bookkeeping.R;

/**
 * Plays the short click sounds of the buttons, unless the sound switch of the settings is off.
 */
public class ClickSoundEffectUtils {
    private static ClickSoundEffectUtils instance;
    private final Context context;
    private final SoundPool soundPool;
    /** Raw resource id to the id of the sound loaded from it. */
    private final SparseIntArray sounds = new SparseIntArray();

    private ClickSoundEffectUtils(Context context) {
        this.context = context;
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    }

    public static synchronized ClickSoundEffectUtils getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ClickSoundEffectUtils(app);
        }
        return instance;
    }

    public void Play(int rawId) {
        if (!SharedPreferenceUtils.getInstance().getSoundSwitch()) {
            return;
        }
        int soundId = sounds.get(rawId);
        if (soundId == 0) {
            soundId = soundPool.load(context, rawId, 1);
            sounds.put(rawId, soundId);
        }
        soundPool.play(soundId, 1, 1, 0, 0, 1);
    }

    public void PlayClick() {
        Play(R.raw.buling);
    }
}
