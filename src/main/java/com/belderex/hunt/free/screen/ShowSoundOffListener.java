/*
 * Mute toggle: saves the muted state through Assets with the game context, then swaps the visible
 * sound image to the muted one.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.Assets;

final class ShowSoundOffListener implements ClickListener {

	final MenuScreen screen;

	ShowSoundOffListener(MenuScreen screen) {
		this.screen = screen;
	}

	public final void click(Actor actor, float x, float y) {
		Assets.getInstance().setMuted(true, screen.game);
		screen.stage.addActor(screen.soundOffImage);
		screen.stage.removeActor(screen.soundOnImage);
	}
}
