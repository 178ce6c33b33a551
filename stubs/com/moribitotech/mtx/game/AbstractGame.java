// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.asset.AbstractAssets;
import com.moribitotech.mtx.managers.MusicManager;
import com.moribitotech.mtx.screen.AbstractScreen;

public abstract class AbstractGame extends Game {
    private AbstractAssets assets;
    private final MusicManager musicManager = new MusicManager();

    @Override
    public void create() {
        setUpAppSettings();
        setUpAssets();
        setUpLoadingScreen();
    }

    public abstract void setUpAppSettings();

    public abstract void setUpAssets();

    public abstract void setUpLoadingScreen();

    public AbstractAssets getAssets() {
        return assets;
    }

    public void setAssets(AbstractAssets assets) {
        this.assets = assets;
    }

    public MusicManager getMusicManager() {
        return musicManager;
    }

    /** Runs actionCurrent on the current screen, then shows the next one and runs actionNext on it. */
    public void setScreenWithTransition(final AbstractScreen current, Action actionCurrent, final AbstractScreen next,
            final Action actionNext, final boolean disposeCurrent) {
        current.getStage().addAction(Actions.sequence(actionCurrent, Actions.run(new Runnable() {
            @Override
            public void run() {
                // after the current stage's frame, not inside it
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        setScreen(next);
                        next.getStage().addAction(actionNext);
                        if (disposeCurrent) current.dispose();
                    }
                });
            }
        })));
    }
}
