/*
 * Unmute toggle: saves the unmuted state, restarts the menu's "game_start" track and swaps the
 * visible sound image back to the sound-on one.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.Assets;

final class ShowSoundOnListener implements ClickListener {

	final MenuScreen screen;

	ShowSoundOnListener(MenuScreen screen) {
		this.screen = screen;
	}

	public final void click(Actor actor, float x, float y) {
		Assets.getInstance().setMuted(false, screen.game);
		final Assets assets = Assets.getInstance();
		assets.playMusic(assets.getMusic("game_start"), screen.game);
		screen.stage.addActor(screen.soundOnImage);
		screen.stage.removeActor(screen.soundOffImage);
	}
}
