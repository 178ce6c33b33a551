/*
 * Drives the app's ActionResolver through a Robolectric-run activity and checks what each dialog,
 * toast and share call does on the Android side. Every dialog is answered through press, which
 * runs a frame before and after the click. As a result, the dialog it clicks is the latest one
 * shown, and its answer has reached the listener. Each answer is appended to one shared list, so
 * the order of presses is checked against the order of results. A second test registers a share
 * target with the package manager to show that tweet starts an activity only once one resolves.
 */
package com.selleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.moribitotech.mtx.game.GameState;
import com.moribitotech.mtx.managers.SettingsManager;
import com.selleren.interfaces.ActionResolver;
import com.selleren.interfaces.DialogResultListener;
import com.selleren.interfaces.DialogResultListener.RESULT;
import com.selleren.screens.GameScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActionResolverDialogsTest {
    private GameHost host;
    /**
     * Every RESULT the listener receives, in arrival order; it is checked as a whole after the
     * first seven presses.
     */
    private final List<RESULT> results = new ArrayList<>();
    private final DialogResultListener listener = results::add;

    @Test
    public void dialogsPostThePressedButtonAndTheTipResumesTheGame() {
        host = GameHost.launchToMainMenu();
        ActionResolver resolver = host.game().getActionResolver();

        // OK is passed as the alert's button text, but the negative button pressed here is
        // expected to read No.
        resolver.showAlertBox(listener, "Judul", "Pesan", "OK");
        assertEquals("No", press(AlertDialog.BUTTON_NEGATIVE));
        resolver.showExitDialog(listener);
        assertEquals("Ok", press(AlertDialog.BUTTON_POSITIVE));
        resolver.showGameoverDialog(listener, "Selesai", "tweet");
        assertEquals("Restart", press(AlertDialog.BUTTON_NEUTRAL));
        resolver.showNextDialog(listener, "Lanjut", false);
        assertEquals("Next", press(AlertDialog.BUTTON_POSITIVE));
        resolver.showTryAgainDialog(listener);
        assertEquals("Coba lagi", press(AlertDialog.BUTTON_POSITIVE));
        resolver.showTryAgainDialog(listener);
        assertEquals("kembali", press(AlertDialog.BUTTON_NEGATIVE));
        resolver.showRealTimeDialog(listener);
        assertEquals("Invite Friend", press(AlertDialog.BUTTON_NEGATIVE));
        // Results don't follow the button's kind. The positive Next, the positive Coba lagi and
        // the neutral Restart all report NEUTRAL. The negative kembali reports POSITIVE, and the
        // negative Invite Friend reports NEGATIVE.
        assertEquals(List.of(RESULT.NEGATIVE, RESULT.POSITIVE, RESULT.NEUTRAL, RESULT.NEUTRAL, RESULT.NEUTRAL,
                RESULT.POSITIVE, RESULT.NEGATIVE), results);

        // on a level up there is no Next, only Menu
        resolver.showNextDialog(listener, "Naik level", true);
        // The dialog is posted to the UI thread, so a frame must run before it can be fetched and
        // inspected.
        host.frame();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is hidden rather than removed: getButton still returns it, with
        // visibility GONE.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals("Menu", press(AlertDialog.BUTTON_NEGATIVE));
        // Menu is a negative button, yet the result it reports is POSITIVE.
        assertEquals(RESULT.POSITIVE, results.get(results.size() - 1));

        // Opens a normal game so the tip dialog has a GameManager to resume.
        host.tap(GameHost.field(NormalGameTest.menu(host), "btnNormal"));
        host.tap(host.button("PLAY"));
        host.runUntil(() -> host.screen() instanceof GameScreen, 10);
        GameScreen game = (GameScreen) host.screen();
        // The game is paused at 20 seconds first, so the asserts below show that OK both resumes
        // the game and resets the clock to 0.
        game.gameManager.setGameState(GameState.GAME_PAUSED);
        game.setSecondsTime(20);
        resolver.showTipsDialog(game.gameManager, "Kamu punya 15 detik menemukan setiap kata.");
        assertEquals("Ok", press(AlertDialog.BUTTON_POSITIVE));
        // OK turns the time-attack-tip preference off; the default of true means a missing key
        // would fail this check.
        assertFalse(SettingsManager.getBooleanPrefValue("time-attack-tip", true));
        assertEquals(GameState.GAME_RUNNING, game.gameManager.getGameState());
        assertEquals(0, game.getSecondsTime());
    }

    @Test
    public void toastAndTweetToAnInstalledTwitterOnly() {
        host = GameHost.launchToMainMenu();
        ActionResolver resolver = host.game().getActionResolver();
        resolver.showToast("Halo", 0);
        // The toast is posted as well, so only after a frame is it the latest toast.
        host.frame();
        assertEquals("Halo", ShadowToast.getTextOfLatestToast());

        resolver.tweet("Ayo main");
        // No app resolves the share intent yet, so no activity is started.
        assertNull(shadowOf(host.activity).getNextStartedActivity());

        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.name = "com.twitter.composer.ComposerActivity";
        twitter.activityInfo.applicationInfo = new ApplicationInfo();
        twitter.activityInfo.applicationInfo.packageName = "com.twitter.android";
        // Registers one activity for a plain-text ACTION_SEND, the intent the resolver is expected
        // to look up.
        shadowOf(host.activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);
        resolver.tweet("Ayo main");
        // The started intent is explicit, aimed at the registered package and activity, and
        // carries the text as EXTRA_TEXT.
        Intent sent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("com.twitter.android", sent.getComponent().getPackageName());
        assertEquals("com.twitter.composer.ComposerActivity", sent.getComponent().getClassName());
        assertEquals("Ayo main", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Shows what was posted to the UI thread, presses the latest dialog's button and returns its label. */
    private String press(int which) {
        host.frame();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String label = dialog.getButton(which).getText().toString();
        dialog.getButton(which).performClick();
        // The second frame runs whatever the click posts, so the listener has its result before
        // the caller inspects results.
        host.frame();
        return label;
    }
}
