package com.belderex.hunt.free;

import com.badlogic.gdx.Game;
import com.belderex.hunt.free.b.SettingsStore;
import com.belderex.hunt.free.screen.LevelSelectScreen;
import com.belderex.hunt.free.screen.LevelSelectScreen2;
import com.belderex.hunt.free.screen.LoadingScreen;
import com.belderex.hunt.free.screen.MenuScreen;

/**
 * The game the screens pass around: the saved-settings services, the platform services and the
 * screens LoadingScreen builds once the assets are loaded.
 */
public final class GameContext extends Game {
	public final Services services = new Services();
	public final PlatformServices progress;
	public MenuScreen mainMenuScreen;
	public LevelSelectScreen levelSelectScreen;
	public LevelSelectScreen2 firstWorldScreen;
	public LevelSelectScreen2 secondWorldScreen;

	public GameContext(PlatformServices progress) {
		this.progress = progress;
	}

	@Override
	public void create() {
		// First run: every level score starts at 0, once.
		if (!SettingsStore.getInstance().getNftFlag(this)) {
			SettingsStore.getInstance().saveLevelData(this);
			SettingsStore.getInstance().setNftFlag(this);
		}
		setScreen(new LoadingScreen(this));
	}

	@Override
	public void dispose() {
		super.dispose();
		Assets.getInstance().dispose();
	}
}
