// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.scene2d.models;

import com.moribitotech.mtx.scene2d.AbstractActorLight;

public class EmptyActorLight extends AbstractActorLight {
    public EmptyActorLight(float width, float height, boolean DIPActive) {
        super(width, height, DIPActive);
    }
}
