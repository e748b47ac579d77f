// Stands in for the MTX library's UtilsOrigin: sets an actor's origin.
package com.moribitotech.mtx.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class UtilsOrigin {

	public enum Origin {
		CENTER
	}

	public static void setActorOrigin(Actor actor, Origin origin) {
		if (origin == Origin.CENTER) {
			actor.setOrigin(Align.center);
		}
	}

	public static void setActorsOrigin(Origin origin, Actor... actors) {
		for (Actor actor : actors) {
			setActorOrigin(actor, origin);
		}
	}
}
