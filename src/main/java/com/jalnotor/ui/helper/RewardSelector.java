package com.jalnotor.ui.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the sound added under a key: addReward loads a raw sound, select plays it.
 */
public final class RewardSelector {

    private SoundPool soundPool;
    private final Map<Integer, Integer> sounds = new HashMap<Integer, Integer>();

    public void init(Context context) {
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    public void addReward(Context context, int rawResId, int key) {
        sounds.put(key, soundPool.load(context, rawResId, 1));
    }

    /** A key that was never added plays nothing. */
    public void select(int key) {
        Integer soundId = sounds.get(key);
        if (soundId != null) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
