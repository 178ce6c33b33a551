package com.selleren;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.selleren.screens.MainMenuScreen;
import com.selleren.stubs.NoOpGL;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The part of a phone that Robolectric lacks: the GL thread that drives libGDX's renderer (on a no-op GL), a finger
 * and the keys. The activity and everything in it are built by the app's own code.
 */
public class GameHost {
    public final ActivityController<WordSearchActivity> controller;
    public final WordSearchActivity activity;
    public final AndroidGraphics graphics;
    private final GL10 gl10 = NoOpGL.gl10();

    private GameHost() {
        // the music file is a placeholder: let Robolectric's MediaPlayer accept it
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        controller = Robolectric.buildActivity(WordSearchActivity.class).setup();
        activity = controller.get();
        // Gdx.graphics is set while the activity is set up, so it is read after setup.
        graphics = (AndroidGraphics) Gdx.graphics;
        // The no-op GL must be in place before the surface callbacks, which use GL.
        graphics.setGL20(NoOpGL.gl20());
        // The surface is created and then sized to the display, as a device's GL thread does
        // before the first frame.
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
    }

    /** Starts the app and runs it until the main menu is up. */
    public static GameHost launchToMainMenu() {
        GameHost host = new GameHost();
        host.runUntil(() -> host.screen() instanceof MainMenuScreen, 10);
        return host;
    }

    public WordSearch game() {
        return (WordSearch) Gdx.app.getApplicationListener();
    }

    public AbstractScreen screen() {
        return (AbstractScreen) game().getScreen();
    }

    public Stage stage() {
        return screen().getStage();
    }

    /** One frame of the GL thread, then what the UI thread has queued. */
    public void frame() {
        graphics.onDrawFrame(gl10);
        // Idling the main looper runs what the frame posted to the UI thread, such as dialogs and
        // toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void runFor(float seconds) {
        // Real time, not a frame count: frames come about 15 ms apart plus their own cost.
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            frame();
            sleep(15);
        }
    }

    /** Frames until the condition holds; fails after the given seconds. */
    public void runUntil(BooleanSupplier condition, float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean()) {
            // The condition is checked before each frame, so one that already holds returns
            // without a frame.
            assertTrue("timed out", System.nanoTime() < end);
            frame();
            sleep(15);
        }
    }

    public void tap(Actor actor) {
        Vector2 at = onScreen(actor);
        touch(MotionEvent.ACTION_DOWN, at);
        touch(MotionEvent.ACTION_UP, at);
    }

    /** A finger down on one actor, moved to the other and lifted there. */
    public void drag(Actor from, Actor to) {
        Vector2 start = onScreen(from);
        Vector2 end = onScreen(to);
        touch(MotionEvent.ACTION_DOWN, start);
        touch(MotionEvent.ACTION_MOVE, end);
        touch(MotionEvent.ACTION_UP, end);
    }

    public void back() {
        press(KeyEvent.KEYCODE_BACK);
    }

    /** A key pressed and released on the game's view; a dialog's key answers on the frame after. */
    public void press(int keyCode) {
        View view = graphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    private Vector2 onScreen(Actor actor) {
        // The actor's centre, taken to stage coordinates and then to screen coordinates, where y
        // grows downward.
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(at);
    }

    private void touch(int action, Vector2 at) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at.x, at.y, 0);
        graphics.getView().dispatchTouchEvent(event);
        // An obtained event goes back to the pool once it has been dispatched.
        event.recycle();
        // libGDX handles queued input during a frame, so each event is followed by one.
        frame();
    }

    /** Pauses, stops and destroys the activity, with the GL thread's frames coming meanwhile as on a device. */
    public void close() {
        // Frames keep coming from another thread during pause, since libGDX's pause waits on the
        // render thread.
        Thread glThread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                graphics.onDrawFrame(gl10);
                // An interrupt during the sleep ends the loop here, and one between sleeps is
                // caught by the loop check.
                if (!sleep(20)) return;
            }
        });
        // As a daemon, a thread still running cannot keep the JVM alive.
        glThread.setDaemon(true);
        glThread.start();
        controller.pause().stop().destroy();
        glThread.interrupt();
    }

    /** The actors of the given type on the current stage, in drawing order. */
    public <T extends Actor> List<T> findAll(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(stage().getRoot(), type, found);
        return found;
    }

    /**
     * Depth-first with parents before their children, which is the drawing order.
     */
    private static <T extends Actor> void collect(Group group, Class<T> type, List<T> found) {
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Group) collect((Group) child, type, found);
        }
    }

    /** The button of the current stage (a dialog's, say) that reads the given text. */
    public TextButton button(String text) {
        for (TextButton button : findAll(TextButton.class)) {
            if (button.getText().toString().equals(text)) return button;
        }
        throw new AssertionError("no button " + text);
    }

    /** The texts of the labels on the current stage. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Label label : findAll(Label.class)) texts.add(label.getText().toString());
        return texts;
    }

    /** A private field of one of the app's objects, such as a screen's button. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns false when interrupted, which is how the GL loop in close stops.
     */
    private static boolean sleep(long millis) {
        try {
            Thread.sleep(millis);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }
}
