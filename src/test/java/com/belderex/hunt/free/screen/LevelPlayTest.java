/*
 * Plays opened levels through taps, drags and flings on the harness and checks what follows. It
 * covers the intro pan, camera dragging, placing and throwing the javelin, and how each throw
 * ends. It also covers the win and fail panels, pause, and the next, replay and levels buttons.
 * Each test starts a fresh game, so stored scores and the sound setting begin cleared. While a
 * panel shows, the stage alone is the input processor; during play the processor is an
 * InputMultiplexer.
 */
package com.belderex.hunt.free.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.floatThat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.belderex.hunt.free.AdPlacement;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.GameHarness;
import com.belderex.hunt.free.b.SettingsStore;
import com.belderex.hunt.free.objects.BearBody;
import com.belderex.hunt.free.objects.GameObject;
import com.belderex.hunt.free.objects.JavelinObject;

import org.junit.Before;
import org.junit.Test;

public class LevelPlayTest {
	// Where the panels' buttons are drawn on the 768x512 stage.
	private static final int[] RESULTS_LEVELS = {294, 190}, RESULTS_REPLAY = {374, 190}, RESULTS_NEXT = {474, 190},
		FAILED_LEVELS = {336, 196}, FAILED_REPLAY = {432, 196}, PAUSE_RESTART = {325, 194}, PAUSE_LEVELS = {421, 194},
		PAUSE_RESUME = {519, 194};
	private GameHarness harness;

	@Before
	public void startGame() {
		harness = new GameHarness().start();
	}

	private void tap(int[] point) {
		harness.tap(point[0], point[1]);
	}

	/**
	 * An actor counts as shown only while it is in the stage's actor list, which is how panels and
	 * buttons come and go here.
	 */
	private boolean shows(LevelScreen level, Object actor) {
		return level.stage.getActors().contains(actor);
	}

	/** Every bear of the level killed, then frames until the javelin is out of play. */
	private void win(LevelScreen level) {
		// Iterates over an array copy, so changes to level.entities during the kills do not
		// disturb the loop.
		for (GameObject object : level.entities.toArray(new GameObject[0])) {
			if (object instanceof BearBody)
				((BearBody)object).kill(level);
		}
		// Two frames let the level bring up the results panel.
		harness.frames(2);
	}

	@Test
	public void levelOpensWithItsIntroPanJavelinsAndBirds() {
		Music birds = Assets.getInstance().getMusic("birds");
		// Unlocks up to level 3, then starts it through the grid's startLevel as a button press
		// would.
		harness.platform.setMaxLevel(3);
		harness.game.firstWorldScreen.levelIndex = 3;
		harness.game.firstWorldScreen.startLevel();
		LevelScreen level = (LevelScreen)harness.game.getScreen();
		verify(birds).play();
		// Level 1-3 starts with three javelins.
		assertEquals(3, level.javelinsLeft);
		harness.frames(60);
		float panned = level.camera.position.x;
		assertTrue(panned < 48 && panned > 40);
		when(harness.input.justTouched()).thenReturn(true);
		harness.frames(1);
		when(harness.input.justTouched()).thenReturn(false);
		harness.frames(30);
		// Over the 31 frames from the touch on, the camera moves only 5/60 units, one frame at 5
		// units per second, and then holds.
		assertEquals(level.camera.position.x, panned - 5 / 60f, 0.01f);   //the pan stopped at the touch
	}

	@Test
	public void draggingPansTheCameraAndAFlingGlides() {
		LevelScreen level = Levels.open(harness, 1, 1);
		harness.drag(600, 300, 480, 300);
		float dragged = level.camera.position.x;
		// The 768 px stage spans 48 world units, so the 120 px drag is 120 * 48 / 768 = 7.5 units.
		assertEquals(120 * 48 / 768f, dragged, 0.01f);                     //the view moves as far as the finger
		harness.fling(600, 300, 640, 300);
		// The fling's own 40 px move brings the camera back 2.5 units. Its release at 500 px/s (40
		// px over 80 ms) keeps the view gliding the same way.
		float flung = level.camera.position.x;
		harness.frames(10);
		assertTrue(level.camera.position.x < flung && flung < dragged);
		assertEquals(flung - 2.33f, level.camera.position.x, 0.05f);       //10 frames of half 500 px/s, in world units
		// Camera gestures never put the javelin in play.
		assertFalse(level.player.inPlay);
	}

	@Test
	public void aTouchInTheLaunchAreaPlacesTheJavelinAndAFlingThrowsIt() {
		LevelScreen level = Levels.open(harness, 1, 1);
		JavelinObject javelin = level.player;
		harness.tap(400, 192);                                              //right of the lily
		// 60 px is 3.75 world units, under 4, so no javelin is placed.
		harness.tap(160, 60);                                               //below y 4
		assertFalse(javelin.inPlay);
		harness.tap(160, 192);
		assertTrue(javelin.inPlay && javelin.pinned && javelin.body.isActive());
		// 192 px is 12 world units, the javelin's height once placed.
		assertEquals(-14, javelin.body.getPosition().x, 0.01f);
		assertEquals(12, javelin.body.getPosition().y, 0.01f);
		// An up-right fling of 80 px each way throws the javelin with both velocity components
		// above 10.
		harness.fling(160, 192, 240, 272);
		assertTrue(javelin.thrown && javelin.flying);
		assertTrue(javelin.body.getLinearVelocity().x > 10 && javelin.body.getLinearVelocity().y > 10);
		verify(Assets.getInstance().getSound("launch")).play();
		harness.frames(30);
		assertTrue(javelin.body.getPosition().x > -5);
	}

	@Test
	public void noJavelinIsPlacedWithNoneLeft() {
		LevelScreen level = Levels.open(harness, 1, 1);
		level.javelinsLeft = 0;
		harness.tap(160, 192);
		assertFalse(level.player.inPlay);
	}

	/** Each way a throw ends counts one javelin off, once, and readies the next throw. */
	@Test
	public void eachThrowEndsOnceAndReadiesTheNext() {
		// Each row is the level number followed by the five values handed to Levels.fly.
		float[][] throwsByLevel = {                                         //level, x, y, velocity, angle
			{1, 0, 12, 8, -20, -68},                                        //into the ground
			{7, 9, 4.6f, 30, 0, 0},                                         //into the first bear, at 25
			{5, -6, 5.5f, 30, 0, 0},                                        //into the plank at 11
			{4, 17, 13, 3, -20, -81},                                       //onto the seesaw at 15
			{1, 0, 6, -3, -2, 30},                                          //tail first: a miss that comes to rest
			{1, 60, 25, 40, 0, 0},                                          //out of the level
		};
		for (float[] shot : throwsByLevel) {
			LevelScreen level = Levels.open(harness, 1, (int)shot[0]);
			int javelins = level.javelinsLeft;
			Levels.fly(level, shot[1], shot[2], shot[3], shot[4], shot[5]);
			// 600 frames is ten seconds, enough for each of the six throws to end.
			harness.frames(600);
			assertEquals("level " + shot[0], javelins - 1, level.javelinsLeft);
			// After the throw ends, the javelin waits to be repositioned, neither thrown nor in
			// play.
			assertTrue(level.player.repositioning && !level.player.thrown && !level.player.inPlay);
			harness.drag(70, 40, 768, 40);                                  //back to the launch area, right of PAUSE
			harness.frames(1);
			harness.tap(160, 192);
			assertTrue(level.player.inPlay);
		}
	}

	@Test
	public void aWinShowsTheStarsSavesTheScoreAndReachesThePlatform() {
		// Each row gives the level, the javelins left and the stars expected: 2 left earns 3
		// stars, 1 earns 2, 0 earns 1.
		int[][] starsByJavelinsLeft = {{1, 2, 3}, {2, 1, 2}, {7, 0, 1}};
		for (int[] game : starsByJavelinsLeft) {
			LevelScreen level = Levels.open(harness, 1, game[0]);
			level.javelinsLeft = game[1];
			win(level);
			assertTrue(shows(level, level.resultsTable) && !shows(level, level.pauseButton));
			assertSame(level.stage, harness.processor);
			assertEquals(game[2], SettingsStore.getInstance().getLevelScore(game[0], harness.game));
			// The platform gets 1 + level / 100 + stars / 1000, so level 2 with 3 stars sends
			// 1.023. It is compared to within 1e-4 to allow for float rounding.
			verify(harness.platform).setLevelCode(floatThat(code -> Math.abs(code - (1 + game[0] / 100f + game[2] / 1000f)) < 1e-4));
		}
	}

	@Test
	public void runningOutOfJavelinsWithBearsStandingFails() {
		LevelScreen level = Levels.open(harness, 1, 1);
		level.javelinsLeft = 0;
		// A single frame with no javelins and a bear still standing brings up the fail panel.
		harness.frames(1);
		assertTrue(shows(level, level.failTable) && !shows(level, level.resultsTable));
		assertSame(level.stage, harness.processor);
	}

	@Test
	public void pauseStopsThePhysicsAndItsPanelTogglesSoundAndResumes() {
		LevelScreen level = Levels.open(harness, 1, 1);
		Levels.fly(level, 0, 20, 10, 0, 0);
		harness.tap(level.pauseButton);
		assertTrue(shows(level, level.pauseTable) && !shows(level, level.pauseButton));
		assertSame(level.stage, harness.processor);
		float x = level.player.body.getPosition().x;
		harness.frames(10);
		// Ten paused frames leave the javelin exactly where it was.
		assertEquals(x, level.player.body.getPosition().x, 0);
		harness.tap(level.soundButton);
		assertFalse(SettingsStore.getInstance().isSoundEnabled(harness.game));
		// The sound button's image follows the stored setting each time it is toggled.
		assertSame(Assets.getInstance().soundMuteButtonRegion, level.soundButton.getImage().getRegion());
		harness.tap(level.soundButton);
		assertTrue(SettingsStore.getInstance().isSoundEnabled(harness.game));
		assertSame(Assets.getInstance().soundButtonRegion, level.soundButton.getImage().getRegion());
		verify(Assets.getInstance().getMusic("birds"), atLeastOnce()).play();
		tap(PAUSE_RESUME);
		assertFalse(shows(level, level.pauseTable));
		// Resuming restores the pause button and the InputMultiplexer, and the next frame moves
		// the javelin again.
		assertTrue(shows(level, level.pauseButton) && harness.processor instanceof InputMultiplexer);
		harness.frames(1);
		assertNotEquals(x, level.player.body.getPosition().x, 0.01f);
	}

	/**
	 * Checks that the level was reset in place. It needs the same world and index and as many
	 * entities as a fresh load of that level. No panel may show, and the pause button must be
	 * back.
	 */
	private void assertFreshRun(LevelScreen level, int world, int index) {
		assertEquals(world, level.worldIndex);
		assertEquals(index, level.levelIndex);
		World fresh = new World(new Vector2(), true);
		// Loads into a separate World only to count that level's objects.
		Assets.getInstance().levelLoader.loadLevel(world, index, fresh);
		assertEquals(Assets.getInstance().levelLoader.levelObjects.size(), level.entities.size());
		fresh.dispose();
		assertFalse(shows(level, level.resultsTable) || shows(level, level.failTable) || shows(level, level.pauseTable));
		assertTrue(shows(level, level.pauseButton));
	}

	@Test
	public void nextLevelFollowsTheUnlockedLevels() {
		LevelScreen level = Levels.open(harness, 1, 1);
		win(level);
		tap(RESULTS_NEXT);
		assertFreshRun(level, 1, 2);
		// Moving on from 1-1 also asks the platform to show the wall ad.
		verify(harness.platform).showAd(AdPlacement.AIRPUSH_SMARTWALL.code);
		level = Levels.open(harness, 1, 60);
		win(level);
		tap(RESULTS_NEXT);
		// After the last level of world 1 comes world 2, level 1.
		assertFreshRun(level, 2, 1);
		level = Levels.open(harness, 2, 60);
		win(level);
		tap(RESULTS_NEXT);
		// After world 2, level 60, play wraps to 1-1 and the game over image is added.
		assertFreshRun(level, 1, 1);
		assertTrue(shows(level, level.gameOverImage));
		level = Levels.open(harness, 1, 7);
		win(level);
		// With level 8 still locked, next replays 1-7 and shows the status image.
		harness.platform.setMaxLevel(7);                                    //level 8 not unlocked
		tap(RESULTS_NEXT);
		assertFreshRun(level, 1, 7);
		assertTrue(shows(level, level.statusImage));
	}

	@Test
	public void replayAndRestartStartTheSameLevelAfresh() {
		LevelScreen level = Levels.open(harness, 1, 4);
		Levels.fly(level, 17, 13, 3, -20, -81);
		harness.frames(20);
		win(level);
		tap(RESULTS_REPLAY);
		assertFreshRun(level, 1, 4);
		assertEquals(1, level.world.getJointCount());                       //the seesaw's pivot alone
		// Losing and replaying, then pausing and restarting, must each give a fresh run as well.
		level.javelinsLeft = 0;
		harness.frames(1);
		tap(FAILED_REPLAY);
		assertFreshRun(level, 1, 4);
		harness.tap(level.pauseButton);
		tap(PAUSE_RESTART);
		assertFreshRun(level, 1, 4);
		// Restart brings back the level's three starting javelins.
		assertEquals(3, level.javelinsLeft);
	}

	@Test
	public void levelsButtonsReturnToTheWorldGridWithTheBirdsStopped() {
		Music birds = Assets.getInstance().getMusic("birds");
		// isPlaying reports true, so each return to the grid finds music to stop.
		when(birds.isPlaying()).thenReturn(true);
		LevelScreen level = Levels.open(harness, 2, 1);
		win(level);
		tap(RESULTS_LEVELS);
		assertSame(harness.game.secondWorldScreen, harness.game.getScreen());
		level = Levels.open(harness, 1, 1);
		level.javelinsLeft = 0;
		harness.frames(1);
		tap(FAILED_LEVELS);
		assertSame(harness.game.firstWorldScreen, harness.game.getScreen());
		level = Levels.open(harness, 1, 1);
		harness.tap(level.pauseButton);
		tap(PAUSE_LEVELS);
		assertSame(harness.game.firstWorldScreen, harness.game.getScreen());
		// One stop for each of the three ways back: from the results, fail and pause panels.
		verify(birds, org.mockito.Mockito.times(3)).stop();
	}

	@Test
	public void theJavelinPassesOnlyTheRightWallAndTheCeiling() {
		LevelScreen level = Levels.open(harness, 1, 1);
		CollisionFilter filter = new CollisionFilter(level);
		Fixture ground = level.ground.body.getFixtureList().get(0);
		for (Fixture javelin : new Fixture[] {level.player.bodyFixture, level.player.tipFixture}) {
			for (Fixture bound : new Fixture[] {level.rightWallFixture, level.platformFixture}) {
				// Both argument orders are checked, as Box2D may pass the two fixtures either way
				// round.
				assertFalse(filter.shouldCollide(javelin, bound) || filter.shouldCollide(bound, javelin));
			}
			assertTrue(filter.shouldCollide(javelin, ground) && filter.shouldCollide(ground, javelin));
		}
		// The right wall still meets the ground; only the javelin passes it.
		assertTrue(filter.shouldCollide(level.rightWallFixture, ground));
	}

	@Test
	public void theOfferImageRequestsTheWall() {
		Levels.open(harness, 1, 1);
		// The offer image sits at (70, 440) on the stage.
		harness.tap(70, 440);
		verify(harness.platform).showAd(eq(AdPlacement.AIRPUSH_SMARTWALL.code));
	}
}
