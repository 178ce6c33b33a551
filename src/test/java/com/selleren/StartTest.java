package com.selleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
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
        for (String button : new String[] {"btnNormal", "btnTimeAttack", "btnScramble", "btnLeaderboard",
                "btnAchievement", "btnStats", "btnPP"}) {
            ButtonLight b = GameHost.field(menu, button);
            assertNotNull(button, b.getStage());
        }
        ButtonToggle sound = GameHost.field(menu, "btnSound");
        assertTrue(sound.isToggleActive());
        assertNotNull(menu.getLogo().getStage());

        Preferences prefs = Gdx.app.getPreferences(SettingsManager.PREFS_NAME);
        assertTrue(prefs.getBoolean("music") && prefs.getBoolean("sound") && prefs.getBoolean("vibration"));
        assertEquals(0, prefs.getInteger("theme", -1));
        assertEquals(0, prefs.getInteger("category", -1));
        assertTrue(prefs.getBoolean("time-attack-tip") && prefs.getBoolean("scramble-tip"));

        // what the start command shows: the app's log and the main menu
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) System.out.println("log " + item.tag + ": " + item.msg);
        System.out.println("screen: " + host.screen().getClass().getSimpleName());
        host.stage().getRoot().getChildren().forEach(actor -> System.out.println("  " + actor));
    }
}
