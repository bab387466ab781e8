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
	final LevelScreen game;

	PlayAgainListener(LevelScreen game) {
		this.game = game;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		// Show an ad
		game.game.progress.showAd(AdPlacement.AIRPUSH_SMARTWALL.code);

		// The results table comes off and the HUD returns before the reset, so the restarted level
		// shows no leftover panel.
		game.stage.removeActor(game.resultsTable);
		LevelScreen.restoreHud(game);

		if (!game.stage.getActors().contains(game.pauseButton))
			game.stage.addActor(game.pauseButton);

		// State is reset before startLevel, so the new run begins from cleared values.
		LevelScreen.resetLevelState(game);

		Gdx.input.setInputProcessor(
				new InputMultiplexer(game.stage, game.inputHandler));

		// The same world and level indices are used, so the level just played starts again.
		game.startLevel(game.worldIndex, game.levelIndex);
	}
}
