/*
 * The stage holds the background, a flick-scrolled table of 60 buttons in rows of ten, and the
 * back image. show picks each button's picture from the platform's unlocked level and the saved
 * scores, and render draws the numbers of unlocked buttons on top. A button's region doubles as
 * its lock state, since render checks for lockRegion. levelIndex has to be set before startLevel
 * opens that level in a fresh LevelScreen, and goToLevelSelect returns to the world list.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.utils.Align;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.GameContext;
import com.belderex.hunt.free.b.SettingsStore;

/**
 * Level grid of one world: its 60 levels as buttons named 1 to 60 in a scrollable table. An unlocked
 * level shows its saved stars and its number, a locked one the lock.
 */
public final class LevelSelectScreen2 implements Screen {
	final GameContext game;
	final int world;
	int levelIndex;
	private Stage stage;
	/**
	 * Index i holds level i + 1 of this world.
	 */
	LevelButton[] buttons = new LevelButton[60];
	private BitmapFont font;
	private LevelScreen levelScreen;

	public LevelSelectScreen2(GameContext game, int world) {
		this.game = game;
		this.world = world;

		stage = new Stage(768, 512, true);
		stage.addActor(new Image(Assets.getInstance().levelBkgRegion));

		final Table table = new Table();
		final FlickScrollPane levelScrollPane = new FlickScrollPane(table);
		// Above the back button.
		levelScrollPane.y = 56;
		levelScrollPane.width = 768;
		levelScrollPane.height = 456;
		stage.addActor(levelScrollPane);

		for (int i = 0; i < buttons.length; i++) {
			// Starting a row before buttons 0, 10, 20 and so on gives six rows of ten.
			if (i % 10 == 0)
				table.row();
			buttons[i] = new LevelButton(String.valueOf(i + 1), this, Assets.getInstance().lockRegion);
			// 1.2 is the resting size the press animation returns to.
			buttons[i].scaleX = buttons[i].scaleY = 1.2f;
			table.add(buttons[i]).a(4);
		}

		final Image backButtonImage = new Image(Assets.getInstance().backButtonRegion);
		backButtonImage.setClickListener(new PanelClickListener(this));
		stage.addActor(backButtonImage);

		font = new BitmapFont(Gdx.files.internal("data/theFont.fnt"), Gdx.files.internal("data/theFont.png"), false);
		font.getData().setScale(0.4f);
	}

	/**
	 * Maps this world's level from 1 to 60 onto the numbering PlatformServices uses, so world 2,
	 * level 5 gives 65.
	 */
	private int globalLevel(int level) {
		return (world - 1) * 60 + level;
	}

	/** Starts level levelIndex of this world in a new LevelScreen; a locked level stays on the grid. */
	public final void startLevel() {
		// With 61 as the unlocked level, world 2 level 1 (61) opens while level 2 (62) returns
		// here and leaves the grid as it is.
		if (globalLevel(levelIndex) > game.progress.getUnlockedLevel())
			return;
		// Only the last LevelScreen made here is kept, so the old one is disposed before a new one
		// takes its place.
		if (levelScreen != null)
			levelScreen.dispose();
		levelScreen = new LevelScreen(game, world, levelIndex);
		game.setScreen(levelScreen);
	}

	public final void goToLevelSelect() {
		game.setScreen(game.levelSelectScreen);
	}

	@Override
	public final void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		stage.act(delta);
		stage.draw();

		// Each unlocked level's number over its button, in stage coordinates.
		stage.getSpriteBatch().begin();
		for (LevelButton button : buttons) {
			// This is an identity check against the shared lock region that show assigns.
			if (button.getRegion() == Assets.getInstance().lockRegion)
				continue;
			Vector2 at = button.getStagePosition();
			// The text sits 65% of the way up the scaled button and is centred across its scaled
			// width.
			font.draw(stage.getSpriteBatch(), button.name, at.x, at.y + button.height * button.scaleY * 0.65f,
					button.width * button.scaleX, Align.center, false);
		}
		stage.getSpriteBatch().end();
	}

	@Override
	public final void resize(int width, int height) {
	}

	@Override
	public final void show() {
		Gdx.input.setInputProcessor(stage);
		for (int i = 0; i < buttons.length; i++) {
			// This is recomputed on every show, so levels won since the grid was built lose their
			// lock when the player returns.
			final int level = globalLevel(i + 1);
			// The saved score indexes starRegions directly, so it has to stay within that array's
			// range.
			buttons[i].setRegion(level > game.progress.getUnlockedLevel() ? Assets.getInstance().lockRegion
					: Assets.getInstance().starRegions[SettingsStore.getInstance().getLevelScore(level, game)]);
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
		font.dispose();
	}
}
