package com.belderex.hunt.free.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.belderex.hunt.free.GameContext;
import com.belderex.hunt.free.PlatformServices;

/**
 * The desktop start: opens the 768x512 game window and serves as the game's platform. Ads, the
 * store and the leaderboard are plain stand-ins that log what was asked; the store sells nothing
 * and restores nothing. Level progress is the game's own and is kept in the preferences.
 */
public final class DesktopStarter implements PlatformServices {
	private static final String TAG = "Platform";
	private Preferences prefs;

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Javelin");
		config.setWindowedMode(768, 512);
		new Lwjgl3Application(new GameContext(new DesktopStarter()), config);
	}

	private Preferences prefs() {
		if (prefs == null)
			prefs = Gdx.app.getPreferences("javelinProgress");
		return prefs;
	}

	@Override
	public void showAd(int code) {
		Gdx.app.log(TAG, "ad stand-in: placement " + code + " requested, nothing shown");
	}

	@Override
	public void buyAds() {
		Gdx.app.log(TAG, "store stand-in: more games requested, nothing bought");
	}

	@Override
	public void restorePurchase() {
		Gdx.app.log(TAG, "store stand-in: restore requested, nothing paid");
	}

	@Override
	public void setLevelCode(float code) {
		int world = (int) code;
		int levelAndStars = Math.round((code - world) * 1000);
		int level = (world - 1) * 60 + levelAndStars / 10;
		Gdx.app.log(TAG, "leaderboard stand-in: level " + level + " won with " + levelAndStars % 10 + " stars");
		if (level > getLevel())
			prefs().putInteger("level", level);
		if (level + 1 > getMaxLevel())
			prefs().putInteger("maxLevel", Math.min(level + 1, 120));
		prefs().flush();
	}

	@Override
	public int getLevel() {
		return prefs().getInteger("level", 0);
	}

	@Override
	public int getMaxLevel() {
		return prefs().getInteger("maxLevel", 1);
	}

	@Override
	public void setMaxLevel(int maxLevel) {
		prefs().putInteger("maxLevel", maxLevel);
		prefs().flush();
	}

	@Override
	public int getUnlockedLevel() {
		return getMaxLevel();
	}

	@Override
	public void setCurrentLevel(int level) {
		Gdx.app.log(TAG, "level " + level + " started");
	}
}
