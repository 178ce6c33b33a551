// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.scene2d;

import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class AbstractWorldScene2d extends Group {
    public AbstractWorldScene2d(float posX, float posY, float worldWidth, float worldHeight) {
        setBounds(posX, posY, worldWidth, worldHeight);
    }
}
