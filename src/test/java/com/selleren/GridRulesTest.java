/*
 * Checks the word grid's own rules without going through touch input. One test fills grids of 6, 8
 * and 10 cells a side from every category word list plus acak. It checks that each placed word
 * lies in a straight line between its two endpoints. The other test fills a 10 × 10 grid and calls
 * checkSelection directly. Both load words into the static WorldGridLayer.words list, which
 * Grid.fill reads and afterwards holds only the placed words, so the list must be set before each
 * fill.
 */
package com.selleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selleren.assets.Assets;
import com.selleren.managers.CategoryManager;
import com.selleren.models.Grid;
import com.selleren.models.GridPosition;
import com.selleren.models.Letter;
import com.selleren.models.WordActor;
import com.selleren.world.WorldGridLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridRulesTest {

    @Test
    public void everyWordListFillsEveryGridSizeInStraightLines() {
        GameHost.launchToMainMenu(); // the word actors draw with the loaded assets
        List<Object> files = new ArrayList<>(Arrays.asList(CategoryManager.getFilenames()));
        // acak is checked too, alongside the category files.
        files.add("acak");
        for (Object file : files) {
            for (int size : new int[] {6, 8, 10}) {
                // Reloaded for each size, because fill changes the list it works on.
                WorldGridLayer.words = words(file + "");
                int listed = WorldGridLayer.words.size();
                Grid grid = new Grid(size, size, 40);
                int placed = grid.fill();
                String where = file + " " + size;
                // Between 1 and 10 words are placed, and afterwards the list holds exactly those
                // words.
                assertTrue(where, placed > 0 && placed <= 10 && placed == WorldGridLayer.words.size());
                // At 10 × 10, every listed word fits, up to ten: a list of 14 places 10, and a
                // list of 7 places all 7.
                if (size == 10) assertEquals(where, Math.min(10, listed), placed);
                for (WordActor word : WorldGridLayer.words) {
                    // endpoints hold (column, row): the letters between them spell the word
                    int dr = Integer.signum(word.endpt2.col - word.endpt1.col);
                    int dc = Integer.signum(word.endpt2.row - word.endpt1.row);
                    int n = word.grid.length();
                    assertEquals(where, word.endpt1.col + (n - 1) * dr, word.endpt2.col);
                    assertEquals(where, word.endpt1.row + (n - 1) * dc, word.endpt2.row);
                    for (int i = 0; i < n; i++) {
                        // The i-th character must sit i steps along from the first endpoint.
                        assertEquals(where, word.grid.charAt(i), (char) grid.getLetter(word.endpt1.col + i * dr, word.endpt1.row + i * dc));
                    }
                }
            }
        }
    }

    @Test
    public void selectionMatchesAWordFromEitherEndOnce() {
        GameHost.launchToMainMenu();
        WorldGridLayer.words = words("hewan");
        Grid grid = new Grid(10, 10, 40);
        grid.fill();
        WordActor first = WorldGridLayer.words.get(0);
        WordActor second = WorldGridLayer.words.get(1);

        // The ends of two different words match nothing.
        assertNull(grid.checkSelection(at(first.endpt1), at(second.endpt2)));
        // Selected from end to start, the first word still matches and is marked found.
        assertSame(first, grid.checkSelection(at(first.endpt2), at(first.endpt1)));
        assertTrue(first.found);
        // A word already found is not matched again.
        assertNull(grid.checkSelection(at(first.endpt1), at(first.endpt2)));

        // with a word given, only that word's ends count
        assertNull(grid.checkSelection(at(second.endpt1), at(second.endpt2), WorldGridLayer.words.get(2)));
        assertFalse(second.found);
        assertSame(second, grid.checkSelection(at(second.endpt1), at(second.endpt2), second));
    }

    private static ArrayList<WordActor> words(String file) {
        ArrayList<WordActor> words = new ArrayList<>();
        for (String line : Gdx.files.internal("data/" + file + ".txt").readString().split("\n")) {
            if (!line.startsWith("#") && !line.isEmpty()) words.add(new WordActor(line));
        }
        return words;
    }

    private static Letter at(GridPosition pos) {
        // The letter has empty text and the position's row and column; Assets.font must already be
        // loaded, hence the launch at the start of each test.
        return new Letter("", new Label.LabelStyle(Assets.font, null), pos.row, pos.col);
    }
}
