// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.scene2d.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class EffectCreator {
    /** Scale to (scaleX, scaleY), then back to the former scale. */
    public static void create_SC_BTO(Actor actor, float scaleX, float scaleY, float duration, Group group, boolean removeActor) {
        actor.addAction(Actions.sequence(Actions.scaleTo(scaleX, scaleY, duration),
                Actions.scaleTo(actor.getScaleX(), actor.getScaleY(), duration), removal(actor, group, removeActor)));
    }

    /** A shake by rotation to angle and back across, ending at originalAngle. */
    public static void create_SHK(Actor actor, float angle, float originalAngle, float duration, Group group, boolean removeActor) {
        actor.addAction(Actions.sequence(Actions.rotateTo(angle, duration), Actions.rotateTo(-angle, duration),
                Actions.rotateTo(originalAngle, duration), removal(actor, group, removeActor)));
    }

    /** Removes the actor from the group afterwards, when asked and a group is given. */
    private static Action removal(final Actor actor, final Group group, final boolean removeActor) {
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                if (group != null && removeActor) group.removeActor(actor);
            }
        });
    }
}
