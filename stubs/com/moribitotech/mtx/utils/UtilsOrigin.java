// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class UtilsOrigin {
    public enum Origin {
        CENTER, TOP_CENTER
    }

    public static void setActorOrigin(Actor actor, Origin origin) {
        switch (origin) {
            case CENTER:
                actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
                break;
            case TOP_CENTER:
                actor.setOrigin(actor.getWidth() / 2, actor.getHeight());
                break;
        }
    }

    public static void setActorsOrigin(Origin origin, Actor... actors) {
        for (Actor actor : actors) setActorOrigin(actor, origin);
    }
}
