package com.belderex.hunt.free.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.AdPlacement;
import com.belderex.hunt.free.objects.JavelinStatus;

/**
 * Click listener for the restart button. Cleans up the javelin state,
 * removes all overlay panels, and restarts the current level.
 */
final class RestartListener implements ClickListener {

	/** The owning level screen. */
	final LevelScreen game;

	RestartListener(LevelScreen game) {
		this.game = game;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		game.game.progress.showAd(AdPlacement.AIRPUSH_SMARTWALL.code);

		// If the javelin is in flight or has a status, reset it
		if (game.player.flying
				|| game.player.status != JavelinStatus.NoStatus) {
			// Restart can come mid-throw. Deactivating the body stops its simulation, and
			// repositioning lets the next touch in the launch area place it again.
			game.player.repositioning = true;
			game.player.aiming = false;
			game.player.flying = false;
			game.player.status = JavelinStatus.NoStatus;
			game.player.body.setActive(false);
		}

		// Every overlay is removed whichever one is showing, so the restarted level starts with
		// none.
		game.stage.removeActor(game.statusImage);
		game.stage.removeActor(game.gameOverImage);
		game.stage.removeActor(game.pauseTable);
		game.stage.removeActor(game.resultsTable);
		game.stage.removeActor(game.winTable);
		LevelScreen.restoreHud(game);

		if (!game.stage.getActors().contains(game.pauseButton))
			game.stage.addActor(game.pauseButton);

		LevelScreen.resetLevelState(game);

		// The input processor is restored here because pausing may have left it on the stage
		// alone.
		Gdx.input.setInputProcessor(
				new InputMultiplexer(game.stage, game.inputHandler));

		// The same indices are used, so the current level restarts.
		game.startLevel(game.worldIndex, game.levelIndex);
	}
}
