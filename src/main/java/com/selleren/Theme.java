/*
 * Supplies a theme's background texture, its letter and word colors, and an install hook.
 */
package com.selleren;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface Theme {
	TextureRegion getBackground();
	Color getLetterColor();
	Color getWordColor();
	
	void install(TextureRegion bg, Color letterColor, Color wordColor);
	
}
