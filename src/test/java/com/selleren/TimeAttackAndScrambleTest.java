/*
 * Plays the time-attack and scramble modes from the main menu through GameHost. Both tests enter a
 * mode with firstPlayWithTip, which checks that the first-play tip holds the game paused until OK.
 * They then drag from each word's endpt1 letter to its endpt2 letter in the order of
 * WorldGridLayer.words, expecting the layer's currentWord to follow that list, and end in
 * GAME_OVER with the game-over dialog. Time attack then replays with "Ulang" to check a single
 * time-out. Scramble checks that each shown word is a rearrangement of its grid word.
 */
package com.selleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.moribitotech.mtx.game.GameState;
import com.moribitotech.mtx.managers.SettingsManager;
import com.selleren.models.Letter;
import com.selleren.models.WordActor;
import com.selleren.screens.GameScreen;
import com.selleren.screens.MainMenuScreen;
import com.selleren.world.WorldGridLayer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeAttackAndScrambleTest {
    /**
     * Time attack's time-out message; the replay expects exactly one copy of it on screen.
     */
    static final String TIME_OUT = "Upsss…kamu kurang cepat. Silahkan coba lagi";

    @Test
    public void timeAttackShowsOneWordAtATimeAndTimesOutOnce() {
        GameHost host = GameHost.launchToMainMenu();
        GameScreen game = firstPlayWithTip(host, "btnTimeAttack", "Kamu punya 15 detik menemukan setiap kata.", "time-attack-tip");
        assertEquals(100, host.findAll(Letter.class).size());

        WorldGridLayer layer = host.findAll(WorldGridLayer.class).get(0);
        for (WordActor word : WorldGridLayer.words) {
            assertSame(word, GameHost.field(layer, "currentWord"));
            // Adding 10 seconds before every find only stays under the 15-second limit if the
            // timer restarts after each word. Without that, the second word would be found at 20
            // seconds and end the game.
            game.setSecondsTime(game.getSecondsTime() + 10); // each word within its own 15 seconds
            host.drag(NormalGameTest.letter(host, word.endpt1), NormalGameTest.letter(host, word.endpt2));
            assertTrue(word.found);
        }
        // GAME_OVER is already set right after the last drag, before the game-over dialog is
        // waited for.
        assertEquals(GameState.GAME_OVER, game.gameManager.getGameState());
        NormalGameTest.waitForGameOverDialog(host);
        // Finishing time attack must leave a best time under "besttime"; the null default makes a
        // missing key fail.
        assertTrue(SettingsManager.getStringPrefValue("besttime", null) != null);

        // Ulang: no tip any more; 15 seconds without a word end the game with one dialog
        host.tap(host.button("Ulang"));
        // The condition asks for a GameScreen other than game, so the old screen still showing
        // does not end the wait.
        host.runUntil(() -> host.screen() != game && host.screen() instanceof GameScreen, 10);
        GameScreen next = (GameScreen) host.screen();
        host.runFor(1);
        // With the tip turned off by the first play, the replay runs at once instead of pausing.
        assertEquals(GameState.GAME_RUNNING, next.gameManager.getGameState());
        // 16 seconds is past the 15-second limit, so the next frames should time the game out.
        next.setSecondsTime(16);
        host.runFor(1);
        assertEquals(GameState.GAME_OVER, next.gameManager.getGameState());
        // One matching text proves the time-out fired once, even though frames kept running after
        // GAME_OVER.
        assertEquals(1, host.texts().stream().filter(TIME_OUT::equals).count());
        host.tap(host.button("Kembali"));
        host.runUntil(() -> host.screen() instanceof MainMenuScreen, 5);
    }

    @Test
    public void scrambleShowsEachWordScrambledUntilTheLast() {
        GameHost host = GameHost.launchToMainMenu();
        GameScreen game = firstPlayWithTip(host, "btnScramble", "Susun menjadi sebuah kata.", "scramble-tip");

        WorldGridLayer layer = host.findAll(WorldGridLayer.class).get(0);
        boolean anyScrambled = false, anyLastMoved = false;
        for (WordActor word : WorldGridLayer.words) {
            assertSame(word, GameHost.field(layer, "currentWord"));
            // Equal sorted forms mean the shown letters are the grid word's letters rearranged,
            // for example "TAKA" and "KATA" both give "AAKT".
            assertEquals(sorted(word.list), sorted(word.grid));
            anyScrambled |= !word.list.equals(word.grid);
            // This flag becomes true only if some word shows a different last letter from its grid
            // form.
            anyLastMoved |= word.list.charAt(word.list.length() - 1) != word.grid.charAt(word.grid.length() - 1);
            host.drag(NormalGameTest.letter(host, word.endpt1), NormalGameTest.letter(host, word.endpt2));
        }
        // Each condition needs only one word to hold it, not every word.
        assertTrue(anyScrambled && anyLastMoved);
        assertEquals(GameState.GAME_OVER, game.gameManager.getGameState());
        NormalGameTest.waitForGameOverDialog(host);
    }

    /** Starts the mode from its menu button; its first-play tip pauses the game until OK and is then turned off. */
    private static GameScreen firstPlayWithTip(GameHost host, String button, String tip, String tipKey) {
        host.tap(GameHost.field(NormalGameTest.menu(host), button));
        // Waits until the tip text is shown, since the screen changes before the tip appears.
        host.runUntil(() -> host.screen() instanceof GameScreen && host.texts().contains(tip), 10);
        GameScreen game = (GameScreen) host.screen();
        assertEquals(GameState.GAME_PAUSED, game.gameManager.getGameState());
        // 16 seconds is over the limit. The game is still paused after a frame, which shows the
        // timer cannot end the game while the tip is up.
        game.setSecondsTime(16); // a tip read at leisure times nothing out
        host.frame();
        assertEquals(GameState.GAME_PAUSED, game.gameManager.getGameState());
        host.tap(host.button("OK"));
        assertEquals(GameState.GAME_RUNNING, game.gameManager.getGameState());
        // Pressing OK restarts the clock from 0 as well as resuming the game.
        assertEquals(0, game.getSecondsTime());
        // The true default means false can only come from the stored value, so the tip will not
        // show again.
        assertFalse(SettingsManager.getBooleanPrefValue(tipKey, true));
        host.runFor(0.5f); // the tip fades out
        return game;
    }

    /**
     * Sorting the characters gives one form shared by all rearrangements of the same letters.
     */
    private static String sorted(String text) {
        char[] letters = text.toCharArray();
        Arrays.sort(letters);
        return new String(letters);
    }
}
