/*
 * Handler for the quit button in the menu's exit dialog: it requests an ad placement through the
 * progress object, then asks the libGDX application to exit.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.AdPlacement;

final class ExitClickListener implements ClickListener {

	final MenuScreen screen;

	ExitClickListener(MenuScreen screen) {
		this.screen = screen;
	}

	public final void click(Actor actor, float x, float y) {
		screen.game.progress.showAd(AdPlacement.AIRPUSH_SMARTWALL.code);
		Gdx.app.exit();
	}
}
