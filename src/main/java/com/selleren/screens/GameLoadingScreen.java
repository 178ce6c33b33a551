/*
 * Shows the app logo, scaled and centred, over the current theme's background, then switches to a
 * new GameScreen with a cross-fade. setUpLoading builds the stage and sets a 0.3-second loading
 * time. render polls the elapsed screen time on every frame, and the isNextScreenSet flag makes
 * the switch happen once.
 */
package com.selleren.screens;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.selleren.WordSearch;
import com.selleren.assets.Assets;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.screen.AbstractScreenLoading;
import com.moribitotech.mtx.settings.AppSettings;

public class GameLoadingScreen extends AbstractScreenLoading {

    /**
     * Keeps render from creating a second GameScreen and transition, because the time condition
     * stays true on every frame after it first passes.
     */
    private boolean isNextScreenSet = false;

    public GameLoadingScreen(AbstractGame game, String name) {
        super(game, name);
    }

    @Override
    public void setUpLoading() {
        setOpenGLClearColor(0.0f,0.0f,0.0f,1);

        setBackgroundTexture(WordSearch.getTheme(WordSearch.getThemeId()).getBackground());

        Image loadingImage = new Image(Assets.img_logo);

        Table table = new Table();
        table.setFillParent(true);

        // The cell is 80% of the image's own size times the world size ratio; for example, a
        // 400x200 logo with a ratio of 0.5 gives a 160x80 cell.
        table.add(loadingImage).size(loadingImage.getWidth()*0.8f* AppSettings.getWorldSizeRatio(),
                loadingImage.getHeight()*0.8f* AppSettings.getWorldSizeRatio()).align(Align.center);
        getStage().addActor(table);

        setLoadingTime(0.3f);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        if (getSecondsTime() > getLoadingTime() && !isNextScreenSet) {

            GameScreen nextGameScreen = new GameScreen(getGame(),"Game Screen");
            // A zero-length fade-out makes the next stage fully transparent at once, so the
            // 0.5-second fade-in passed as actionNext raises it from invisible instead of it
            // appearing abruptly.
            nextGameScreen.getStage().addAction(Actions.fadeOut(0));

            Action actionCurrent = Actions.fadeOut(1f);
            Action actionNext = Actions.fadeIn(0.5f);

            getGame().setScreenWithTransition(this, actionCurrent, nextGameScreen, actionNext, true);
            isNextScreenSet = true;
        }
    }

}
