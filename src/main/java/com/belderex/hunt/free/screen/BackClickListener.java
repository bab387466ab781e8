/*
 * Back button handler for the episode screen: stops the "episodeLevel" track that
 * LevelSelectScreen.show starts, then returns to the game's main menu screen.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.Assets;

final class BackClickListener implements ClickListener {

	final LevelSelectScreen screen;

	BackClickListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	public final void click(Actor actor, float x, float y) {
		final Assets assets = Assets.getInstance();
		assets.stopMusic(assets.getMusic("episodeLevel"));
		screen.game.setScreen(screen.game.mainMenuScreen);
	}
}
