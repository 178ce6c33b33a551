/*
 * A word-list label that keeps the uppercased text and an uppercase letters-only form; the
 * endpoints stay null and found stays false here.
 */
package com.selleren.models;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Word extends Label {

    public String list = null;
    public String grid = null;
    public GridPosition endpt1 = null;
    public GridPosition endpt2 = null;
    public boolean found = false;

    public Word(CharSequence text, LabelStyle style) {
        super(text, style);
        // For example, "Ice Cream!" gives list "ICE CREAM!" and grid "ICECREAM".
        list = text.toString().toUpperCase();

        // All the letters in the word are uppercase, and the whitespace and symbols are removed.
        String letters = new String();
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            if (Character.isLetter(c)) letters += c;
        }
        grid = letters.toUpperCase();
    }

    public void setBackground(Drawable bg) {
        // This changes the LabelStyle object itself, so every label sharing that style gets the
        // same background.
        Label.LabelStyle s = getStyle();
        s.background = bg;
    }
}
