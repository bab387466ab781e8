/*
 * Worker thread started by MenuScreen.render once the level exceeds the recorded baseCount; it
 * adds the gain to the stored max level, capped at 120.
 */
package com.belderex.hunt.free.screen;

final class RewardThread extends Thread {

	final MenuScreen screen;

	RewardThread(MenuScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		// A negative baseCount skips the update; a zero or negative delta changes nothing.
		if (screen.baseCount >= 0) {
			screen.rewardDelta = screen.game.progress.getLevel() - screen.baseCount;
			if (screen.rewardDelta > 0) {
				// Raise the max level by the gained amount, capped at 120
				int newMaxLevel = screen.game.progress.getMaxLevel() + screen.rewardDelta;
				// For example, max 118 plus delta 5 gives 123, so 120 is stored.
				if (newMaxLevel <= 120) {
					screen.game.progress.setMaxLevel(newMaxLevel);
				} else {
					screen.game.progress.setMaxLevel(120);
				}
			}
		}
	}
}
