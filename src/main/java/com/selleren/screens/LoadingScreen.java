/*
 * Shows a splash image on white while the game's AssetManager loads, then moves once to the main
 * menu. Each frame calls update on the AssetManager, which loads the next step of queued assets.
 * The switch begins only after it reports completion and the 0.5-second loading time has passed.
 * The MainMenuScreen is created with its rating prompt enabled. If music is on in the settings,
 * background music starts looping at the same time. The atlas is kept in a field so dispose can
 * release it.
 */
package com.selleren.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.selleren.assets.Assets;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.scene2d.models.EmptyActorLight;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.screen.AbstractScreenLoading;
import com.moribitotech.mtx.utils.UtilsOrigin;

public class LoadingScreen extends AbstractScreenLoading {

    private EmptyActorLight loadingImage;
    private boolean isNextScreenSet = false;
    /**
     * Loaded in setUpLoading and held until dispose, since the splash region draws from the
     * atlas's texture.
     */
    private TextureAtlas atlas;

    public LoadingScreen(AbstractGame game, String name) {
        super(game, name);
    }

    @Override
    public void setUpLoading() {
        setOpenGLClearColor(1.0f, 1.0f, 1.0f, 1);

        atlas = new TextureAtlas(Gdx.files.internal("gfx/splasha.txt"));
        TextureRegion splashRegion = atlas.findRegion("splasha");

        loadingImage = new EmptyActorLight(312, 249, true);
        loadingImage.setTextureRegion(splashRegion,true);
        // A centred origin makes any scaling or rotation of the splash happen around its middle
        // rather than its corner.
        UtilsOrigin.setActorOrigin(loadingImage, UtilsOrigin.Origin.CENTER);

        Table table = new Table();
        table.setFillParent(true);

        table.add(loadingImage).align(Align.center);
        getStage().addActor(table);

        setLoadingTime(0.5f);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // AssetManager.update returns true only once every queued asset has loaded, so the splash
        // stays up for at least 0.5 seconds and for as long as loading lasts.
        if (getGame().getAssets().getAssetManager().update()) {

            if (getSecondsTime() > getLoadingTime() && !isNextScreenSet) {
                // Passing true makes the menu's constructor call AppRater.app_launched.
                AbstractScreen mainMenuScreen = new MainMenuScreen(getGame(),"Main Menu", true);
                mainMenuScreen.getStage().addAction(Actions.fadeOut(0));

                Action actionCurrent = Actions.fadeOut(0.5f);
                Action actionNext = Actions.fadeIn(0.5f);

                getGame().setScreenWithTransition(this, actionCurrent, mainMenuScreen, actionNext, true);

                // The music starts together with the transition and keeps looping across later
                // screens until something stops it.
                if (SettingsManager.isMusicOn()) {
                    Assets.bg_sound.play();
                    Assets.bg_sound.setLooping(true);
                }

                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                }

                // Set after the transition is requested, so later frames, where both conditions
                // stay true, do not start the transition or the music again.
                isNextScreenSet = true;
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // Releases the textures the atlas loaded after the base screen has cleaned up.
        atlas.dispose();
    }

}
