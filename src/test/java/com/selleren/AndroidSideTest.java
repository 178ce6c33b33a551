/*
 * Checks the Android-only services the game calls: games sign-in, leaderboards and achievements,
 * the privacy link, the rate prompt and ads. The games and ads layers are checked through the
 * entries the app logs under the Games and Ads tags, which the helpers at the end read back. The
 * privacy link and rate prompt are checked through the intents they start. Preferences are set
 * directly before a tap or relaunch to stage a state, such as pending achievement steps or an old
 * first-launch date. relaunch closes the activity and starts a new one that reads those
 * preferences back.
 */
package com.selleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Base64Coder;
import com.google.android.gms.ads.AdView;
import com.moribitotech.mtx.managers.SettingsManager;
import com.selleren.screens.GameScreen;
import com.selleren.screens.MainMenuScreen;
import com.selleren.world.WorldGridLayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidSideTest {

    @Test
    public void playGamesSignsInCatchesUpThenOpensAndSubmitsDirectly() {
        GameHost host = GameHost.launchToMainMenu();
        // 00:01:05 is 65 seconds, which the sign-in submits to the best-time leaderboard as 65000
        // milliseconds.
        SettingsManager.setStringPrefValue("besttime", Base64Coder.encodeString("00:01:05"));
        SettingsManager.setStringPrefValue("wordfound", Base64Coder.encodeString("30"));
        // Seven pending achievement steps are stored under value; sign-in adds them to each of the
        // five achievements and then resets value to 0.
        SettingsManager.setIntegerPrefValue("value", 7);
        ShadowActivity activity = shadowOf(host.activity);

        // The tap signs in, catches up the stored scores and steps, then opens the leaderboards
        // for a result with request code 100.
        host.tap(GameHost.field(NormalGameTest.menu(host), "btnLeaderboard"));
        assertEquals(List.of("submitScore leaderboard_best_time 65000", "increment achievement_beginner 7",
                "increment achievement_intermediate 7", "increment achievement_expert 7", "increment achievement_master 7",
                "increment achievement_legend 7", "submitScore leaderboard_word_found 30"), gamesLog());
        assertEquals(0, SettingsManager.getIntegerPrefValue("value", -1));
        ShadowActivity.IntentForResult opened = activity.getNextStartedActivityForResult();
        assertEquals(100, opened.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", opened.intent.getAction());

        // signed in: the achievements open at once, and a game's end submits directly
        ShadowLog.clear();
        // The log was cleared just before, so an empty games log shows this tap sent nothing more;
        // achievements open with request code 101.
        host.tap(GameHost.field(NormalGameTest.menu(host), "btnAchievement"));
        opened = activity.getNextStartedActivityForResult();
        assertEquals(101, opened.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", opened.intent.getAction());
        assertTrue(gamesLog().isEmpty());

        host.tap(GameHost.field(NormalGameTest.menu(host), "btnNormal"));
        host.tap(host.button("PLAY"));
        // A full game with the clock set to 50 seconds; its time is the first entry, in
        // milliseconds.
        String time = NormalGameTest.playAllWords(host, 50);
        int words = WorldGridLayer.words.size();
        assertEquals("submitScore leaderboard_best_time " + NormalGameTest.seconds(time) * 1000, gamesLog().get(0));
        // Index 5 is the fifth increment after the one submit at index 0, the same order as the
        // catch-up above. word_found then adds this game's words to the stored 30.
        assertEquals("increment achievement_legend " + words, gamesLog().get(5));
        assertEquals("submitScore leaderboard_word_found " + (30 + words), gamesLog().get(6));
        // value stays 0, because a signed-in game sends its steps at once instead of storing them.
        assertEquals(0, SettingsManager.getIntegerPrefValue("value", -1));
    }

    @Test
    public void privacyButtonOpensThePolicy() {
        GameHost host = GameHost.launchToMainMenu();
        // Tapping the privacy button starts an ACTION_VIEW intent for the policy page.
        host.tap(GameHost.field(NormalGameTest.menu(host), "btnPrivacyPolicy"));
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://studio.example/privacy-policy-game.html", intent.getDataString());
    }

    @Test
    public void ratePromptComesFromTheSeventhLaunchAfterThreeDays() {
        GameHost host = GameHost.launchToMainMenu();
        // The very first launch shows no prompt.
        assertFalse(hasButton(host, "Rate"));
        // Each launch adds one to launch_count, so the 6 set here becomes 7 after the relaunch.
        SettingsManager.setIntegerPrefValue("launch_count", 6);
        host = relaunch(host);
        assertEquals(7, SettingsManager.getIntegerPrefValue("launch_count", 0));
        assertFalse("not on the first day", hasButton(host, "Rate"));

        // Four days in milliseconds is 4 × 86,400,000 = 345,600,000; subtracting it from now
        // stages an old first launch.
        long fourDaysAgo = System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000;
        SettingsManager.setStringPrefValue("date_firstlaunch", String.valueOf(fourDaysAgo));
        host = relaunch(host);
        // Nanti resets launch_count to 0, so the prompt waits for the count to build up again.
        host.tap(host.button("Nanti"));
        assertEquals(0, SettingsManager.getIntegerPrefValue("launch_count", -1));

        // Escape: later, as Nanti
        SettingsManager.setIntegerPrefValue("launch_count", 6);
        host = relaunch(host);
        host.press(KeyEvent.KEYCODE_ESCAPE);
        host.frame();
        assertEquals(0, SettingsManager.getIntegerPrefValue("launch_count", -1));
        // Unlike Tidak, escape leaves dontshowagain unset.
        assertFalse(SettingsManager.getBooleanPrefValue("dontshowagain", false));

        // date_firstlaunch is still four days old, so only launch_count has to be restaged before
        // each relaunch.
        SettingsManager.setIntegerPrefValue("launch_count", 6);
        host = relaunch(host);
        host.tap(host.button("Rate"));
        assertEquals(0, SettingsManager.getIntegerPrefValue("launch_count", -1));
        // Rate also resets the count and opens the store page for the app's package.
        assertEquals("market://details?id=com.selleren", shadowOf(host.activity).getNextStartedActivity().getDataString());

        SettingsManager.setIntegerPrefValue("launch_count", 6);
        host = relaunch(host);
        host.tap(host.button("Tidak"));
        assertTrue(SettingsManager.getBooleanPrefValue("dontshowagain", false));
        // Once dontshowagain is set, even a count well past 7 brings no prompt.
        SettingsManager.setIntegerPrefValue("launch_count", 20);
        host = relaunch(host);
        assertFalse(hasButton(host, "Rate"));
    }

    @Test
    public void bannerShowsAndHidesAndInterstitialsFollowTheirSource() {
        GameHost host = GameHost.launchToMainMenu();
        // The banner is a private field of the activity, and it starts hidden on the first menu.
        AdView banner = GameHost.field(host.activity, "adView");
        assertEquals(View.GONE, banner.getVisibility());

        // back from a game to the menu: source 0, the banner and one interstitial
        host.tap(GameHost.field(NormalGameTest.menu(host), "btnNormal"));
        host.tap(host.button("PLAY"));
        host.runUntil(() -> host.screen() instanceof GameScreen, 10);
        // Back asks to leave the game and Ya confirms; coming back to the menu shows the banner
        // and one interstitial.
        host.back();
        host.tap(host.button("Ya"));
        host.runUntil(() -> host.screen() instanceof MainMenuScreen, 5);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, interstitialsShown());

        WordSearch game = host.game();
        // A second source-0 request in the same session leaves the count at 1.
        game.getActionResolver().showInterstitial(0);
        host.frame();
        assertEquals("source 0: once a session", 1, interstitialsShown());
        // Two source-1 requests raise the count from 1 to 3.
        game.getActionResolver().showInterstitial(1);
        game.getActionResolver().showInterstitial(1);
        host.frame();
        assertEquals("source 1: each time it is loaded", 3, interstitialsShown());

        game.getActionResolver().hideAd();
        host.frame();
        assertEquals(View.GONE, banner.getVisibility());
    }

    static boolean hasButton(GameHost host, String text) {
        // Scans every TextButton on the current stage, nested groups included, for an exact text
        // match.
        return host.findAll(TextButton.class).stream().anyMatch(b -> b.getText().toString().equals(text));
    }

    static GameHost relaunch(GameHost host) {
        // Preferences outlive the close; the rate test relies on this to carry launch_count and
        // the first-launch date into the next launch.
        host.close();
        return GameHost.launchToMainMenu();
    }

    static List<String> gamesLog() {
        // Messages logged under the Games tag since the test began or the last clear, in order.
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Games")) sent.add(item.msg);
        return sent;
    }

    static long interstitialsShown() {
        // Counts only the Ads entries that read interstitial show, so other ad log lines are
        // ignored.
        return ShadowLog.getLogsForTag("Ads").stream().filter(item -> item.msg.equals("interstitial show")).count();
    }
}
