/*
 * A scene2d world area at a given position and size, which are passed straight to the base class
 * constructor.
 */
package com.selleren.world;

import com.selleren.managers.GameManager;
import com.moribitotech.mtx.scene2d.AbstractWorldScene2d;

public class World extends AbstractWorldScene2d {

    public World(GameManager gameManager, float posX, float posY, float worldWidth, float worldHeight) {
        super(posX, posY, worldWidth, worldHeight);
    }
}
