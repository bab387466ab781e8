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
	final LevelScreen screen;

	ExitLevelListener(LevelScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		// If the javelin is in flight or has a status, reset it
		if (screen.player.flying
				|| screen.player.status != JavelinStatus.NoStatus) {
			// Exiting mid-throw deactivates the body and clears flying and status, so nothing from
			// this throw carries into the next visit.
			screen.player.repositioning = true;
			screen.player.aiming = false;
			screen.player.flying = false;
			screen.player.status = JavelinStatus.NoStatus;
			screen.player.body.setActive(false);
		}

		// Only the game-over image and the pause panel can be up when this button is used, so only
		// those are removed.
		screen.stage.removeActor(screen.gameOverImage);
		screen.stage.removeActor(screen.pauseTable);
		LevelScreen.restoreHud(screen);

		if (!screen.stage.getActors().contains(screen.pauseButton))
			screen.stage.addActor(screen.pauseButton);

		// Stop the level music before leaving the level
		Assets.getInstance().stopMusic(Assets.getInstance().getMusic("birds"));

		// The reset runs before the screen switch, so the next entry into a level starts clean.
		LevelScreen.resetLevelState(screen);

		// Only worlds 1 and 2 have a screen here. Any other index stays on this screen.
		switch (screen.worldIndex) {
		case 1:
			screen.game.setScreen(screen.game.firstWorldScreen);
			break;
		case 2:
			screen.game.setScreen(screen.game.secondWorldScreen);
			break;
		}
	}
}
