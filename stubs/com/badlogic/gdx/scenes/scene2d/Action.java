// Stand-in for libGDX 0.9's scene2d Action: something an actor runs over time in act().
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	/** Advances the action on the actor; returns true once it is done. */
	public abstract boolean act(Actor actor, float delta);
}
