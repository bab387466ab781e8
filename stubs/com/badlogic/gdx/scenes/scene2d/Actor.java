// Stand-in for libGDX 0.9's scene2d Actor: position, size, scale and name as public fields, a click
// listener, and actions that run in act(). Containers (Table, FlickScrollPane) place their children
// relative to their own origin.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Actor {
	public float x, y, width, height;
	public float scaleX = 1, scaleY = 1;
	public String name;
	public Actor parent;
	private ClickListener clickListener;
	// A copy-on-write list, so act() can remove a finished action while it goes through them.
	private final List<Action> actions = new CopyOnWriteArrayList<Action>();

	public void setClickListener(ClickListener listener) {
		clickListener = listener;
	}

	public void action(Action action) {
		actions.add(action);
	}

	public void clearActions() {
		actions.clear();
	}

	public void act(float delta) {
		for (Action action : actions) {
			if (action.act(this, delta))
				actions.remove(action);
		}
	}

	/** Draws the actor; originX and originY are where its parent's origin lies on the stage. */
	public void draw(SpriteBatch batch, float originX, float originY) {
	}

	/** The topmost actor with a click listener under the point, given in the parent's coordinates. */
	public Actor hit(float pointX, float pointY) {
		return clickListener != null && pointX >= x && pointX < x + width * scaleX && pointY >= y
				&& pointY < y + height * scaleY ? this : null;
	}

	/** Where the actor's origin lies on the stage, through its containers. */
	public Vector2 getStagePosition() {
		Vector2 position = new Vector2();
		for (Actor actor = this; actor != null; actor = actor.parent)
			position.add(actor.x, actor.y);
		return position;
	}

	public float getPrefWidth() {
		return width;
	}

	public float getPrefHeight() {
		return height;
	}

	/** Shows whether a touch is down on the actor. */
	public void setPressed(boolean pressed) {
	}

	/** A touch went down and up on the actor; x and y are in its own coordinates. */
	public void click(float pointX, float pointY) {
		clickListener.click(this, pointX, pointY);
	}
}
