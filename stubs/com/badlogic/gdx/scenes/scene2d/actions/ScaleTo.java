// Stand-in for libGDX 0.9's scene2d ScaleTo action: scales an actor to a target over a duration.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ScaleTo extends Action {
	private final float scaleX, scaleY, duration;
	private float startX, startY, time;
	private boolean started;

	private ScaleTo(float scaleX, float scaleY, float duration) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.duration = duration;
	}

	/**
	 * This stub builds a new action on each call, where libGDX 0.9 takes one from its action pool.
	 */
	public static ScaleTo $(float scaleX, float scaleY, float duration) {
		return new ScaleTo(scaleX, scaleY, duration);
	}

	@Override
	public boolean act(Actor actor, float delta) {
		if (!started) {
			startX = actor.scaleX;
			startY = actor.scaleY;
			started = true;
		}
		time += delta;
		float done = duration > 0 ? Math.min(1, time / duration) : 1;
		actor.scaleX = startX + (scaleX - startX) * done;
		actor.scaleY = startY + (scaleY - startY) * done;
		return done >= 1;
	}
}
