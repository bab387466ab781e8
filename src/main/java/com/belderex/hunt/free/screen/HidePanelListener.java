package com.belderex.hunt.free.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Click listener for the resume/close button on the pause panel. Hides the
 * panel and restores the combined stage + gesture input processor.
 */
final class HidePanelListener implements ClickListener {

	/** The owning level screen. */
	final LevelScreen screen;

	HidePanelListener(LevelScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		screen.stage.removeActor(screen.pauseTable);

		if (!screen.stage.getActors().contains(screen.pauseButton))
			screen.stage.addActor(screen.pauseButton);

		// The stage comes first in the multiplexer, so UI buttons get each touch before the
		// gesture handler. A new multiplexer replaces the stage-only processor set when pausing.
		Gdx.input.setInputProcessor(
				new InputMultiplexer(screen.stage, screen.inputHandler));
	}
}
