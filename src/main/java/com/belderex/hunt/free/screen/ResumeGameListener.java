package com.belderex.hunt.free.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.AdPlacement;

/**
 * Click listener for the replay button on the fail panel. Removes the fail
 * table and starts the level given by the current world and level indices.
 */
final class ResumeGameListener implements ClickListener {

	/** The owning level screen. */
	final LevelScreen screen;

	ResumeGameListener(LevelScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		// Show an ad
		screen.game.progress.showAd(AdPlacement.AIRPUSH_SMARTWALL.code);

		// The fail table is removed and the HUD restored before the reset, so the next level starts
		// with no overlay.
		screen.stage.removeActor(screen.failTable);
		LevelScreen.restoreHud(screen);

		if (!screen.stage.getActors().contains(screen.pauseButton))
			screen.stage.addActor(screen.pauseButton);

		LevelScreen.resetLevelState(screen);

		// Rejoins the stage and gesture handler, so aiming and panning work again once the level
		// starts.
		Gdx.input.setInputProcessor(
				new InputMultiplexer(screen.stage, screen.inputHandler));

		// The level started is whatever worldIndex and levelIndex hold when the button is clicked.
		screen.startLevel(screen.worldIndex, screen.levelIndex);
	}
}
