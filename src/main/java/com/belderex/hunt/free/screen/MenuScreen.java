/*
 * Main menu on a 768x512 stage that switches between three views by adding and removing shared
 * actors: the main buttons, a help panel with its own back image, and a centred quit dialog.
 * Separate listener classes in this package flip the views through the package-visible fields. It
 * also runs a reward check: three listeners record baseCount and set rewardPending, and render
 * watches the level until it rises, then hands the gain to RewardThread.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.belderex.hunt.free.AdPlacement;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.GameContext;
import com.belderex.hunt.free.b.SettingsStore;

public final class MenuScreen implements Screen {

	/**
	 * Guards the two one-time ad requests in show, so they run on the first show only, not on
	 * every return to the menu.
	 */
	private boolean initialized = false;
	private int nextLevel;
	/**
	 * Set by the three listeners that open an external view, and cleared by render once a level
	 * gain is seen.
	 */
	boolean rewardPending = false;
	/**
	 * Written by RewardThread with the level gained since baseCount.
	 */
	int rewardDelta = 0;
	GameContext game;
	Stage stage;
	Image playImage;
	Image helpImage;
	/**
	 * Level recorded when the player leaves through one of those listeners; gains are measured
	 * from it.
	 */
	int baseCount;
	Image moreGamesImage;
	Image shareImage;
	Table dialogTable;
	Image buyImage;
	Image swarmImage;
	Image swarmBackImage;
	Image optionsImage;
	Image soundOnImage;
	Image soundOffImage;
	Image optionsPanelImage;

	private Image cancelImage;
	private Image backgroundImage;
	private Image titleImage;
	private Image closeImage;
	private Image quitImage;

	public MenuScreen(GameContext game) {
		this.game = game;

		stage = new Stage(768, 512, true);

		cancelImage = new Image(Assets.getInstance().cancelButtonRegion);
		cancelImage.setClickListener(new ShowGameButtonsListener(this));

		quitImage = new Image(Assets.getInstance().quitButtonRegion);
		quitImage.setClickListener(new ExitClickListener(this));

		playImage = new Image(Assets.getInstance().playButtonRegion);
		playImage.setClickListener(new PlayClickListener(this));

		helpImage = new Image(Assets.getInstance().helpButtonRegion);
		helpImage.setClickListener(new ShowOptionsListener(this));

		moreGamesImage = new Image(Assets.getInstance().moreGamesButtonRegion);
		moreGamesImage.setClickListener(new BuyAdsListener(this));

		shareImage = new Image(Assets.getInstance().shareButtonRegion);
		shareImage.setClickListener(new RestorePurchaseListener(this));

		buyImage = new Image(Assets.getInstance().buyButtonRegion);
		buyImage.setClickListener(new SwarmBuyListener(this));

		swarmImage = new Image(Assets.getInstance().leaderboardButtonRegion);
		swarmImage.setClickListener(new SwarmLeaderboardListener(this));

		swarmBackImage = new Image(Assets.getInstance().dashboardButtonRegion);
		swarmBackImage.setClickListener(new SwarmDashboardListener(this));

		// Shares the back-button texture with closeImage but only appears while the help panel is
		// shown, and restores the main buttons.
		optionsImage = new Image(Assets.getInstance().backButtonRegion);
		optionsImage.setClickListener(new ShowMainButtonsListener(this));

		// Drawn at the origin, it hides the main buttons and opens the quit dialog.
		closeImage = new Image(Assets.getInstance().backButtonRegion);
		closeImage.setClickListener(new ShowLevelSelectListener(this));

		soundOnImage = new Image(Assets.getInstance().soundButtonRegion);
		soundOnImage.setClickListener(new ShowSoundOffListener(this));

		soundOffImage = new Image(Assets.getInstance().soundMuteButtonRegion);
		soundOffImage.setClickListener(new ShowSoundOnListener(this));

		// Help panel, added by ShowOptionsListener; it is not on the stage at first.
		optionsPanelImage = new Image(Assets.getInstance().helpContentRegion);

		backgroundImage = new Image(Assets.getInstance().mainMenuBackgroundRegion);
		titleImage = new Image(Assets.getInstance().ruQuitButtonRegion);

		playImage.x = 530;
		playImage.y = 400;
		helpImage.x = 530;
		helpImage.y = 320;
		buyImage.x = 530;
		buyImage.y = 240;
		swarmImage.x = 497;
		swarmImage.y = 160;
		swarmBackImage.x = 497;
		swarmBackImage.y = 80;

		moreGamesImage.x = 60;
		moreGamesImage.y = 240;
		shareImage.x = 60;
		shareImage.y = 320;

		soundOnImage.x = 708;
		soundOffImage.x = 708;
		soundOnImage.y = 452;
		soundOffImage.y = 452;

		closeImage.y = 0;
		closeImage.x = 0;

		// Built once and then added or removed as a unit; its top row shows titleImage and its
		// second row holds quit and cancel.
		dialogTable = new Table();
		dialogTable.setBackground(new NinePatch(Assets.getInstance().popupBackgroundRegion));
		dialogTable.defaults().b();
		dialogTable.row().e().a(5).c(35);
		dialogTable.add(titleImage);
		dialogTable.row().g();
		dialogTable.add(quitImage);
		dialogTable.add(cancelImage);
		dialogTable.width = 420;
		dialogTable.height = 260;
		// Centres the dialog: (768 - 420) / 2 = 174 and (512 - 260) / 2 = 126.
		dialogTable.x = (768 - dialogTable.width) / 2;
		dialogTable.y = (512 - dialogTable.height) / 2;

		// Add order sets draw order, so the background goes first and everything else draws over
		// it.
		stage.addActor(backgroundImage);
		stage.addActor(playImage);
		stage.addActor(helpImage);
		stage.addActor(buyImage);
		stage.addActor(moreGamesImage);
		stage.addActor(shareImage);
		stage.addActor(swarmImage);
		stage.addActor(swarmBackImage);
		stage.addActor(closeImage);

		// Only one sound image is added, chosen from the saved setting; the two sound listeners
		// swap them later.
		final boolean soundOn = SettingsStore.getInstance().isSoundEnabled(game);

		if (soundOn) {
			stage.addActor(soundOnImage);
		} else {
			stage.addActor(soundOffImage);
		}

	}

	@Override
	public final void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// The key is polled every frame while it is held, so the contains checks keep the dialog
		// from being added twice or opening over the help panel.
		if (Gdx.input.isKeyPressed(Keys.BACK) && !(stage.getActors().contains(optionsPanelImage)) && !(stage.getActors().contains(dialogTable))) {
			stage.addActor(dialogTable);
		}

		if (rewardPending) {
			// For example, baseCount 3 and a current level of 5 start the thread, which then adds
			// 2 to the max level.
			if (game.progress.getLevel() > baseCount) {
				final RewardThread thread = new RewardThread(this);
				thread.start();
				// Clearing the flag here makes the thread start only once for each recorded
				// baseCount.
				rewardPending = false;
			}
		}

		stage.act(delta);
		stage.draw();

	}

	@Override
	public final void resize(int width, int height) {
	}

	@Override
	public final void show() {
		// Catching BACK lets render's key check open the quit dialog instead of the platform's
		// default back handling.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(stage);
		final Assets assets = Assets.getInstance();
		assets.playMusic(assets.getMusic("game_start"), game);
		// If the stored max exceeds level + 1 it is lowered to that value, with a floor of 1; for
		// example, level 4 and max 10 give setMaxLevel(5), while max 5 or less is left alone.
		nextLevel = game.progress.getLevel();
		nextLevel++;
		if (nextLevel < game.progress.getMaxLevel()) {
			game.progress.setMaxLevel((nextLevel > 1) ? nextLevel : 1);
		}

		if (!initialized) {
			game.progress.showAd(AdPlacement.LEADBOLT_ICON.code);
			game.progress.showAd(AdPlacement.LEADBOLT_NOTIFICATION.code);
			initialized = true;
		}
	}

	@Override
	public final void hide() {
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void dispose() {
		stage.dispose();
	}
}
