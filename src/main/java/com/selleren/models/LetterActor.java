/*
 * An actor for one grid letter that holds the character, its row and column and a color, and
 * reports the corner of a highlight square centered on it.
 */
package com.selleren.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selleren.screens.GameScreen;
import com.moribitotech.mtx.scene2d.AbstractActor;
import com.moribitotech.mtx.settings.AppSettings;

public class LetterActor extends AbstractActor {
    public final Character letter;
    public final GridPosition pos;
    Color color;

    public LetterActor(GameScreen gameScreen, Character text, int row, int col, Color color) {
        super(40, 40, true);
        letter = text;
        pos = new GridPosition(row, col);
        this.color = color;
    }

    public void draw(SpriteBatch batch, float parentAlpha) {
    }

    public float getPosX() {
        // Centers a DEFAULT_SIZE square in the actor; with width 40 and size 25, the corner sits
        // 7.5 in from the left.
        return super.getX() + (getWidth() - HighlightActor.DEFAULT_SIZE) / 2;
    }

    public float getPosY() {
        // Same shift as Letter.getPosY, but with 35 in place of 40, so the result is 5 scaled
        // units higher.
        return super.getY() + (getHeight() - HighlightActor.DEFAULT_SIZE) / 2 + (AppSettings.SCREEN_H - 480 * AppSettings.getWorldSizeRatio() - 35 * AppSettings.getWorldSizeRatio());
    }
}
