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
	final LevelScreen screen;

	RestartListener(LevelScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		screen.game.progress.showAd(AdPlacement.AIRPUSH_SMARTWALL.code);

		// If the javelin is in flight or has a status, reset it
		if (screen.player.flying
				|| screen.player.status != JavelinStatus.NoStatus) {
			// Restart can come mid-throw. Deactivating the body stops its simulation, and
			// repositioning lets the next touch in the launch area place it again.
			screen.player.repositioning = true;
			screen.player.aiming = false;
			screen.player.flying = false;
			screen.player.status = JavelinStatus.NoStatus;
			screen.player.body.setActive(false);
		}

		// Every overlay is removed whichever one is showing, so the restarted level starts with
		// none.
		screen.stage.removeActor(screen.statusImage);
		screen.stage.removeActor(screen.gameOverImage);
		screen.stage.removeActor(screen.pauseTable);
		screen.stage.removeActor(screen.resultsTable);
		screen.stage.removeActor(screen.failTable);
		LevelScreen.restoreHud(screen);

		if (!screen.stage.getActors().contains(screen.pauseButton))
			screen.stage.addActor(screen.pauseButton);

		LevelScreen.resetLevelState(screen);

		// The input processor is restored here because pausing may have left it on the stage
		// alone.
		Gdx.input.setInputProcessor(
				new InputMultiplexer(screen.stage, screen.inputHandler));

		// The same indices are used, so the current level restarts.
		screen.startLevel(screen.worldIndex, screen.levelIndex);
	}
}
