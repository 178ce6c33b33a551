/*
 * Sets up the scene for one game session: the constructor builds a screen-sized World actor, nests
 * a WorldGridLayer in it and adds the World to the stage. Most lifecycle hooks from the base
 * manager are empty, and update only calls the empty checkGameCondition. As a DialogResultListener
 * it acts on dialog choices: POSITIVE returns to the main menu, NEUTRAL goes to the loading
 * screen, and NEGATIVE leaves the game running.
 */
package com.selleren.managers;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selleren.interfaces.DialogResultListener;
import com.selleren.screens.GameLoadingScreen;
import com.selleren.screens.GameScreen;
import com.selleren.screens.MainMenuScreen;
import com.selleren.world.World;
import com.selleren.world.WorldGridLayer;
import com.moribitotech.mtx.game.AbstractGameManager;
import com.moribitotech.mtx.interfaces.IGameManager;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;

public class GameManager extends AbstractGameManager implements IGameManager,DialogResultListener {
    private World world;
    private WorldGridLayer gridWorld;

    public GameManager(Stage stage, AbstractScreen abstractScreen,GameScreen gameScreen) {
        // The abstractScreen argument is not passed on; the base manager receives gameScreen.
        super(stage, gameScreen);
        setUpWorld();
    }

    @Override
    public void setUpPreManagers() {

    }

    @Override
    public void setUpPostManagers() {

    }

    @Override
    public void setUpData() {

    }

    @Override
    public void setUpWorld() {
        world = new World(this,0, 0, AppSettings.SCREEN_W, AppSettings.SCREEN_H);
        gridWorld = new WorldGridLayer(this,0, 0, AppSettings.SCREEN_W, AppSettings.SCREEN_H);
        // The grid layer is a child of the World, so it is transformed, faded and removed together
        // with it.
        world.addActor(gridWorld);
        getStage().addActor(world);
    }

    @Override
    public void startLevel(int l) {

    }

    @Override
    public void checkGameCondition() {

    }

    @Override
    public void update(float delta) {
        checkGameCondition();
    }

    @Override
    public void saveGame() {

    }

    @Override
    public void postAction(RESULT result) {
        switch(result)
        {
            case POSITIVE:
                // Disabling touch on the root stops further input to this screen while the
                // transition runs.
                getStage().getRoot().setTouchable(Touchable.disabled);
                MainMenuScreen mainMenuScreen = new MainMenuScreen(getScreen().getGame(),"Main Menu Screen",false);
                mainMenuScreen.showInterstitial(1);
                // The menu's stage starts fully transparent so the 0.5 s fade-in of actionNext
                // reveals it, while the current screen is hidden at once.
                mainMenuScreen.getStage().addAction(Actions.fadeOut(0));
                Action actionCurrent = Actions.fadeOut(0);
                Action actionNext = Actions.fadeIn(0.5f);
                getScreen().getGame().setScreenWithTransition(getScreen(), actionCurrent, mainMenuScreen, actionNext,true);
                break;
            case NEUTRAL:
                getStage().getRoot().setTouchable(Touchable.disabled);
                GameLoadingScreen loadingScreen = new GameLoadingScreen(getScreen().getGame(), "Loading Screen");
                // Both screens fade over 0.5 s here, unlike the instant fade-out used for the
                // menu.
                getScreen().getGame().setScreenWithTransition(getScreen(), Actions.fadeOut(0.5f), loadingScreen, Actions.fadeIn(0.5f),true);
                break;
            // NEGATIVE, and any other value, changes nothing and leaves the current screen active.
            case NEGATIVE:
                break;
            default: break;
        }
    }
}
