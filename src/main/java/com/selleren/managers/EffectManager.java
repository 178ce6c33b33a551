/*
 * Static helpers that start scene2d animations on actors, each first clearing the actor's running
 * actions so effects never stack. A pressed button gets a brief scale bounce, and a found word
 * fades out in place and then removes itself from the stage. Word entries slide horizontally to
 * the screen centre with a bounce; the found variant then waits, fades and removes itself.
 */
package com.selleren.managers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.scene2d.effects.EffectCreator;
import com.moribitotech.mtx.settings.AppSettings;

public class EffectManager {

    private static final float GENERAL_BUTTON_EFFECT_DURATION = 0.1f;
    private static final float GENERAL_BUTTON_SCALE = 1.1f;

    public static void runGeneralButtonEffect(Actor actor) {
        actor.clearActions();
        EffectCreator.create_SC_BTO(actor, GENERAL_BUTTON_SCALE, GENERAL_BUTTON_SCALE, GENERAL_BUTTON_EFFECT_DURATION, null, false);
    }

    /**
     * moveTo to the actor's own current position keeps it still while fadeOut runs for the same
     * half second.
     */
    public static void runWordFoundEffect(final Actor actor){
        float posX = actor.getX();
        float posY = actor.getY();
        actor.clearActions();
        actor.addAction(Actions.sequence(
                Actions.parallel(Actions.moveTo(posX,posY,0.5f),Actions.fadeOut(0.5f)),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Removal happens only after the fade ends, since this action is the last
                        // step of the sequence.
                        actor.remove();
                        return false;
                    }
                }
        ));
    }

    public static void runWordEntryEffect(final Actor actor){
        // Centre x, e.g. SCREEN_W 480 and width 200 give 140; y is kept, so the actor moves only
        // horizontally.
        float posX = (AppSettings.SCREEN_W - actor.getWidth())/2;
        float posY = actor.getY();
        actor.clearActions();
        actor.addAction(Actions.moveTo(posX,posY,0.5f,Interpolation.bounceOut));
    }

    public static void runWordFoundEntryEffect(final Actor actor){
        float posX = (AppSettings.SCREEN_W - actor.getWidth())/2;
        float posY = actor.getY();
        actor.clearActions();
        // Total run time is 0.5 s slide, 0.5 s pause and 1 s fade before removal.
        actor.addAction(Actions.sequence(
                Actions.moveTo(posX,posY,0.5f,Interpolation.bounceOut),
                Actions.delay(0.5f),
                Actions.fadeOut(1f),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        actor.remove();
                        return false;
                    }
                }
        ));
    }
}
