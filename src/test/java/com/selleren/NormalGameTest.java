/*
 * Plays whole normal games through the same touch path as a player: taps on menu and dialog
 * buttons, and drags from one letter actor to another. Word positions come from the static
 * WorldGridLayer.words list that the game fills. letter finds the Letter actor at a word's
 * endpoint so a drag can join them. After the last word, the tests read the game-over dialog and
 * the base64-encoded stats in preferences. playAllWords, seconds and the other static helpers are
 * shared with the other test classes.
 */
package com.selleren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.utils.Base64Coder;
import com.moribitotech.mtx.game.GameState;
import com.moribitotech.mtx.managers.SettingsManager;
import com.selleren.models.CategoryActor;
import com.selleren.models.GridPosition;
import com.selleren.models.Letter;
import com.selleren.models.Text;
import com.selleren.models.TimerActor;
import com.selleren.models.WordActor;
import com.selleren.screen.helpers.MainMenuButtonsHelper;
import com.selleren.screens.GameScreen;
import com.selleren.screens.MainMenuScreen;
import com.selleren.world.WorldGridLayer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NormalGameTest {

    @Test
    public void normalGameFromTheOptionsDialogToTheLastWord() {
        GameHost host = GameHost.launchToMainMenu();
        // the options dialog's cancel key closes it and starts no game
        host.tap(GameHost.field(menu(host), "btnNormal"));
        host.press(KeyEvent.KEYCODE_F1);
        host.runFor(1);
        // A full second lets the dialog close; no select box left on the menu stage shows that it
        // is gone.
        assertTrue(host.screen() instanceof MainMenuScreen && host.findAll(SelectBox.class).isEmpty());
        assertFalse(((MainMenuScreen) host.screen()).isDialogOpened);
        host.tap(GameHost.field(menu(host), "btnNormal"));

        List<SelectBox> boxes = host.findAll(SelectBox.class);
        // Each item carries a leading space, which the expected arrays include.
        assertArrayEquals(new Object[] {" Hewan", " Buah", " Negara"}, boxes.get(0).getItems().toArray());
        assertArrayEquals(new Object[] {" 6 x 6", " 8 x 8", " 10 x 10"}, boxes.get(1).getItems().toArray());
        assertEquals(0, boxes.get(0).getSelectedIndex());
        // The defaults are the first category and index 2, the 10 × 10 grid.
        assertEquals(2, boxes.get(1).getSelectedIndex());
        boxes.get(0).setSelectedIndex(1);
        boxes.get(1).setSelectedIndex(0);
        // Selecting writes the preference at once, before PLAY is tapped.
        assertEquals(1, SettingsManager.getIntegerPrefValue("category", -1));
        assertEquals(0, SettingsManager.getIntegerPrefValue("grid", -1));

        host.tap(host.button("PLAY"));
        host.runUntil(() -> host.screen() instanceof GameScreen, 10);
        // Grid index 0 is 6 × 6, so there are 36 letters.
        assertEquals(36, host.findAll(Letter.class).size());
        List<WordActor> words = WorldGridLayer.words;
        assertTrue(words.size() > 0 && words.size() <= 10);
        // Category index 1 is shown as BUAH, read from the category actor's private field.
        assertEquals("BUAH", GameHost.field(host.findAll(CategoryActor.class).get(0), "category"));
        Text count = host.findAll(Text.class).get(0);
        // The counter reads found/total and starts at 0.
        assertEquals("0/" + words.size(), count.getText());

        // a drag that spells no word finds nothing
        List<Letter> letters = host.findAll(Letter.class);
        host.drag(letters.get(0), letters.get(1));
        assertEquals("0/" + words.size(), count.getText());

        // the first word backwards, the rest forwards
        host.drag(letter(host, words.get(0).endpt2), letter(host, words.get(0).endpt1));
        // A reversed drag still finds the word and moves the counter to 1.
        assertTrue(words.get(0).found);
        assertEquals("1/" + words.size(), count.getText());
        for (WordActor word : words.subList(1, words.size())) host.drag(letter(host, word.endpt1), letter(host, word.endpt2));
        GameScreen game = (GameScreen) host.screen();
        assertEquals(GameState.GAME_OVER, game.gameManager.getGameState());
        // Finding the last word ends the game and stops the timer.
        assertTrue(host.findAll(TimerActor.class).get(0).isStop);

        waitForGameOverDialog(host);
        String time = game.getScreenTime();
        // In a first game, the stored best and total times both equal this game's time.
        assertEquals(time, Base64Coder.decodeString(SettingsManager.getStringPrefValue("besttime", null)));
        assertEquals(time, Base64Coder.decodeString(SettingsManager.getStringPrefValue("totaltime", null)));
        assertEquals(String.valueOf(words.size()), Base64Coder.decodeString(SettingsManager.getStringPrefValue("wordfound", null)));
        // signed out: the achievement steps wait for the next sign-in
        assertEquals(words.size(), SettingsManager.getIntegerPrefValue("value", 0));

        host.tap(host.button("Menu"));
        host.runUntil(() -> host.screen() instanceof MainMenuScreen, 5);
    }

    @Test
    public void bestTimeIsKeptOnlyWhenFasterAndTotalTimeAddsUp() {
        GameHost host = GameHost.launchToMainMenu();
        // Before this game: a best of 1:00, a total of 1:59:30 (7170 s) and 5 words found.
        SettingsManager.setStringPrefValue("besttime", Base64Coder.encodeString("00:01:00"));
        SettingsManager.setStringPrefValue("totaltime", Base64Coder.encodeString("01:59:30"));
        SettingsManager.setStringPrefValue("wordfound", Base64Coder.encodeString("5"));
        host.tap(GameHost.field(menu(host), "btnNormal"));
        host.tap(host.button("PLAY"));

        // slower than the best: the best stays, the total grows past the hour
        String slower = playAllWords(host, 90);
        // The clock was set to 90 s, and the drags add fewer than ten seconds, so the time reads
        // 00:01:3x, slower than 00:01:00.
        assertEquals("00:01:3", slower.substring(0, 7));
        assertEquals("00:01:00", stored("besttime"));
        // 7170 + 90 = 7260 s, which is 02:01:00, so the total starts with 02:01:0.
        assertEquals("02:01:0", stored("totaltime").substring(0, 7));
        assertEquals(String.valueOf(5 + WorldGridLayer.words.size()), stored("wordfound"));

        // Ulang: a new grid, faster than the best
        String total = stored("totaltime");
        // Ulang restarts on a new grid; playAllWords waits for it to run.
        host.tap(host.button("Ulang"));
        String faster = playAllWords(host, 20);
        assertEquals(faster, stored("besttime"));
        // The total grows by exactly the faster game's seconds.
        assertEquals(seconds(total) + seconds(faster), seconds(stored("totaltime")));

        // Enter answers the game-over dialog as its first button, Menu
        host.press(KeyEvent.KEYCODE_ENTER);
        host.runUntil(() -> host.screen() instanceof MainMenuScreen, 5);
    }

    /** Waits for a new game, sets its clock, finds every word and waits for the game-over dialog; the time taken. */
    static String playAllWords(GameHost host, long clock) {
        // Waits for the running state as well as a GameScreen, so a screen still in GAME_OVER from
        // the last game does not pass.
        host.runUntil(() -> host.screen() instanceof GameScreen
                && ((GameScreen) host.screen()).gameManager.getGameState() == GameState.GAME_RUNNING, 10);
        GameScreen game = (GameScreen) host.screen();
        // setSecondsTime sets the clock that the returned time counts from.
        game.setSecondsTime(clock);
        host.frame();
        for (WordActor word : WorldGridLayer.words) host.drag(letter(host, word.endpt1), letter(host, word.endpt2));
        assertEquals(GameState.GAME_OVER, game.gameManager.getGameState());
        waitForGameOverDialog(host);
        // The timer's hh:mm:ss text, returned as the time taken.
        return host.findAll(TimerActor.class).get(0).getTime();
    }

    static void waitForGameOverDialog(GameHost host) {
        // Waits up to 5 s for a label containing the game-over message.
        host.runUntil(() -> host.texts().stream().anyMatch(t -> t.contains("Kamu telah menemukan semua kata")), 5);
    }

    static String stored(String key) {
        // Stats are stored base64-encoded; this returns the plain text.
        return Base64Coder.decodeString(SettingsManager.getStringPrefValue(key, null));
    }

    static int seconds(String time) {
        String[] parts = time.split(":");
        // Converts hh:mm:ss to seconds: 02:01:05 is 2 × 3600 + 1 × 60 + 5 = 7265.
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    static MainMenuButtonsHelper menu(GameHost host) {
        // Valid only while the main menu is the current screen; otherwise the cast fails.
        return ((MainMenuScreen) host.screen()).getMainMenuScreenButtons();
    }

    static Letter letter(GameHost host, GridPosition at) {
        // A linear scan of every Letter on the stage, matching row and column; the test fails if
        // no letter sits there.
        for (Letter letter : host.findAll(Letter.class)) {
            if (letter.pos.row == at.row && letter.pos.col == at.col) return letter;
        }
        throw new AssertionError("no letter at " + at.row + "," + at.col);
    }
}
