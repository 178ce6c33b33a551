// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.game;

public enum GameState {
    GAME_RUNNING, GAME_PAUSED, GAME_OVER
}
