package com.belderex.hunt.free.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Click listener for the pause button. Shows the pause panel and switches
 * the input processor to the stage-only mode.
 */
final class ShowPanelListener implements ClickListener {

	/** The owning level screen. */
	final LevelScreen screen;

	ShowPanelListener(LevelScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		screen.stage.addActor(screen.pauseTable);
		screen.stage.removeActor(screen.pauseButton);
		// Input goes to the stage alone while paused, so the gesture handler gets no touches until
		// the panel is hidden.
		Gdx.input.setInputProcessor(screen.stage);
	}
}
