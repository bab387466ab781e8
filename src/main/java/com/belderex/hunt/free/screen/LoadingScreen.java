/*
 * First screen: it draws a standalone loading image, then loads every asset and builds the game's
 * other four screens before handing over to the main menu. render is a three-frame state machine
 * over startPending, started and finished. Frame one draws and arms startPending, frame two plays
 * the start sound and does the blocking load, and frame three switches to the menu and stops the
 * sound.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.GameContext;

public final class LoadingScreen implements Screen {

	/**
	 * Package-visible so SoundPlayerThread can play it.
	 */
	Sound startSound;
	private Stage stage;
	private GameContext game;
	private Image loadingImage;
	private Texture loadingTexture;

	/**
	 * Together the three flags drive render's sequence; started keeps the last check from
	 * re-arming startPending after the load.
	 */
	private boolean startPending = false;
	private boolean started = false;
	private boolean finished = false;

	public LoadingScreen(GameContext game) {
		this.game = game;
		stage = new Stage(768, 512, true);
		loadingTexture = new Texture(Gdx.files.internal("data/loadingAlone.png"));
		loadingImage = new Image(loadingTexture);
		startSound = Gdx.audio.newSound(Gdx.files.internal("ms/start_sound.mp3"));
		stage.addActor(loadingImage);
	}

	@Override
	public final void render(float delta) {
		// The clear colour has zero alpha, but it is fully covered by the loading image each
		// frame.
		Gdx.gl.glClearColor(1, 0, 0, 0);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		stage.draw();

		// finished is set during the load frame but tested earlier in render, so the switch to the
		// menu happens one frame after the load.
		if (finished) {
			game.setScreen(game.mainMenuScreen);
			startSound.stop();
		}

		// Loading runs on the frame after the loading image was first drawn
		if (startPending) {
			final SoundPlayerThread thread = new SoundPlayerThread(this);
			thread.start();

			final Assets assets = Assets.getInstance();
			// Must run before the screens below are built, since their constructors read regions
			// from Assets.
			assets.load();

			// The menu, episode picker and both world screens are all created here once and stored
			// on the shared context for later setScreen calls.
			game.mainMenuScreen = new MenuScreen(game);
			game.levelSelectScreen = new LevelSelectScreen(game);
			game.firstWorldScreen = new LevelSelectScreen2(game, 1);
			game.secondWorldScreen = new LevelSelectScreen2(game, 2);

			started = true;
			finished = true;
			startPending = false;
		}
		if (!started) {
			startPending = true;
		}
	}

	@Override
	public final void resize(int width, int height) {

	}

	@Override
	public final void show() {
		Gdx.input.setInputProcessor(stage);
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
		// The image texture and start sound are owned by this screen and released with it.
		stage.dispose();
		loadingTexture.dispose();
		startSound.dispose();
	}

}
