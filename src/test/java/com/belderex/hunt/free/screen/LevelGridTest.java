/*
 * Tests the first world's level grid on a started harness. Tapping an unlocked button opens that
 * level once the press has played, while a locked button does nothing. The back point returns to
 * the episode list. A won level shows its stars on return, and a new start loads afresh. Each test
 * shows firstWorldScreen and renders one frame before any tap.
 */
package com.belderex.hunt.free.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.GameHarness;
import com.belderex.hunt.free.objects.BearBody;

import org.junit.Before;
import org.junit.Test;

public class LevelGridTest {
	private GameHarness harness;
	private LevelSelectScreen2 grid;

	@Before
	public void showWorldOne() {
		harness = new GameHarness().start();
		grid = harness.game.firstWorldScreen;
		harness.game.setScreen(grid);
		harness.frames(1);
	}

	@Test
	public void pressingAnUnlockedLevelStartsIt() {
		harness.tap(grid.buttons[0]);
		// The press finishes on its own thread, so frames are rendered until the screen has
		// changed.
		harness.renderUntil(() -> harness.game.getScreen() instanceof LevelScreen);
		LevelScreen level = (LevelScreen)harness.game.getScreen();
		assertEquals(1, level.worldIndex);
		assertEquals(1, level.levelIndex);
		assertEquals(1.2f, grid.buttons[0].scaleX, 0.01f);                 //back at rest after the press
	}

	@Test
	public void aPressChangesTheButtonOnlyWhenAFrameRuns() throws InterruptedException {
		harness.tap(grid.buttons[0]);
		Thread.sleep(300);                                                  //the press's thread is done waiting
		// act is called by hand with no frame rendered, so the button keeps its grown 2.0 scale
		// and the screen stays the grid.
		grid.buttons[0].act(0.05f);
		assertEquals(2.0f, grid.buttons[0].scaleX, 0.01f);                 //still the grow, no shrink-back yet
		assertSame(grid, harness.game.getScreen());
	}

	@Test
	public void aLockedLevelStaysOnTheGrid() {
		assertSame(Assets.getInstance().lockRegion, grid.buttons[1].getRegion());
		harness.tap(grid.buttons[1]);
		// Renders for 400 ms so that any delayed start would have had time to run.
		long end = System.currentTimeMillis() + 400;
		harness.renderUntil(() -> System.currentTimeMillis() > end);
		assertSame(grid, harness.game.getScreen());
	}

	@Test
	public void backReturnsToTheEpisodeList() {
		harness.tap(60, 28);
		assertSame(harness.game.levelSelectScreen, harness.game.getScreen());
	}

	@Test
	public void returningFromAWonLevelShowsItsStarsAndTheNextStartIsFresh() {
		harness.tap(grid.buttons[0]);
		harness.renderUntil(() -> harness.game.getScreen() instanceof LevelScreen);
		LevelScreen level = (LevelScreen)harness.game.getScreen();
		// Killing the level's only bear wins it, and two frames bring up the results panel.
		Levels.first(level, BearBody.class).kill(level);
		harness.frames(2);
		harness.tap(294, 190);                                              //the levels button of the cleared panel
		assertSame(grid, harness.game.getScreen());
		// The won level shows three stars, and level 2, locked before, now shows starRegions[0].
		assertSame(Assets.getInstance().starRegions[3], grid.buttons[0].getRegion());
		assertSame(Assets.getInstance().starRegions[0], grid.buttons[1].getRegion());
		harness.tap(grid.buttons[0]);
		harness.renderUntil(() -> harness.game.getScreen() instanceof LevelScreen);
		LevelScreen again = (LevelScreen)harness.game.getScreen();
		// A new LevelScreen with one entity and one bear, rather than the cleared screen reused.
		assertNotSame(level, again);
		assertEquals(1, again.entities.size());
		assertEquals(1, again.bearCount);
	}
}
