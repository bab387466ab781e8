package com.belderex.hunt.free.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.AdPlacement;

/**
 * Click listener for the "play again" button on the results panel. Removes
 * the results table, resets the level state, and restarts the current level.
 */
final class PlayAgainListener implements ClickListener {

	/** The owning level screen. */
	final LevelScreen screen;

	PlayAgainListener(LevelScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		// Show an ad
		screen.game.progress.showAd(AdPlacement.AIRPUSH_SMARTWALL.code);

		// The results table comes off and the HUD returns before the reset, so the restarted level
		// shows no leftover panel.
		screen.stage.removeActor(screen.resultsTable);
		LevelScreen.restoreHud(screen);

		if (!screen.stage.getActors().contains(screen.pauseButton))
			screen.stage.addActor(screen.pauseButton);

		// State is reset before startLevel, so the new run begins from cleared values.
		LevelScreen.resetLevelState(screen);

		Gdx.input.setInputProcessor(
				new InputMultiplexer(screen.stage, screen.inputHandler));

		// The same world and level indices are used, so the level just played starts again.
		screen.startLevel(screen.worldIndex, screen.levelIndex);
	}
}
