/*
 * Runs a game session by updating a GameManager on every frame, and turns the back key into a
 * pause and quit confirmation. A back press while the game is running pauses it, saves the elapsed
 * screen time and shows a "Ya"/"Tidak" dialog. The dialog's Boolean result goes through
 * postAction. A positive result fades to a new MainMenuScreen after asking it to show an
 * interstitial. A negative result resumes the game and restores the saved time. Together,
 * isDialogOpened and the manager's game state decide what a back press does.
 */
package com.selleren.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.selleren.assets.Assets;
import com.selleren.interfaces.DialogResultListener;
import com.selleren.managers.GameManager;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.game.GameState;
import com.moribitotech.mtx.interfaces.IGameScreen;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;

public class GameScreen extends AbstractScreen implements IGameScreen, DialogResultListener {

    /**
     * Created in the constructor through setUpGameManager, with this screen passed for both
     * listener parameters, and driven from render with the frame delta.
     */
    public GameManager gameManager;

    /**
     * Holds the screen time at the moment of pausing; the "Tidak" branch writes it back, so time
     * spent in the dialog is not counted.
     */
    private long secondsTime;
    private boolean isDialogOpened = false;

    public GameScreen(AbstractGame game, String name) {
        super(game, name);
        setOpenGLClearColor(0.1f,0.1f,0.1f,1);

        setUpGameManager();

        setBackButtonActive(true);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        if (gameManager != null) {
            gameManager.update(delta);
        }
    }

    @Override
    public void setUpGameManager() {
        // The manager starts in GAME_RUNNING, which is the only state in which the back key opens
        // the pause dialog.
        gameManager = new GameManager(getStage(), this,this);
        gameManager.setGameState(GameState.GAME_RUNNING);
    }

    @Override
    public void setUpGameMenu() {

    }

    @Override
    public void keyBackPressed() {
        super.keyBackPressed();

        // This check runs before the pause check. postAction clears isDialogOpened, but the state
        // is GAME_OVER rather than GAME_RUNNING, so the same press cannot also open a new dialog.
        if (isDialogOpened && gameManager.getGameState() == GameState.GAME_OVER) {
            postAction(RESULT.POSITIVE);
        }

        if (!isDialogOpened && gameManager.getGameState() == GameState.GAME_RUNNING) {

            isDialogOpened = true;
            gameManager.setGameState(GameState.GAME_PAUSED);
            // The time is saved after the state changes to GAME_PAUSED, so the value restored on
            // "Tidak" is the time of the pause.
            secondsTime = getSecondsTime();

            Label label = new Label("Berhenti bermain ?", Assets.skin);
            label.setWrap(true);
            // The font is only shrunk on smaller worlds and never enlarged: with a ratio of 0.75
            // the text renders at 75%, and with a ratio of 1.2 it stays at 100%.
            if (AppSettings.getWorldSizeRatio() < 1) {
                label.setFontScale(AppSettings.getWorldSizeRatio());
            }
            label.setAlignment(Align.center);

            // The dialog's preferred size is 300x150 scaled separately by the X and Y position
            // ratios, and result maps the Boolean attached to the pressed button or key onto
            // postAction.
            Dialog dialog = new Dialog("", Assets.skin, "dialog") {
                public float getPrefWidth() {
                    return 300*AppSettings.getWorldPositionXRatio();
                }
                public float getPrefHeight() {
                    return 150*AppSettings.getWorldPositionYRatio();
                }

                protected void result(Object object) {
                    // Each object reaching here is one of the true or false values registered
                    // below with button or key, so the cast and unboxing always find a Boolean.
                    boolean isPositive = (Boolean) object;

                    if (isPositive) {
                        postAction(RESULT.POSITIVE);
                    }
                    else {
                        postAction(RESULT.NEGATIVE);
                    }
                }
            };
            dialog.getButtonTable().defaults().width(60* AppSettings.getWorldPositionXRatio());
            dialog.getButtonTable().defaults().height(40* AppSettings.getWorldPositionYRatio());
            dialog.padTop(5*AppSettings.getWorldSizeRatio()).padBottom(15*AppSettings.getWorldSizeRatio());
            // The label width of 300 is not scaled, unlike the dialog's preferred width.
            dialog.getContentTable().add(label).width(300).row();
            dialog.getButtonTable().padTop(5*AppSettings.getWorldSizeRatio());
            TextButton dbutton = new TextButton("Ya", Assets.skin);
            if (AppSettings.getWorldSizeRatio() < 1) {
                dbutton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
            }
            dialog.button(dbutton, true);

            dbutton = new TextButton("Tidak", Assets.skin);
            if (AppSettings.getWorldSizeRatio() < 1) {
                dbutton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
            }
            dialog.button(dbutton, false);

            // Enter counts as "Ya" and Escape as "Tidak", so both keys close the dialog through
            // the same result path as the buttons.
            dialog.key(Input.Keys.ENTER, true).key(Input.Keys.ESCAPE, false);

            // Forces a fresh layout with the overridden preferred sizes and button defaults before
            // show positions the dialog on the stage.
            dialog.invalidateHierarchy();
            dialog.invalidate();
            dialog.layout();
            dialog.show(getStage());
        }
    }

    @Override
    public void postAction(RESULT result) {
        // Cleared before either branch, so a later back press can open the dialog again once the
        // game is running.
        isDialogOpened = false;

        switch (result) {
            case POSITIVE:

                // Disabling touch on the root stops taps from reaching game actors while the fade
                // to the menu runs.
                getStage().getRoot().setTouchable(Touchable.disabled);

                final MainMenuScreen mainMenuScreen = new MainMenuScreen(getGame(),"Main Menu Screen",false);
                mainMenuScreen.showInterstitial(0);

                mainMenuScreen.getStage().addAction(Actions.fadeOut(0));

                getGame().setScreenWithTransition(this, Actions.fadeOut(0), mainMenuScreen, Actions.fadeIn(0.5f), true);
                break;

            case NEGATIVE:
                // Switching back to GAME_RUNNING lets the manager's updates continue, and
                // restoring the saved time hides the pause.
                gameManager.setGameState(GameState.GAME_RUNNING);
                setSecondsTime(secondsTime);
                break;
        }
    }
}
