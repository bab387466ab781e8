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
	final LevelScreen game;

	ReturnToMenuListener(LevelScreen game) {
		this.game = game;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		game.stage.removeActor(game.resultsTable);
		LevelScreen.restoreHud(game);

		if (!game.stage.getActors().contains(game.pauseButton))
			game.stage.addActor(game.pauseButton);

		// Stop the level music before returning to the menu
		Assets.getInstance().stopMusic(Assets.getInstance().getMusic("birds"));

		// The reset runs before the screen switch, so coming back to this screen starts clean.
		LevelScreen.resetLevelState(game);

		// Only worlds 1 and 2 have a screen here. Any other index leaves this screen showing after
		// the reset.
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
