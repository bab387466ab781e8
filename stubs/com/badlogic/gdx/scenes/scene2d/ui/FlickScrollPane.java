// Stand-in for libGDX 0.9's scene2d FlickScrollPane: shows its child at least as large as the pane,
// starting at its top-left, and moves it with a drag where it is larger than the pane.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FlickScrollPane extends Actor {
	private final Actor widget;
	private float scrollX, scrollY;

	public FlickScrollPane(Actor widget) {
		this.widget = widget;
		widget.parent = this;
	}

	private void layout() {
		widget.width = Math.max(widget.getPrefWidth(), width);
		widget.height = Math.max(widget.getPrefHeight(), height);
		scrollX = Math.max(0, Math.min(scrollX, widget.width - width));
		scrollY = Math.max(0, Math.min(scrollY, widget.height - height));
		widget.x = -scrollX;
		widget.y = height - widget.height + scrollY;
	}

	/** Moves the child with the finger by the given distance in stage units. */
	public void drag(float deltaX, float deltaY) {
		scrollX -= deltaX;
		scrollY += deltaY;
		layout();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		widget.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float originX, float originY) {
		layout();
		widget.draw(batch, originX + x, originY + y);
	}

	/** A touch inside the pane lands on the child's clickable actor, else on the pane. */
	@Override
	public Actor hit(float pointX, float pointY) {
		if (pointX < x || pointX >= x + width || pointY < y || pointY >= y + height)
			return null;
		layout();
		Actor hit = widget.hit(pointX - x, pointY - y);
		return hit != null ? hit : this;
	}
}
