// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.asset;

import com.badlogic.gdx.assets.AssetManager;

public abstract class AbstractAssets {
    private final AssetManager assetManager = new AssetManager();

    public AssetManager getAssetManager() {
        return assetManager;
    }
}
