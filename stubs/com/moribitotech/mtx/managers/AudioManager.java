// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.managers;

import com.badlogic.gdx.audio.Sound;

public class AudioManager {
    /** Plays the sound only while sound is on in the settings. */
    public void playSound(Sound sound, float volume) {
        if (SettingsManager.isSoundOn()) sound.play(volume);
    }
}
