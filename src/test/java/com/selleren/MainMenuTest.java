/*
 * Covers the main menu's own controls on a launched app: the stats dialog, the sound toggle, and
 * the back key both in a game and on the menu. Stored stats are base64-encoded strings in
 * preferences, so the test sets them with Base64Coder and expects the decoded text on the dialog's
 * labels. The sound test closes and relaunches the activity to show its setting persists. The back
 * test walks from the menu into a game and back out until the activity finishes.
 */
package com.selleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Base64Coder;
import com.moribitotech.mtx.game.GameState;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.scene2d.ui.ButtonToggle;
import com.selleren.assets.Assets;
import com.selleren.models.CategoryActor;
import com.selleren.screens.GameScreen;
import com.selleren.screens.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void statsShowTheStoredTimesAndPlaceholdersBeforeAnyGame() {
        GameHost host = GameHost.launchToMainMenu();
        host.tap(GameHost.field(NormalGameTest.menu(host), "btnStats"));
        // With no stats stored, each time shows the dashed placeholder and the word count shows 0.
        assertTrue(host.texts().contains("Best Time: -- : -- : --"));
        assertTrue(host.texts().contains("Total Time: -- : -- : --"));
        assertTrue(host.texts().contains("Word Found: 0"));
        host.tap(host.button("OK"));
        host.runFor(0.6f);

        SettingsManager.setStringPrefValue("besttime", Base64Coder.encodeString("00:02:05"));
        SettingsManager.setStringPrefValue("totaltime", Base64Coder.encodeString("01:10:00"));
        SettingsManager.setStringPrefValue("wordfound", Base64Coder.encodeString("42"));
        // The new values appear on this second opening, so the dialog reads the preferences each
        // time it opens.
        host.tap(GameHost.field(NormalGameTest.menu(host), "btnStats"));
        assertTrue(host.texts().contains("Best Time: 00:02:05"));
        assertTrue(host.texts().contains("Total Time: 01:10:00"));
        assertTrue(host.texts().contains("Word Found: 42"));
    }

    @Test
    public void soundToggleTurnsSoundAndMusicOffAndOnAndIsRemembered() {
        GameHost host = GameHost.launchToMainMenu();
        // Music is on by default at launch.
        assertTrue(Assets.bg_sound.isPlaying());
        ButtonToggle sound = GameHost.field(NormalGameTest.menu(host), "btnSound");
        host.tap(sound);
        assertFalse(sound.isToggleActive());
        // One toggle turns off both sound and music.
        assertFalse(SettingsManager.isSoundOn() || SettingsManager.isMusicOn());
        assertFalse(Assets.bg_sound.isPlaying());
        host.close();

        // A new launch reads the saved setting: the toggle is still off and no music plays.
        host = GameHost.launchToMainMenu();
        sound = GameHost.field(NormalGameTest.menu(host), "btnSound");
        assertFalse(sound.isToggleActive());
        assertFalse(Assets.bg_sound.isPlaying());
        host.tap(sound);
        assertTrue(sound.isToggleActive());
        assertTrue(SettingsManager.isSoundOn() && SettingsManager.isMusicOn());
        assertTrue(Assets.bg_sound.isPlaying());
    }

    @Test
    public void backPausesTheGameAndLeavesTheMainMenu() {
        GameHost host = GameHost.launchToMainMenu();
        host.tap(GameHost.field(NormalGameTest.menu(host), "btnNormal"));
        host.tap(host.button("PLAY"));
        host.runUntil(() -> host.screen() instanceof GameScreen, 10);
        GameScreen game = (GameScreen) host.screen();
        // A known clock value, used below to show that the pause holds it.
        game.setSecondsTime(40);

        host.back();
        // Back opens the leave prompt and pauses the game.
        assertTrue(host.texts().contains("Berhenti bermain ?"));
        assertEquals(GameState.GAME_PAUSED, game.gameManager.getGameState());
        host.runFor(1.2f);
        host.tap(host.button("Tidak"));
        assertEquals(GameState.GAME_RUNNING, game.gameManager.getGameState());
        // After 1.2 s paused and then Tidak, the clock still reads 40, so it did not run during
        // the pause.
        assertEquals(40, game.getSecondsTime());

        host.runFor(0.6f);
        // The category actor also pauses the game, with a dialog whose Ya button leaves for the
        // menu.
        host.tap(host.findAll(CategoryActor.class).get(0));
        assertEquals(GameState.GAME_PAUSED, game.gameManager.getGameState());
        host.tap(host.button("Ya"));
        host.runUntil(() -> host.screen() instanceof MainMenuScreen, 5);

        host.runFor(1.1f);
        host.back();
        // Back on the main menu finishes the activity.
        assertTrue(host.activity.isFinishing());
    }
}
