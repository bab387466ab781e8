/*
 * Click handler holding a LevelSelectScreen2 that calls its goToLevelSelect on every click,
 * ignoring the actor and coordinates.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class PanelClickListener implements ClickListener {

	final LevelSelectScreen2 screen;

	PanelClickListener(LevelSelectScreen2 screen) {
		this.screen = screen;
	}

	public final void click(Actor actor, float x, float y) {

		screen.goToLevelSelect();

	}
}
