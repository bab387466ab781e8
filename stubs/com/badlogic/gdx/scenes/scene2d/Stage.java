// Stand-in for libGDX 0.9's scene2d Stage: draws its actors with its own SpriteBatch in a fixed space
// (768x512 in this game) stretched over the window, runs their actions, and as an InputProcessor
// turns a touch that goes down and up on an actor with a click listener into a click on the topmost
// one, and drags into scrolling of a FlickScrollPane under the touch.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

public class Stage extends InputAdapter implements Disposable {
	/** A drag longer than this, in stage units, is a scroll and no longer a click. */
	private static final float CLICK_SLOP = 12;
	private final float width, height;
	private final SpriteBatch batch = new SpriteBatch();
	private final List<Actor> actors = new ArrayList<Actor>();
	private Actor pressed;
	private FlickScrollPane dragged;
	private float downX, downY, lastX, lastY;

	/** The stand-in always stretches the stage's space over the whole window. */
	public Stage(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
		batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
	}

	/** Adds the actor on top; an actor already on the stage moves to the top. */
	public void addActor(Actor actor) {
		actors.remove(actor);
		actors.add(actor);
		actor.parent = null;
	}

	public void removeActor(Actor actor) {
		actors.remove(actor);
	}

	public List<Actor> getActors() {
		return actors;
	}

	public void act(float delta) {
		for (Actor actor : new ArrayList<Actor>(actors))
			actor.act(delta);
	}

	public void draw() {
		batch.begin();
		for (Actor actor : new ArrayList<Actor>(actors))
			actor.draw(batch, 0, 0);
		batch.end();
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}

	@Override
	public void dispose() {
		batch.dispose();
	}

	private Actor hit(float stageX, float stageY) {
		for (int i = actors.size() - 1; i >= 0; i--) {
			Actor hit = actors.get(i).hit(stageX, stageY);
			if (hit != null)
				return hit;
		}
		return null;
	}

	private float toStageX(int screenX) {
		return screenX * width / Gdx.graphics.getWidth();
	}

	private float toStageY(int screenY) {
		return (Gdx.graphics.getHeight() - screenY) * height / Gdx.graphics.getHeight();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		downX = lastX = toStageX(screenX);
		downY = lastY = toStageY(screenY);
		Actor hit = hit(downX, downY);
		pressed = hit instanceof FlickScrollPane ? null : hit;
		dragged = null;
		for (Actor actor = hit; actor != null; actor = actor.parent) {
			if (actor instanceof FlickScrollPane)
				dragged = (FlickScrollPane) actor;
		}
		if (pressed != null)
			pressed.setPressed(true);
		return hit != null;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		float stageX = toStageX(screenX), stageY = toStageY(screenY);
		if (dragged != null) {
			dragged.drag(stageX - lastX, stageY - lastY);
			if (pressed != null && Math.abs(stageX - downX) + Math.abs(stageY - downY) > CLICK_SLOP) {
				pressed.setPressed(false);
				pressed = null;
			}
		}
		lastX = stageX;
		lastY = stageY;
		return pressed != null || dragged != null;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		boolean handled = pressed != null || dragged != null;
		Actor target = pressed;
		pressed = null;
		dragged = null;
		if (target != null) {
			float stageX = toStageX(screenX), stageY = toStageY(screenY);
			if (hit(stageX, stageY) == target) {
				Vector2 origin = target.getStagePosition();
				target.click(stageX - origin.x, stageY - origin.y);
			}
			target.setPressed(false);
		}
		return handled;
	}
}
