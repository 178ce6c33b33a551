// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.scene2d;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.moribitotech.mtx.settings.AppSettings;

/** An actor of the given size, scaled by the world size ratio when DIPActive. */
public abstract class AbstractActor extends Actor {
    public AbstractActor(float width, float height, boolean DIPActive) {
        if (DIPActive) setSize(width * AppSettings.getWorldSizeRatio(), height * AppSettings.getWorldSizeRatio());
        else setSize(width, height);
    }
}
