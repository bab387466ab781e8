/*
 * Click handler for the menu's more-games image; each click calls buyAds on the game's shared
 * progress object and does nothing else.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class BuyAdsListener implements ClickListener {

	final MenuScreen screen;

	BuyAdsListener(MenuScreen screen) {
		this.screen = screen;
	}

	public final void click(Actor actor, float x, float y) {
		screen.game.progress.buyAds();
	}
}
