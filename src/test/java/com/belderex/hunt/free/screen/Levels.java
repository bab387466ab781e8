package com.belderex.hunt.free.screen;

import static org.mockito.Mockito.when;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.belderex.hunt.free.GameHarness;
import com.belderex.hunt.free.objects.GameObject;
import com.belderex.hunt.free.objects.JavelinObject;

/**
 * Opens levels through the program's own level grid and sets the javelin moving for the tests of
 * what a throw meets.
 */
final class Levels {
	/** Opens the level from its world's grid and lets the intro pan end as a first touch would. */
	static LevelScreen open(GameHarness harness, int world, int level) {
		harness.platform.setMaxLevel(120);
		LevelSelectScreen2 grid = world == 1 ? harness.game.firstWorldScreen : harness.game.secondWorldScreen;
		harness.game.setScreen(grid);
		grid.levelIndex = level;
		grid.startLevel();
		LevelScreen screen = (LevelScreen)harness.game.getScreen();
		harness.renderUntil(() -> screen.camera.position.x == 0);
		when(harness.input.justTouched()).thenReturn(true);
		harness.frames(1);
		when(harness.input.justTouched()).thenReturn(false);
		return screen;
	}

	@SuppressWarnings("unchecked")
	static <T extends GameObject> T first(LevelScreen screen, Class<T> type) {
		for (GameObject object : screen.entities) {
			if (type.isInstance(object))
				return (T)object;
		}
		return null;
	}

	/** Puts the javelin in flight at a point, turned by an angle in degrees, as a launch leaves it. */
	static void fly(LevelScreen screen, float x, float y, float velocityX, float velocityY, float angle) {
		JavelinObject javelin = screen.player;
		javelin.body.setActive(true);
		javelin.body.setType(BodyType.DynamicBody);
		javelin.body.setTransform(x, y, (float)Math.toRadians(angle));
		javelin.body.setLinearVelocity(velocityX, velocityY);
		javelin.repositioning = javelin.pinned = false;
		javelin.inPlay = javelin.thrown = javelin.flying = javelin.aiming = true;
	}
}
