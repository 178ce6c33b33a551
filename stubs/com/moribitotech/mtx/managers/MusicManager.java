// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.managers;

public class MusicManager {
    private final AudioManager audioManager = new AudioManager();

    public AudioManager getAudioManager() {
        return audioManager;
    }
}
