package com.belderex.hunt.free;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belderex.hunt.free.desktop.DesktopStarter;

import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;

/**
 * Runs the game as the desktop start joins it, under the headless backend: a mock GL that lets a
 * SpriteBatch build, mock audio, a 768x512 window at 60 frames a second, and touches fed to the
 * input processor the game sets, as a player's would.
 */
public final class GameHarness {
	private static HeadlessApplication app;
	public final HeadlessApplication application;
	public final DesktopStarter platform = spy(new DesktopStarter());
	public GameContext game;
	public final Input input = mock(Input.class);
	public InputProcessor processor;
	private long eventTime = System.nanoTime();

	public GameHarness() {
		if (app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.updatesPerSecond = -1;                                   //the test thread renders
			config.preferencesDirectory = ".prefs-test/";
			app = new HeadlessApplication(new ApplicationAdapter() {}, config);
		}
		Gdx.app = application = spy(app);
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(call -> ((IntBuffer)call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(call -> ((IntBuffer)call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = mock(Graphics.class);
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		when(graphics.getFramesPerSecond()).thenReturn(60);
		when(graphics.getWidth()).thenReturn(768);
		when(graphics.getHeight()).thenReturn(512);
		Gdx.graphics = graphics;
		Audio audio = mock(Audio.class);
		when(audio.newSound(any())).thenAnswer(call -> mock(Sound.class));
		when(audio.newMusic(any())).thenAnswer(call -> mock(Music.class));
		Gdx.audio = audio;
		when(input.getCurrentEventTime()).thenAnswer(call -> eventTime);
		doAnswer(call -> processor = call.getArgument(0)).when(input).setInputProcessor(any());
		Gdx.input = input;
		// A first run: no settings and no progress kept from an earlier test.
		app.getPreferences("javelinFreeData").clear();
		app.getPreferences("javelinProgress").clear();
		if (Assets.getInstance().loaded)
			Assets.getInstance().dispose();
	}

	/** Starts the game as the desktop start does and renders the loading screen's frames. */
	public GameHarness start() {
		game = new GameContext(platform);
		game.create();
		frames(3);
		return this;
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			application.executeRunnables();
			game.render();
		}
	}

	/** Renders frames until the condition holds (a delayed button press runs on its own thread). */
	public void renderUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not reached");
			frames(1);
		}
	}

	/** A touch down and up at a point of the 768x512 stage (y up). */
	public void tap(float x, float y) {
		processor.touchDown((int)x, 512 - (int)y, 0, 0);
		eventTime += 50000000L;
		processor.touchUp((int)x, 512 - (int)y, 0, 0);
	}

	/** A touch down and up on the middle of an actor as it is drawn. */
	public void tap(Actor actor) {
		tap(actor.getStagePosition().x + actor.width * actor.scaleX / 2,
			actor.getStagePosition().y + actor.height * actor.scaleY / 2);
	}

	/** A touch that goes down, moves in steps of 16 ms and lifts at once: a fling. */
	public void fling(float x1, float y1, float x2, float y2) {
		processor.touchDown((int)x1, 512 - (int)y1, 0, 0);
		for (int i = 1; i <= 5; i++) {
			eventTime += 16000000L;
			processor.touchDragged((int)(x1 + (x2 - x1) * i / 5), 512 - (int)(y1 + (y2 - y1) * i / 5), 0);
		}
		processor.touchUp((int)x2, 512 - (int)y2, 0, 0);
	}

	/** Moves in steps and waits before lifting, so the release is no fling. */
	public void drag(float x1, float y1, float x2, float y2) {
		processor.touchDown((int)x1, 512 - (int)y1, 0, 0);
		for (int i = 1; i <= 5; i++) {
			eventTime += 16000000L;
			processor.touchDragged((int)(x1 + (x2 - x1) * i / 5), 512 - (int)(y1 + (y2 - y1) * i / 5), 0);
		}
		eventTime += 500000000L;
		processor.touchUp((int)x2, 512 - (int)y2, 0, 0);
	}
}
