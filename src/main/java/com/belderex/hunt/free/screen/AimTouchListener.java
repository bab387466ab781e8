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
	final LevelScreen screen;

	/** Half of the last fling velocity, captured when not aiming; dragX is in world units. */
	float dragX;
	float dragY;

	boolean aimed = false;

	AimTouchListener(LevelScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final boolean onTouchDown(int x, int y) {
		Vector3 touchPos = new Vector3(x, y, 0);
		// Screen pixels become world units, so the launch-area bounds below are in world
		// coordinates.
		screen.camera.unproject(touchPos);

		// Allow pinning/repositioning the javelin when idle, not in flight,
		// and still has shots remaining
		if (touchPos.x < -8 && touchPos.y > 4 && (screen.player.pinned ||
				screen.player.repositioning) &&
				!screen.player.flying && screen.javelinsLeft > 0) {
			// The launch area is world x < -8 and y > 4. The same bounds are checked again on
			// fling and pan.
			screen.player.aiming = true;

			if (screen.player.repositioning)
				screen.player.repositioning = false;

			screen.player.body.setActive(true);
			// The body stays static while placed, so gravity leaves the javelin where the finger
			// put it until launch. Angle 0 levels it.
			screen.player.body.setType(BodyType.StaticBody);
			screen.player.pinned = true;
			screen.player.inPlay = true;
			screen.player.body.setAwake(true);
			screen.player.body.setTransform(touchPos.x, touchPos.y, 0);
		}

		// Every new touch clears the flag that a non-aiming fling set.
		aimed = false;
		return false;
	}

	@Override
	public final boolean onFling(int x, int y, float velocityX, float velocityY) {
		Vector3 touchPos;

		if (!screen.player.aiming) {
			// Fling when not aiming: remember half the fling velocity
			aimed = true;
			dragX = velocityX * 0.5f * screen.camera.viewportWidth / Gdx.graphics.getWidth();
			dragY = velocityY * 0.5f;
		} else {
			// Fling when aiming: launch the javelin
			touchPos = new Vector3(x, y, 0);
			screen.camera.unproject(touchPos);

			if ((screen.player.pinned || screen.player.repositioning) &&
					!screen.player.flying) {
				if (touchPos.x < -8 && touchPos.y > 4) {
					// The body turns dynamic before launching, so the physics step can move it.
					screen.player.body.setType(BodyType.DynamicBody);
					screen.player.pinned = false;
					// velocityY is negated because screen y grows downward while world y grows
					// upward.
					screen.launchJavelin(x, y, velocityX, -velocityY);
					screen.player.flying = true;
					screen.player.thrown = true;
				} else {
					// A fling released outside the launch area cancels aiming without a launch.
					screen.player.aiming = false;
				}
			}
		}

		return false;
	}

	@Override
	public final boolean onTapUp(int x, int y) {
		Vector3 touchPos = new Vector3(x, y, 0);
		screen.camera.unproject(touchPos);

		// Ending aiming on release means a later pan moves the camera instead of the javelin.
		if (screen.player.pinned) {
			screen.player.aiming = false;
		}

		return false;
	}

	@Override
	public final boolean onLongPressRelease(int x, int y) {
		Vector3 touchPos = new Vector3(x, y, 0);
		screen.camera.unproject(touchPos);

		if (screen.player.pinned)
			screen.player.aiming = false;

		return false;
	}

	@Override
	public final boolean onTouchUpNoAction(int x, int y) {
		Vector3 touchPos = new Vector3(x, y, 0);
		screen.camera.unproject(touchPos);

		if (screen.player.pinned)
			screen.player.aiming = false;

		return false;
	}

	@Override
	public final boolean onPan(int x, int y, int deltaX) {
		if (!screen.player.aiming) {
			// Manual panning: drag the camera by the pixel delta in world units
			screen.camera.position.add(-deltaX * screen.camera.viewportWidth / Gdx.graphics.getWidth(), 0, 0);
			if (screen.camera.position.x < 0)
				screen.camera.position.x = 0;
			if (screen.camera.position.x > 48)
				screen.camera.position.x = 48;
		} else if (!screen.player.flying) {
			// Drag the aimed javelin within the launch area
			Vector3 touchPos = new Vector3(x, y, 0);
			screen.camera.unproject(touchPos);

			// Drags that leave the launch area leave the javelin where it last was.
			if (touchPos.x < -8 && touchPos.y > 4 &&
					(screen.player.pinned || screen.player.repositioning)) {
				screen.player.body.setTransform(touchPos.x, touchPos.y, 0);
			}
		}
		return false;
	}
}
