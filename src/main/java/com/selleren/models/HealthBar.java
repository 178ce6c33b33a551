/*
 * Draws a two-sided counter: a centred label "me(n) vs xx(m)" with a bar on each side whose green
 * length is that side's count out of 9. setCount updates both counts, the label and isPlayer1
 * together, and draw reads them on every frame. Each side draws a full red background first, only
 * while its count is above zero, then green on top. The batch colour is reset to white at the end
 * so later draws are not tinted.
 */
package com.selleren.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selleren.assets.Assets;
import com.moribitotech.mtx.scene2d.AbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

public class HealthBar extends AbstractActorLight {

    int wordCount1, wordCount2;
    String text = "me(9) vs xx(9)";
    boolean isPlayer1 = true;
    GlyphLayout layout = new GlyphLayout();
    /**
     * All four bars are stretched 4x4 regions of the same pixel texture; their colour comes from
     * the batch tint.
     */
    TextureRegion leftBar = new TextureRegion(Assets.img_pixel, 0, 0, 4, 4);
    TextureRegion rightBar = new TextureRegion(Assets.img_pixel, 0, 0, 4, 4);
    TextureRegion leftBarBack = new TextureRegion(Assets.img_pixel, 0, 0, 4, 4);
    TextureRegion rightBarBack = new TextureRegion(Assets.img_pixel, 0, 0, 4, 4);

    public HealthBar() {

        super(160, 30, true);
        // Both sides start at the full count of 9, matching the initial label text.
        wordCount1 = 9;
        wordCount2 = 9;
    }

    public void setCount(int newCount1, int newCount2, boolean isPlayer1) {
        wordCount1 = newCount1;
        wordCount2 = newCount2;

        text = "me(" + newCount1 + ") vs xx(" + newCount2 + ")";
        this.isPlayer1 = isPlayer1;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // This scale applies to the label drawn below, since the shared font is also scaled by
        // other actors.
        Assets.font_arial.getData().setScale(0.80f * AppSettings.getWorldSizeRatio());


        //CHECK FOR LAST RECT
        if (wordCount1 > 0) {
            batch.setColor(Color.RED);
            batch.draw(leftBarBack, this.getX(), getHeight() * 0.5f + getY(), getWidth() / 2 - 20 * AppSettings.getWorldSizeRatio(), 6 * AppSettings.getWorldSizeRatio());
        }
        batch.setColor(Color.GREEN);
        // Green width is the half width minus 20 scaled units, times count/9; e.g. a 60 unit span
        // and count 3 give 20, and *100/100 leaves it unchanged.
        batch.draw(leftBar, this.getX(), getHeight() * 0.5f + getY(), (getWidth() / 2 - 20 * AppSettings.getWorldSizeRatio()) * wordCount1 / 9 * 100 / 100, 6 * AppSettings.getWorldSizeRatio());

        //FRONT TEXT
        layout.setText(Assets.font_arial, text);
        // The label is centred horizontally, with its baseline at mid height.
        Assets.font_arial.draw(batch, text, getX() + (getWidth() - (int) layout.width) / 2, getY() + getHeight() / 2);

        //CHECK FOR LAST RECT
        if (wordCount2 > 0) {
            batch.setColor(Color.RED);
            batch.draw(rightBarBack, getX() + getWidth() / 2 + 15 * AppSettings.getWorldSizeRatio(), getHeight() * 0.5f + getY(), getWidth() / 2 - 20 * AppSettings.getWorldSizeRatio(), 6 * AppSettings.getWorldSizeRatio());
        }
        batch.setColor(Color.GREEN);
        // right-aligned bar: starts where the remaining part ends
        float rightBarX = getX() + getWidth() / 2 + 15 * AppSettings.getWorldSizeRatio() +
                (getWidth() / 2 - 20 * AppSettings.getWorldSizeRatio()) * 100 / 100 -
                (getWidth() / 2 - 20 * AppSettings.getWorldSizeRatio()) * wordCount2 / 9 * 100 / 100;
        // Its x is the right span's end minus its own width, so the right bar shrinks toward the
        // outer edge and mirrors the left one.
        batch.draw(rightBar, rightBarX, getHeight() * 0.5f + getY(),
                (getWidth() / 2 - 20 * AppSettings.getWorldSizeRatio()) * wordCount2 / 9 * 100 / 100,
                6 * AppSettings.getWorldSizeRatio());
        batch.setColor(Color.WHITE);
    }
}
