package com.selleren.models;

import com.selleren.world.WorldGridLayer;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Word-search letter grid. It places WorldGridLayer.words along any of eight directions and fills
 * the other cells with random letters.
 */
public class Grid {

    static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    // the grid
    private char[][] grid;
    /**
     * size is one cell's side. width and height are the whole grid, e.g. 10 columns of size 30
     * give width 300.
     */
    public int size;
    public int width;
    public int height;
    // the dimensions
    private int rows;
    private int cols;
    // the start of the grid
    public float startX;
    public float startY;


    // create the grid
    public Grid(int rows, int cols, int size) {
        // save the settings
        this.rows = rows;
        this.cols = cols;
        this.size = size;

        // calculate the width and height
        this.width = this.size * cols;
        this.height = this.size * rows;
    }

    // getLetter
    public Character getLetter(int r, int c) {
        // grid is null until clear or fill has run.
        return grid[r][c];
    }

    // clear the grid of characters
    public void clear() {
        // create a new grid
        grid = new char[rows][cols];

        // clear each letter
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                // A space marks an empty cell; fill and addWord both rely on it.
                grid[r][c] = ' ';

            }
        }
    }

    // place the words on the grid and fill the remaining spaces
    public int fill() {
        // clear the grid
        clear();
        int count = 0;

        for (int i = 0; i < WorldGridLayer.words.size(); i++) {
            // add the words to the grid
            WordActor word = WorldGridLayer.words.get(i);

            // find a space for the word
            int r = (int) (Math.random() * rows);
            int c = (int) (Math.random() * cols);
            boolean added = false;

            // try from [row,col] onwards to make sure we will fit
            // on the grid, and that there's enough space
            if (word.grid.length() <= Math.max(rows, cols)) {
                int r1 = r, c1 = c;
                // Tries every cell once in row-major order, wrapping from the last cell to the
                // first and stopping back at the start. On a 3x3 grid, from (1,2) the next try is
                // (2,0).
                do {
                    added = addWord(word, r1, c1);
                    if (!added) {
                        // if failed, move to next spot
                        // by shifting accross, then down if we reach end
                        c1++;
                        if (c1 > cols - 1) {
                            c1 = 0;
                            r1++;
                            if (r1 > rows - 1) {
                                r1 = 0;
                            }
                        }
                    }
                } while (added != true && (r1 != r || c1 != c));
            }

            // if unsuccessful, drop the word from the list
            if (!added) {
                System.out.println("Word '" + word.list + "' dropped, too long or no suitable space left.");
                // The list shrinks here, so i is stepped back to avoid skipping the next word.
                WorldGridLayer.words.remove(i);
                --i;
            } else {
                ++count;
                // At most 10 words are kept, or 9 when the screen is shorter than 400. Entries
                // from index count onward are still unplaced and get removed.
                int max = 10;
                if(AppSettings.SCREEN_H < 400)max = 9;
                if (count >= max) {
                    //remove excess list items
                    for (int j = WorldGridLayer.words.size() - 1; j >= count; j--) {
                        WorldGridLayer.words.remove(j);
                    }
                    break;
                }
            }
        }

        // fill in all the other empty spaces with random characters
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (grid[r][c] == ' ') {
                    int index = (int) (Math.random() * LETTERS.length());
                    grid[r][c] = LETTERS.charAt(index);
                }
            }
        }

        // return the number of words placed
        return count;
    }


    /*
     * -----------------------------------------------------------------------
     * add a word to the grid
     */
    // parameters: the row and column to start at
    private boolean addWord(WordActor word, int r, int c) {
        // randomly decide if we will do either vertical, horizontal, or
        // diagonal
        // generates -1 (up), 0 (none) or 1 (down)
        int r1 = (int) (Math.random() * 3) - 1;
        // generates -1 (left), 0 (none) or 1 (right)
        int c1 = (int) (Math.random() * 3) - 1;
        int tries = 0;

        boolean fit = false;
        int r2;
        int c2;

        // loop until the word fits or all directions have been tried
        do {
            fit = true;

            // find the position of the end of the line
            r2 = r + (word.grid.length() - 1) * r1;
            c2 = c + (word.grid.length() - 1) * c1;
            // at least one direction must be chosen
            if (r1 == 0 && c1 == 0) {
                fit = false;
            }

            // check out of bounds
            else if (r2 < 0 || r2 >= rows || c2 < 0 || c2 >= cols) {
                fit = false;

            } else {
                // make sure each letter fits where it lands
                for (int i = 0; i < word.grid.length(); i++) {
                    // check the spot in the grid
                    char letter = grid[r + (r1 * i)][c + (c1 * i)];
                    // if we already have the letter in the correct position,
                    // and is not the blank, keep it;
                    // otherwise it becomes a problem...
                    if (letter != ' ') {
                        if (letter != word.grid.charAt(i)) {
                            fit = false;
                        }
                    }
                }
            }

            // try another combination if needed
            if (!fit) {
                // next direction across and diagonal
                c1++;
                if (c1 > 1) {
                    c1 = -1;
                    r1++;
                    if (r1 > 1) {
                        r1 = -1; // back to up
                    }
                }
            }

            ++tries;
        } while (!fit && tries <= 8);

        // add the word!
        if (fit) {

            // add each letter to the grid
            for (int i = 0; i < word.grid.length(); i++) {
                grid[r + (r1 * i)][c + (c1 * i)] = word.grid.charAt(i);
            }

            // save the end points of the word
            word.endpt1 = new GridPosition((c), (r));
            word.endpt2 = new GridPosition((c2), (r2));
        }

        return fit;
    }


    /**
     * Matches the two letters against each word's endpoints in either order. It returns the first
     * word not yet found and marks it found, so selecting the same word again returns null.
     */
    public WordActor checkSelection(Letter letter1, Letter letter2) {
        GridPosition p1 = letter1.pos;
        GridPosition p2 = letter2.pos;
        //check p1,p2 against each w1,w2 pair of each word in words[] and return this word if true
        for (int i = 0; i < WorldGridLayer.words.size(); i++) {
            WordActor word = WorldGridLayer.words.get(i);
            if ((word.endpt1.row == p1.row && word.endpt1.col == p1.col && word.endpt2.row == p2.row && word.endpt2.col == p2.col) ||
                    (word.endpt2.row == p1.row && word.endpt2.col == p1.col && word.endpt1.row == p2.row && word.endpt1.col == p2.col)) {
                if (word.found == false) {
                    word.found = true;
                    return word;
                }
            }
        }
        return null;
    }

    //CHECK ONLY if p1 and p2 are the end points of the given word
    public WordActor checkSelection(Letter letter1, Letter letter2, WordActor word) {
        GridPosition p1 = letter1.pos;
        GridPosition p2 = letter2.pos;
        if ((word.endpt1.row == p1.row && word.endpt1.col == p1.col && word.endpt2.row == p2.row && word.endpt2.col == p2.col) ||
                (word.endpt2.row == p1.row && word.endpt2.col == p1.col && word.endpt1.row == p2.row && word.endpt1.col == p2.col)) {
            if (word.found == false) {
                word.found = true;
                return word;
            }
        }
        return null;
    }
}
