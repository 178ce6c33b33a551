/*
 * Draws a 160 by 30 row that shows a square category icon followed by the category name in upper
 * case, tinted with the given colour, using the shared Arial font.
 */
package com.selleren.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.selleren.assets.Assets;
import com.selleren.screens.GameScreen;
import com.moribitotech.mtx.scene2d.AbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

public class CategoryActor extends AbstractActorLight {
    GlyphLayout layout = new GlyphLayout();
    GameScreen gameScreen;
    String category;
    Color color;


    public CategoryActor(GameScreen gameScreen,String category, Color color) {
        super(160,30, true);
        this.gameScreen=gameScreen;
        this.category=category.toUpperCase();
        this.color=color;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Scale and colour are set on the shared font on every frame because other actors, such as
        // HealthBar, set the same font.
        Assets.font_arial.getData().setScale(0.80f * AppSettings.getWorldSizeRatio());
        Assets.font_arial.setColor(color);
        layout.setText(Assets.font_arial, category);
        // Text starts after the icon, which is drawn square at row height: x adds 15 scaled units
        // plus the height, and y centres the text by its measured height.
        Assets.font_arial.draw(batch, category, getX()+15*AppSettings.getWorldSizeRatio()+getHeight(), getY() + (getHeight() + layout.height) / 2);

        batch.draw(Assets.img_category, 10*AppSettings.getWorldSizeRatio() + getX(), this.getY(), this.getX(), this.getY(), this.getHeight(), this.getHeight(), 1, 1, 0);
    }
}
