package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.Assets;

/**
 * Click listener for the "exit" button on the fail panel. Resets the
 * level state and navigates back to the appropriate world screen.
 */
final class ExitDialogListener implements ClickListener {

	/** The owning level screen. */
	final LevelScreen screen;

	ExitDialogListener(LevelScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		// The fail table is removed and the HUD restored before leaving, so a later return to this
		// screen shows no stale panel.
		screen.stage.removeActor(screen.failTable);
		LevelScreen.restoreHud(screen);

		if (!screen.stage.getActors().contains(screen.pauseButton))
			screen.stage.addActor(screen.pauseButton);

		// Stop the level music before leaving the level
		Assets.getInstance().stopMusic(Assets.getInstance().getMusic("birds"));

		// The reset runs before the screen switch, so the next level begins from cleared values.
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
