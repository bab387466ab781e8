// Stand-in for libGDX 0.9's scene2d ClickListener: told when a touch goes down and up on its actor.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ClickListener {
	void click(Actor actor, float x, float y);
}
