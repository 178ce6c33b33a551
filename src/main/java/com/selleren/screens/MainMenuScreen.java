/*
 * Builds the main menu on the current theme's background, with its buttons created by
 * MainMenuButtonsHelper, which receives this screen. render pulses the logo by alternating scale
 * actions about every 0.9 seconds. The back key exits the application once the screen has been
 * shown for more than half a second. showInterstitial is used by GameScreen before it fades back
 * here, and postAction handles a dialog result by opening achievements on a positive answer.
 */
package com.selleren.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selleren.AppRater;
import com.selleren.WordSearch;
import com.selleren.interfaces.DialogResultListener;
import com.selleren.screen.helpers.MainMenuButtonsHelper;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.interfaces.IScreen;
import com.moribitotech.mtx.screen.AbstractScreen;

public class MainMenuScreen extends AbstractScreen implements IScreen, DialogResultListener {

    /**
     * Public so other classes can read or change it; the back key sets it and postAction clears
     * it.
     */
    public boolean isDialogOpened;

    private MainMenuButtonsHelper mainMenuButtonsHelper;

    private float timer = 0;

    /**
     * isRate is true when LoadingScreen creates the menu and false when GameScreen does, so the
     * rating prompt is only considered at startup.
     */
    public MainMenuScreen(AbstractGame game, String name, boolean isRate) {
        super(game, name);

        setUpScreenElements();
        setUpMenu();

        setBackButtonActive(true);

        if (isRate) {
            AppRater.app_launched(((WordSearch) game), getStage());
        }
    }

    @Override
    public void setUpScreenElements() {
		setOpenGLClearColor(1.0f, 1.0f, 1.0f, 1);

        setBackgroundTexture(WordSearch.getTheme(WordSearch.getThemeId()).getBackground());
    }

    @Override
    public void setUpMenu() {
        mainMenuButtonsHelper = new MainMenuButtonsHelper(this);
    }

    public MainMenuButtonsHelper getMainMenuScreenButtons() {
        return mainMenuButtonsHelper;
    }

    public void showInterstitial(final int source) {

        // On any platform other than Android this does nothing, and source is passed unchanged to
        // the interstitial call.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            ((WordSearch) getGame()).getActionResolver().showAd();
            ((WordSearch) getGame()).getActionResolver().showInterstitial(source);
        }
    }

    @Override
    public void keyBackPressed() {

        // Back presses in the first half second are ignored, and setting the flag before exiting
        // stops repeated presses from calling exit more than once.
        if (getSecondsTime() > 0.5f && !isDialogOpened) {

            isDialogOpened = true;
            super.keyBackPressed();

            Gdx.app.exit();
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // The target is chosen from the current scale: at 1.0 the logo shrinks toward 0.93 over 1
        // second, and 0.9 seconds later it is still below 0.95, so it grows back toward 1.
        if (mainMenuButtonsHelper.getLogo() != null && getSecondsTime() > timer) {
            if (mainMenuButtonsHelper.getLogo().getScaleX() > 0.95f && mainMenuButtonsHelper.getLogo().getScaleX() < 1.1f) {
                mainMenuButtonsHelper.getLogo().addAction(Actions.scaleTo(0.93f,0.93f,1.0f));
            }
            else {
                mainMenuButtonsHelper.getLogo().addAction(Actions.scaleTo(1,1,1.0f));
            }
            // Schedules the next check 0.9 seconds after now, a little less than the 1-second
            // length of each scale action.
            timer = getSecondsTime()+0.9f;
        }
    }

    @Override
    public void postAction(RESULT result) {
        // Cleared for both results, so the back key works again after any dialog closes.
        isDialogOpened = false;

        switch (result) {
            case POSITIVE:

                ((WordSearch) getGame()).getActionResolver().getAchievementsGPGS();

                break;

            case NEGATIVE:
                break;
        }
    }

}
