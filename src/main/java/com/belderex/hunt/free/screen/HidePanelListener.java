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
	final LevelScreen game;

	HidePanelListener(LevelScreen game) {
		this.game = game;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		game.stage.removeActor(game.pauseTable);

		if (!game.stage.getActors().contains(game.pauseButton))
			game.stage.addActor(game.pauseButton);

		// The stage comes first in the multiplexer, so UI buttons get each touch before the
		// gesture handler. A new multiplexer replaces the stage-only processor set when pausing.
		Gdx.input.setInputProcessor(
				new InputMultiplexer(game.stage, game.inputHandler));
	}
}
