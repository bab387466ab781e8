/*
 * Dashboard button: requests one placement, arms MenuScreen's reward check with the current level
 * as baseCount, then requests a second placement.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.AdPlacement;

final class SwarmDashboardListener implements ClickListener {

	final MenuScreen screen;

	SwarmDashboardListener(MenuScreen screen) {
		this.screen = screen;
	}

	public void click(Actor actor, float x, float y) {
		screen.game.progress.showAd(AdPlacement.AIRPUSH_SMARTWALL.code);
		screen.rewardPending = true;
		// baseCount is recorded before the second showAd, so level gains made there count toward
		// the reward.
		screen.baseCount = screen.game.progress.getLevel();
		screen.game.progress.showAd(AdPlacement.SWARM_DASHBOARD.code);
	}
}
