package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.objects.JavelinStatus;

/**
 * Click listener for the "exit level" button on the pause panel. Cleans up
 * the javelin, then navigates back to the appropriate world screen.
 */
final class ExitLevelListener implements ClickListener {

	/** The owning level screen. */
	final LevelScreen game;

	ExitLevelListener(LevelScreen game) {
		this.game = game;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		// If the javelin is in flight or has a status, reset it
		if (game.player.flying
				|| game.player.status != JavelinStatus.NoStatus) {
			// Exiting mid-throw deactivates the body and clears flying and status, so nothing from
			// this throw carries into the next visit.
			game.player.repositioning = true;
			game.player.aiming = false;
			game.player.flying = false;
			game.player.status = JavelinStatus.NoStatus;
			game.player.body.setActive(false);
		}

		// Only the game-over image and the pause panel can be up when this button is used, so only
		// those are removed.
		game.stage.removeActor(game.gameOverImage);
		game.stage.removeActor(game.pauseTable);
		LevelScreen.restoreHud(game);

		if (!game.stage.getActors().contains(game.pauseButton))
			game.stage.addActor(game.pauseButton);

		// Stop the level music before leaving the level
		Assets.getInstance().stopMusic(Assets.getInstance().getMusic("birds"));

		// The reset runs before the screen switch, so the next entry into a level starts clean.
		LevelScreen.resetLevelState(game);

		// Only worlds 1 and 2 have a screen here. Any other index stays on this screen.
		switch (game.worldIndex) {
		case 1:
			game.game.setScreen(game.game.firstWorldScreen);
			break;
		case 2:
			game.game.setScreen(game.game.secondWorldScreen);
			break;
		}
	}
}
