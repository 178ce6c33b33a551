// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.moribitotech.mtx.scene2d.AbstractActorLight;

/** A touchable actor drawing its texture region. */
public class ButtonLight extends AbstractActorLight {
    public ButtonLight(float width, float height, TextureRegion textureRegion, boolean DIPActive) {
        super(width, height, DIPActive);
        setTextureRegion(textureRegion, true);
    }
}
