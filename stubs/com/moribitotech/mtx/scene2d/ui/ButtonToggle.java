// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.moribitotech.mtx.scene2d.AbstractActorLight;

/** A button that is on or off, drawing the matching region. */
public class ButtonToggle extends AbstractActorLight {
    private final TextureRegion toggleOn;
    private final TextureRegion toggleOff;
    private boolean isToggleActive;

    public ButtonToggle(TextureRegion toggleOn, TextureRegion toggleOff, float width, float height, boolean DIPActive) {
        super(width, height, DIPActive);
        this.toggleOn = toggleOn;
        this.toggleOff = toggleOff;
        setToggleActive(false);
    }

    public boolean isToggleActive() {
        return isToggleActive;
    }

    public void setToggleActive(boolean active) {
        isToggleActive = active;
        setTextureRegion(active ? toggleOn : toggleOff, true);
    }

    public void setToggleSwitch() {
        setToggleActive(!isToggleActive);
    }
}
