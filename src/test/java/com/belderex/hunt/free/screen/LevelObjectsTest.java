/*
 * Tests level data and object physics. Every level of both worlds must load with javelins, at
 * least one bear and all bodies inside the play area. Short physics runs on opened levels then
 * show bears dying, glass and planks breaking once, a seesaw tipping and a ball rolling off a
 * ledge. Levels.open and Levels.fly set up each scene, renderUntil waits for the object's state,
 * and extra frames let it leave the entity list. The last two tests cover NumberConverter's number
 * forms and GameObject.create refusing incomplete maps.
 */
package com.belderex.hunt.free.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.GameHarness;
import com.belderex.hunt.free.level.LevelLoader;
import com.belderex.hunt.free.level.NumberConverter;
import com.belderex.hunt.free.objects.BallBody;
import com.belderex.hunt.free.objects.BearBody;
import com.belderex.hunt.free.objects.GameObject;
import com.belderex.hunt.free.objects.GlassBody;
import com.belderex.hunt.free.objects.PlankBody;
import com.belderex.hunt.free.objects.SeesawBody;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class LevelObjectsTest {
	@Test
	public void everyLevelOfBothWorldsLoads() {
		// The constructor alone sets up the mocked GL, audio and preferences; the game itself is
		// not started.
		new GameHarness();
		LevelLoader loader = new LevelLoader();
		Set<String> types = new HashSet<String>();
		boolean heavyBall = false;
		for (int world = 1; world <= 2; world++) {
			for (int level = 1; level <= 60; level++) {
				// A new World for each level, disposed after its checks.
				World physics = new World(new Vector2(0, -10), true);
				loader.loadLevel(world, level, physics);
				assertTrue(loader.javelinCount > 0);
				int bears = 0;
				for (GameObject object : loader.levelObjects) {
					types.add(object.getClass().getSimpleName());
					bears += object instanceof BearBody ? 1 : 0;
					heavyBall |= object instanceof BallBody && object.body.getMass() > 300;
					Vector2 at = object.body.getPosition();
					// Each body must start between x -8 and 72 and at y 2 or above, and the
					// message names the failing world-level pair.
					assertTrue(world + "-" + level, at.x > -8 && at.x < 72 && at.y >= 2);
				}
				assertTrue(bears > 0);
				physics.dispose();
			}
		}
		// Exactly six object classes appear across all 120 levels, and at least one ball has a
		// mass over 300.
		assertEquals(6, types.size());
		assertTrue(heavyBall);
	}

	@Test
	public void aBearHitByTheTipDiesOnceAndLeaves() {
		GameHarness harness = new GameHarness().start();
		LevelScreen level = Levels.open(harness, 1, 7);
		BearBody bear = Levels.first(level, BearBody.class);
		Levels.fly(level, 9, 4.6f, 30, 0, 0);
		harness.renderUntil(bear::isDying);
		// bearCount reads 1 when the bear starts dying and still reads 1 after the bear is removed
		// 120 frames later.
		assertEquals(1, level.bearCount);
		harness.frames(120);
		assertFalse(level.entities.contains(bear));
		assertEquals(1, level.bearCount);
		// Assets holds the mock that the mocked Audio made for this sound, so verify sees the
		// single play call.
		verify(Assets.getInstance().getSound("dying")).play();
	}

	@Test
	public void aBearHitByAHeavyBallDiesAndLeaves() {
		GameHarness harness = new GameHarness().start();
		LevelScreen level = Levels.open(harness, 1, 6);
		BearBody bear = Levels.first(level, BearBody.class);
		// Only the ball is set moving, at 15 units per second along x; no javelin is thrown.
		Levels.first(level, BallBody.class).body.setLinearVelocity(15, 0);
		harness.renderUntil(bear::isDying);
		harness.frames(120);
		assertFalse(level.entities.contains(bear));
		assertEquals(1, level.bearCount);
	}

	@Test
	public void glassBreaksOnceOnAFastJavelinOrAHeavyBall() {
		GameHarness harness = new GameHarness().start();
		LevelScreen level = Levels.open(harness, 1, 2);
		GlassBody glass = Levels.first(level, GlassBody.class);
		Levels.fly(level, 0, 4.6f, 30, 0, 0);
		harness.renderUntil(glass::isBroken);
		harness.frames(5);
		assertFalse(level.entities.contains(glass));
		// times(1): the break sound plays exactly once.
		verify(Assets.getInstance().getSound("glass_break"), times(1)).play();
		// The same check on level 1-32, this time with a ball sent at 12 units per second.
		level = Levels.open(harness, 1, 32);
		glass = Levels.first(level, GlassBody.class);
		Levels.first(level, BallBody.class).body.setLinearVelocity(12, 0);
		harness.renderUntil(glass::isBroken);
		harness.frames(5);
		assertFalse(level.entities.contains(glass));
	}

	@Test
	public void aPlankBreaksOnAHeavyBallAndTheBallFalls() {
		GameHarness harness = new GameHarness().start();
		LevelScreen level = Levels.open(harness, 1, 3);
		PlankBody plank = Levels.first(level, PlankBody.class);
		BallBody ball = Levels.first(level, BallBody.class);
		ball.body.setLinearVelocity(0, -10);
		harness.renderUntil(plank::isBroken);
		harness.frames(120);
		assertFalse(level.entities.contains(plank));
		// The ball ends below y 6 once the plank is gone.
		assertTrue(ball.body.getPosition().y < 6);
		verify(Assets.getInstance().getSound("plank_break"), times(1)).play();
	}

	@Test
	public void aSeesawTipsWhenHitAndABallRollsOffALedge() {
		GameHarness harness = new GameHarness().start();
		LevelScreen level = Levels.open(harness, 1, 4);
		SeesawBody seesaw = Levels.first(level, SeesawBody.class);
		float angle = seesaw.body.getAngle();
		Levels.fly(level, 17, 13, 3, -20, -81);
		harness.frames(30);
		// The seesaw's angle, in radians, must change by more than 0.05 within 30 frames of the
		// hit.
		assertNotEquals(angle, seesaw.body.getAngle(), 0.05f);
		level = Levels.open(harness, 1, 3);
		BallBody ball = Levels.first(level, BallBody.class);
		// 180 frames is three seconds at the harness's 1/60 s step.
		ball.body.setLinearVelocity(3, 0);
		harness.frames(180);
		assertTrue(ball.body.getPosition().x > 29 && ball.body.getPosition().y < 9);      //off the ledge, at 9
	}

	@Test
	public void theConverterTakesTheParsersNumberForms() {
		assertEquals(3f, NumberConverter.toFloat(3L), 0);
		assertEquals(2.5f, NumberConverter.toFloat(2.5), 0);
		// toInt truncates 2.9 to 2, and toShort keeps the low 16 bits, so 65535 becomes -1.
		assertEquals(2, NumberConverter.toInt(2.9));
		assertEquals(-1, NumberConverter.toShort(65535L));                  //all mask bits
	}

	@Test
	public void createRefusesAMapWithAMissingKey() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("objectType", "BallBody");
		try {
			// Both calls pass a null world. The first map lacks a position, and the second names
			// no known type.
			GameObject.create(map, null);
			fail("created without a position");
		} catch (RuntimeException expected) {
		}
		map.put("objectType", "NoSuchBody");
		try {
			GameObject.create(map, null);
			fail("created an unknown type");
		} catch (RuntimeException expected) {
		}
	}
}
