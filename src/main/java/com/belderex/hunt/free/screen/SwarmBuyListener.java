/*
 * Menu buy button: arms the reward check in MenuScreen.render and requests a placement through the
 * progress object.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.AdPlacement;

final class SwarmBuyListener implements ClickListener {

	final MenuScreen screen;

	SwarmBuyListener(MenuScreen screen) {
		this.screen = screen;
	}

	public void click(Actor actor, float x, float y) {
		screen.rewardPending = true;
		// The level is recorded before showAd, so any level gained while away is measured from
		// this point.
		screen.baseCount = screen.game.progress.getLevel();
		screen.game.progress.showAd(AdPlacement.SWARM_BUY.code);
	}
}
