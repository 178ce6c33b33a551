// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** An AbstractActor that draws its texture region, when one is set and active. */
public abstract class AbstractActorLight extends AbstractActor {
    private TextureRegion textureRegion;
    private boolean isTextureRegionActive;

    public AbstractActorLight(float width, float height, boolean DIPActive) {
        super(width, height, DIPActive);
    }

    public void setTextureRegion(TextureRegion textureRegion, boolean isTextureRegionActive) {
        this.textureRegion = textureRegion;
        this.isTextureRegionActive = isTextureRegionActive;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (textureRegion != null && isTextureRegionActive) {
            Color color = getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                    getScaleX(), getScaleY(), getRotation());
        }
    }
}
