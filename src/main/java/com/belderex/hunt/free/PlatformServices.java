package com.belderex.hunt.free;

/**
 * What the game asks of the platform it runs on: ads, the store, the leaderboard and the player's
 * level progress.
 */
public interface PlatformServices {
	void showAd(int code);

	void buyAds();

	void restorePurchase();

	/** A won level packed as world + level / 100 + stars / 1000. */
	void setLevelCode(float code);

	/** The highest global level won, (world - 1) * 60 + level. */
	int getLevel();

	int getMaxLevel();

	void setMaxLevel(int maxLevel);

	int getUnlockedLevel();

	void setCurrentLevel(int level);
}
