/*
 * Launches the game through GameHost under Robolectric and checks the first main menu. Each named
 * widget of the menu helper must sit on a stage, and the sound toggle must start on. The settings
 * preferences must hold the first-launch values: music, sound and vibration on, theme and category
 * 0, and both mode tips still due.
 */
package com.selleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.scene2d.ui.ButtonToggle;
import com.selleren.screen.helpers.MainMenuButtonsHelper;
import com.selleren.screens.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchReachesTheMainMenuWithFirstLaunchDefaults() {
        GameHost host = GameHost.launchToMainMenu();

        MainMenuButtonsHelper menu = ((MainMenuScreen) host.screen()).getMainMenuScreenButtons();
        // The logs and screen name are printed only to help diagnose a failing run; nothing here
        // is asserted.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) System.out.println("log " + item.tag + ": " + item.msg);
        System.out.println("screen: " + host.screen().getClass().getSimpleName());
        for (String name : new String[] {"logo", "btnNormal", "btnTimeAttack", "btnScramble", "btnLeaderboard",
                "btnAchievement", "btnStats", "btnSound", "btnPrivacyPolicy"}) {
            Actor actor = GameHost.field(menu, name);
            // A null stage means the actor was never added to the screen; the field name doubles
            // as the failure message.
            assertNotNull(name, actor.getStage());
            // Converting the local origin gives the actor's bottom-left corner in stage
            // coordinates, which is only printed.
            Vector2 at = actor.localToStageCoordinates(new Vector2());
            System.out.printf("  %s at (%.0f, %.0f), %.0f x %.0f%n", name, at.x, at.y, actor.getWidth(), actor.getHeight());
        }
        ButtonToggle sound = GameHost.field(menu, "btnSound");
        assertTrue(sound.isToggleActive());

        Preferences prefs = Gdx.app.getPreferences(SettingsManager.PREFS_NAME);
        // getBoolean without a default gives false for a missing key, so this passes only if all
        // three keys were written as true.
        assertTrue(prefs.getBoolean("music") && prefs.getBoolean("sound") && prefs.getBoolean("vibration"));
        // The -1 default makes an absent key fail, so the 0 must have been stored rather than
        // defaulted.
        assertEquals(0, prefs.getInteger("theme", -1));
        assertEquals(0, prefs.getInteger("category", -1));
        assertTrue(prefs.getBoolean("time-attack-tip") && prefs.getBoolean("scramble-tip"));
    }
}
