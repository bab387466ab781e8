package com.belderex.hunt.free.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belderex.hunt.free.GameHarness;

import org.junit.Before;
import org.junit.Test;

public class LevelPlayTest {
	private GameHarness harness;

	@Before
	public void startGame() {
		harness = new GameHarness().start();
	}

	@Test
	public void explore() {
		LevelScreen level = Levels.open(harness, 1, 1);
		System.out.println("cam " + level.camera.position + " javelins " + level.javelinsLeft);
		harness.tap(160, 192);
		System.out.println("placed " + level.player.inPlay + " " + level.player.body.getPosition() + " aiming " + level.player.aiming + " pinned " + level.player.pinned);
		harness.fling(160, 192, 240, 272);
		System.out.println("thrown " + level.player.thrown + " flying " + level.player.flying + " v " + level.player.body.getLinearVelocity());
		for (int i = 0; i < 600; i++) {
			harness.frames(1);
			if (i % 20 == 0) System.out.println(i + " pos " + level.player.body.getPosition() + " status " + level.player.status + " left " + level.javelinsLeft + " inPlay " + level.player.inPlay + " rep " + level.player.repositioning);
		}
	}
}
