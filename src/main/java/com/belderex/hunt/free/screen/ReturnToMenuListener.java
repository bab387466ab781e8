package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.Assets;

/**
 * Click listener for the "return to menu" button on the results panel.
 * Resets the level state and navigates to the appropriate world screen.
 */
final class ReturnToMenuListener implements ClickListener {

	/** The owning level screen. */
	final LevelScreen screen;

	ReturnToMenuListener(LevelScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		screen.stage.removeActor(screen.resultsTable);
		LevelScreen.restoreHud(screen);

		if (!screen.stage.getActors().contains(screen.pauseButton))
			screen.stage.addActor(screen.pauseButton);

		// Stop the level music before returning to the menu
		Assets.getInstance().stopMusic(Assets.getInstance().getMusic("birds"));

		// The reset runs before the screen switch, so coming back to this screen starts clean.
		LevelScreen.resetLevelState(screen);

		// Only worlds 1 and 2 have a screen here. Any other index leaves this screen showing after
		// the reset.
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
