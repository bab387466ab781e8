package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.Assets;

/**
 * Click listener for the "exit" button on the win panel. Resets the
 * level state and navigates back to the appropriate world screen.
 */
final class ExitDialogListener implements ClickListener {

	/** The owning level screen. */
	final LevelScreen game;

	ExitDialogListener(LevelScreen game) {
		this.game = game;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		// The win table is removed and the HUD restored before leaving, so a later return to this
		// screen shows no stale panel.
		game.stage.removeActor(game.winTable);
		LevelScreen.restoreHud(game);

		if (!game.stage.getActors().contains(game.pauseButton))
			game.stage.addActor(game.pauseButton);

		// Stop the level music before leaving the level
		Assets.getInstance().stopMusic(Assets.getInstance().getMusic("birds"));

		// The reset runs before the screen switch, so the next level begins from cleared values.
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
