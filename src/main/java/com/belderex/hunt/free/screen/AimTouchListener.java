package com.belderex.hunt.free.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/**
 * Touch listener for javelin aiming and launching during gameplay. Handles
 * placing the javelin, flinging to launch, dragging the aimed javelin, and
 * camera panning.
 */
final class AimTouchListener extends DefaultTouchListener {

	/** The owning level screen. */
	final LevelScreen game;

	/** Half of the last fling velocity, captured when not aiming; dragX is in world units. */
	float dragX;
	float dragY;

	boolean aimed = false;

	AimTouchListener(LevelScreen game) {
		super();
		this.game = game;
	}

	@Override
	public final boolean onTouchDown(int x, int y) {
		Vector3 touchPos = new Vector3(x, y, 0);
		// Screen pixels become world units, so the launch-area bounds below are in world
		// coordinates.
		game.camera.unproject(touchPos);

		// Allow pinning/repositioning the javelin when idle, not in flight,
		// and still has shots remaining
		if (touchPos.x < -8 && touchPos.y > 4 && (game.player.pinned ||
				game.player.repositioning) &&
				!game.player.flying && game.javelinsLeft > 0) {
			// The launch area is world x < -8 and y > 4. The same bounds are checked again on
			// fling and pan.
			game.player.aiming = true;

			if (game.player.repositioning)
				game.player.repositioning = false;

			game.player.body.setActive(true);
			// The body stays static while placed, so gravity leaves the javelin where the finger
			// put it until launch. Angle 0 levels it.
			game.player.body.setType(BodyType.StaticBody);
			game.player.pinned = true;
			game.player.inPlay = true;
			game.player.body.setAwake(true);
			game.player.body.setTransform(touchPos.x, touchPos.y, 0);
		}

		// Every new touch clears the flag that a non-aiming fling set.
		aimed = false;
		return false;
	}

	@Override
	public final boolean onFling(int x, int y, float velocityX, float velocityY) {
		Vector3 touchPos;

		if (!game.player.aiming) {
			// Fling when not aiming: remember half the fling velocity
			aimed = true;
			dragX = velocityX * 0.5f * game.camera.viewportWidth / Gdx.graphics.getWidth();
			dragY = velocityY * 0.5f;
		} else {
			// Fling when aiming: launch the javelin
			touchPos = new Vector3(x, y, 0);
			game.camera.unproject(touchPos);

			if ((game.player.pinned || game.player.repositioning) &&
					!game.player.flying) {
				if (touchPos.x < -8 && touchPos.y > 4) {
					// The body turns dynamic before launching, so the physics step can move it.
					game.player.body.setType(BodyType.DynamicBody);
					game.player.pinned = false;
					// velocityY is negated because screen y grows downward while world y grows
					// upward.
					game.launchJavelin(x, y, velocityX, -velocityY);
					game.player.flying = true;
					game.player.thrown = true;
				} else {
					// A fling released outside the launch area cancels aiming without a launch.
					game.player.aiming = false;
				}
			}
		}

		return false;
	}

	@Override
	public final boolean onTapUp(int x, int y) {
		Vector3 touchPos = new Vector3(x, y, 0);
		game.camera.unproject(touchPos);

		// Ending aiming on release means a later pan moves the camera instead of the javelin.
		if (game.player.pinned) {
			game.player.aiming = false;
		}

		return false;
	}

	@Override
	public final boolean onLongPressRelease(int x, int y) {
		Vector3 touchPos = new Vector3(x, y, 0);
		game.camera.unproject(touchPos);

		if (game.player.pinned)
			game.player.aiming = false;

		return false;
	}

	@Override
	public final boolean onTouchUpNoAction(int x, int y) {
		Vector3 touchPos = new Vector3(x, y, 0);
		game.camera.unproject(touchPos);

		if (game.player.pinned)
			game.player.aiming = false;

		return false;
	}

	@Override
	public final boolean onPan(int x, int y, int deltaX) {
		if (!game.player.aiming) {
			// Manual panning: drag the camera by the pixel delta in world units
			game.camera.position.add(-deltaX * game.camera.viewportWidth / Gdx.graphics.getWidth(), 0, 0);
			if (game.camera.position.x < 0)
				game.camera.position.x = 0;
			if (game.camera.position.x > 48)
				game.camera.position.x = 48;
		} else if (!game.player.flying) {
			// Drag the aimed javelin within the launch area
			Vector3 touchPos = new Vector3(x, y, 0);
			game.camera.unproject(touchPos);

			// Drags that leave the launch area leave the javelin where it last was.
			if (touchPos.x < -8 && touchPos.y > 4 &&
					(game.player.pinned || game.player.repositioning)) {
				game.player.body.setTransform(touchPos.x, touchPos.y, 0);
			}
		}
		return false;
	}
}
