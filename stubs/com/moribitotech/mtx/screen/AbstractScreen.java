// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.moribitotech.mtx.game.AbstractGame;

/** A screen owning a stage, with a background, a clear colour, a running clock and the back key. */
public abstract class AbstractScreen implements Screen {
    private final AbstractGame game;
    private final Stage stage = new Stage();
    private float r, g, b, a = 1;
    private TextureRegion backgroundTexture;
    private float screenTime;
    private boolean backButtonActive;

    public AbstractScreen(AbstractGame game, String screenName) {
        this.game = game;
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (backButtonActive && keycode == Input.Keys.BACK) {
                    keyBackPressed();
                    return true;
                }
                return false;
            }
        });
    }

    public AbstractGame getGame() {
        return game;
    }

    public Stage getStage() {
        return stage;
    }

    public void setOpenGLClearColor(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public void setBackgroundTexture(TextureRegion backgroundTexture) {
        this.backgroundTexture = backgroundTexture;
    }

    public void setBackButtonActive(boolean active) {
        backButtonActive = active;
        Gdx.input.setCatchKey(Input.Keys.BACK, active);
    }

    public void keyBackPressed() {
    }

    /** Whole seconds since the screen started (or since the clock was last set). */
    public long getSecondsTime() {
        return (long) screenTime;
    }

    public void setSecondsTime(long seconds) {
        screenTime = seconds;
    }

    /** The clock as hh:mm:ss. */
    public String getScreenTime() {
        long seconds = getSecondsTime();
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    public void render(float delta) {
        screenTime += delta;
        Gdx.gl.glClearColor(r, g, b, a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (backgroundTexture != null) {
            Batch batch = stage.getBatch();
            batch.begin();
            batch.setColor(1, 1, 1, stage.getRoot().getColor().a);
            batch.draw(backgroundTexture, 0, 0, stage.getWidth(), stage.getHeight());
            batch.end();
        }
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
