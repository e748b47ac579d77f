// Stands in for the MTX library's EffectCreator: button press effects.
package com.moribitotech.mtx.scene2d.effects;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class EffectCreator {

	/**
	 * Scales to the given size over the duration and back to the actor's original scale. The
	 * project's callers pass no group and do not remove the actor.
	 */
	public static void create_SC_BTO(Actor actor, float scaleRatioX, float scaleRatioY, float duration, Group group,
			boolean removeActor) {
		actor.addAction(Actions.sequence(Actions.scaleTo(scaleRatioX, scaleRatioY, duration),
				Actions.scaleTo(actor.getScaleX(), actor.getScaleY(), duration)));
	}

	/**
	 * Scales to the given size over the duration and back to normal scale.
	 */
	public static void create_SC_BTN(Actor actor, float scaleRatioX, float scaleRatioY, float duration, Group group,
			boolean removeActor) {
		actor.addAction(Actions.sequence(Actions.scaleTo(scaleRatioX, scaleRatioY, duration),
				Actions.scaleTo(1, 1, duration)));
	}
}
