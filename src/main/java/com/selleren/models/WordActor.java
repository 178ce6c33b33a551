/*
 * Draws one word-list entry as a background tile with the word's uppercase letters-only form
 * centered on it, and draws nothing once found is set. list and grid are built the same way as in
 * Word. The text color comes from the current theme unless setColor replaces it. In NORMAL mode
 * the word is drawn with arial at 0.7 scale over a full-size tile; any other mode uses the other
 * font over a tile 28 scaled units tall.
 */
package com.selleren.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selleren.WordSearch;
import com.selleren.assets.Assets;
import com.moribitotech.mtx.scene2d.AbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

public class WordActor extends AbstractActorLight {
    public String list = null;
    public String grid = null;
    public GridPosition endpt1 = null;
    public GridPosition endpt2 = null;
    public boolean found = false;
    TextureRegion rect;
    float r, g, b;

    Color color;
    private GlyphLayout layout = new GlyphLayout();

    public WordActor(String origTxt) {
        super(160, 20, true);

        list = origTxt.toUpperCase();
        String letters = new String();
        // All the letters in the word are uppercase, and the whitespace and symbols are removed.
        for (int i = 0; i < origTxt.length(); ++i) {
            char c = origTxt.charAt(i);
            if (Character.isLetter(c)) letters += c;
        }
        grid = letters.toUpperCase();
        rect = new TextureRegion(Assets.img_pixel, 0, 0, 4, 4);
        color = WordSearch.getTheme(WordSearch.getThemeId()).getWordColor();
    }

    /**
     * Keeps the components and builds an opaque Color from them for the text.
     */
    public void setColor(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.color = new Color(r, g, b, 1);
    }

    @Override
    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (!found) {
            if (WordSearch.MODE == WordSearch.GAME_MODE.NORMAL) {
                batch.draw(Assets.img_word_bg, getX(), getY(), getWidth(), getHeight());

                Assets.font_arial.getData().setScale(0.7f * AppSettings.getWorldSizeRatio());
                Assets.font_arial.setColor(color);


                if (found) Assets.font_arial.setColor(Color.DARK_GRAY);

                layout.setText(Assets.font_arial, grid);
                Assets.font_arial.draw(batch, grid, getX() + (getWidth() - layout.width) / 2, getY()
                                + (getHeight() + layout.height) / 2);
            } else {
                // The tile here is only 28 scaled units tall, while the text is still centered on
                // the full actor height and then shifted by the font's ascent.
                batch.draw(Assets.img_word_bg, getX(), getY(), getWidth(), 28 * AppSettings.getWorldSizeRatio());

                Assets.font.setColor(color);

                layout.setText(Assets.font, grid);
                Assets.font.draw(batch, grid, getX() + (getWidth() - layout.width) / 2, getY() + (getHeight() + layout.height) / 2 + Assets.font.getAscent());

            }
        }
    }
}
