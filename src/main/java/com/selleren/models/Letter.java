/*
 * A text label for one grid cell that keeps its row and column and reports the corner of a
 * highlight square centered on it, where HighlightActor places its bars.
 */
package com.selleren.models;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.settings.AppSettings;

public class Letter extends Label {
    public final GridPosition pos;


    public Letter(CharSequence text, LabelStyle style, int row, int col){
        super(text, style);
        pos = new GridPosition(row,col);
    }

    public float getPosX() {
        return super.getX() + (getWidth() - HighlightActor.DEFAULT_SIZE) / 2;
    }

    public float getPosY() {
        // The y also gets a fixed shift of screen height minus 520 scaled units.
        return super.getY() + (getHeight() - HighlightActor.DEFAULT_SIZE) / 2 + (AppSettings.SCREEN_H - 480 * AppSettings.getWorldSizeRatio() - 40 * AppSettings.getWorldSizeRatio());
    }
}
