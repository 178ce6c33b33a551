// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MenuCreator {
    /** A toggle button of the on-region's size; it has no text, so the font goes unused. */
    public static ButtonToggle createCustomToggleButton(BitmapFont font, TextureRegion toggleOn, TextureRegion toggleOff,
            boolean DIPActive) {
        return new ButtonToggle(toggleOn, toggleOff, toggleOn.getRegionWidth(), toggleOn.getRegionHeight(), DIPActive);
    }
}
