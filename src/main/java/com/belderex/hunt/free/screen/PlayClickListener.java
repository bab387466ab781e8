/*
 * Menu play button: requests an ad placement, stops the menu track and opens the episode picker
 * stored on the context by LoadingScreen.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.AdPlacement;
import com.belderex.hunt.free.Assets;

final class PlayClickListener implements ClickListener {

	final MenuScreen screen;

	PlayClickListener(MenuScreen screen) {
		this.screen = screen;
	}

	public final void click(Actor actor, float x, float y) {
		screen.game.progress.showAd(AdPlacement.AIRPUSH_SMARTWALL.code);
		final Assets assets = Assets.getInstance();
		// The "game_start" track is stopped before the switch so LevelSelectScreen.show can start
		// its own track without overlap.
		assets.stopMusic(assets.getMusic("game_start"));
		screen.game.setScreen(screen.game.levelSelectScreen);
	}
}
