/*
 * Episode picker: a full-screen flick scroll pane holds three LevelButtons named "1" to "3", with
 * a back button drawn over it. Button presses reach goToScreen through LevelButtonDelayedAction,
 * which parses the button name into the index. show starts the episode music and BackClickListener
 * stops it.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.GameContext;

public final class LevelSelectScreen implements Screen {
	/**
	 * Package-visible so BackClickListener can switch screens through this context.
	 */
	GameContext game;
	private Stage stage;
	private Image backgroundImage;
	private Image backButtonImage;
	private FlickScrollPane levelScrollPane;

	public LevelSelectScreen(GameContext game) {
		this.game = game;

		stage = new Stage(768, 512, true);

		backgroundImage = new Image(Assets.getInstance().episodeBackgroundRegion);
		// Scaling by 1.6 on both axes enlarges the background region beyond its pixel size to fill
		// the stage.
		backgroundImage.scaleY = 1.6f;
		backgroundImage.scaleX = 1.6f;

		stage.addActor(backgroundImage);

		backButtonImage = new Image(Assets.getInstance().backButtonRegion);
		// The back image sits at the origin, bottom-left of the 768x512 stage.
		backButtonImage.setClickListener(new BackClickListener(this));

		backButtonImage.y = 0;
		backButtonImage.x = 0;

		final Table table = new Table();

		// The pane covers the whole stage, so the row of buttons can be dragged horizontally
		// across it.
		levelScrollPane = new FlickScrollPane(table);

		levelScrollPane.y = 0;
		levelScrollPane.x = 0;
		levelScrollPane.width = 768;
		levelScrollPane.height = 512;

		stage.addActor(levelScrollPane);

		table.row().g();

		final LevelButton button1 = new LevelButton("1", this, Assets.getInstance().episode1Region);
		table.add(button1).a(10);
		// Every button starts shrinking to 0.85, the resting scale that the press animation grows
		// from and returns to.
		button1.action(ScaleTo.$(0.85f, 0.85f, 0.05f));

		final LevelButton button2 = new LevelButton("2", this, Assets.getInstance().episode2Region);
		table.add(button2).a(10);
		button2.action(ScaleTo.$(0.85f, 0.85f, 0.05f));

		// Its name parses to 3, which goToScreen sends to the default branch, so pressing it plays
		// the animation but changes no screen.
		final LevelButton button3 = new LevelButton("3", this, Assets.getInstance().episodeComingRegion);
		table.add(button3).a(10);
		button3.action(ScaleTo.$(0.85f, 0.85f, 0.05f));

		// Added after the scroll pane so it is drawn above it.
		stage.addActor(backButtonImage);
	}

	@Override
	public final void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// act must run before draw each frame, or the ScaleTo actions on the buttons would never
		// advance.
		stage.act(delta);
		stage.draw();

	}

	/**
	 * Index 1 opens the first world screen and 2 the second; any other value leaves the current
	 * screen in place.
	 */
	public final void goToScreen(int index) {

		switch (index) {

		case 1:
			game.setScreen(game.firstWorldScreen);
			break;

		case 2:
			game.setScreen(game.secondWorldScreen);
			break;

		default:
			break;
		}

	}

	@Override
	public final void resize(int width, int height) {

	}

	@Override
	public final void show() {
		// The stage receives input only while this screen is shown.
		Gdx.input.setInputProcessor(stage);
		final Assets assets = Assets.getInstance();
		assets.playMusic(assets.getMusic("episodeLevel"), game);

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
