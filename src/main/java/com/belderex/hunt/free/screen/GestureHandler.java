package com.belderex.hunt.free.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;

/**
 * Custom touch/gesture detector that converts raw touch events into
 * higher-level gestures (tap, long press, pan, fling).
 *
 * <p>The detector is polled from the game loop via {@code checkLongPress}
 * and calls the appropriate {@link TouchListener} methods.
 */
public final class GestureHandler extends InputAdapter {

	// Tap radius in pixels and time limits in nanoseconds
	private final int tapRadius = 20;   // tap radius in pixels
	private final long tapTimeout = 500000000L; // 0.5s
	private final long longPressThreshold = 2000000000L; // 2s (in nS)
	/**
	 * Used in touchUp as the fling window. A release within 0.15 s of the last tracked move counts
	 * as a fling.
	 */
	private long flingWindow = 150000000L; // 0.15s (in nS)

	private final TouchListener listener;

	private long touchDownTime;

	private int downX;
	private int downY;

	private final VelocityTracker swipeTracker = new VelocityTracker();

	private boolean flingPending;
	private boolean longPressFired;
	private boolean tapPending;
	private boolean dragging;

	// Touch points
	private Vector2 startPoint = new Vector2();
	private Vector2 currentPoint = new Vector2();
	private Vector2 dragStartA = new Vector2();
	private Vector2 dragStartB = new Vector2();

	private int tapCount;
	private long lastTapTime;

	public GestureHandler(TouchListener listener) {
		this.listener = listener;
	}

	/**
	 * Called every game loop frame. Marks the long press as fired once the
	 * threshold has passed since the touch went down.
	 */
	public final void checkLongPress() {
		// touchDownTime is 0 when no touch is in progress. touchUp zeroes it on tap, long-press
		// release and plain release.
		if (touchDownTime != 0 &&
				System.nanoTime() - touchDownTime > longPressThreshold) {
			if (!longPressFired) {
				longPressFired = true;
			}
		}
	}

	@Override
	public final boolean touchDown(int x, int y, int pointer, int button) {
		boolean handled = false;
		// Only the first two pointers are tracked. Third and later fingers are ignored entirely.
		if (pointer <= 1) {
			if (pointer == 0) {
				// First finger down
				startPoint.set(x, y);
				touchDownTime = Gdx.input.getCurrentEventTime();
				swipeTracker.reset(x, y, touchDownTime);
				// Finger 1 already down when finger 0 lands means a two-finger gesture, so no tap
				// can result.
				if (Gdx.input.isTouched(1)) {
					// Two fingers — two-finger gesture
					tapPending = false;
					dragging = true;
					dragStartA.set(startPoint);
				} else {
					tapPending = true;
					dragging = false;
					longPressFired = false;
					downX = x;
					downY = y;
				}
			} else {
				// Second finger down — start a two-finger gesture
				currentPoint.set(x, y);
				tapPending = false;
				dragging = true;
				dragStartB.set(currentPoint);
			}

			// The listener is told about both fingers going down, not just the first.
			handled = listener.onTouchDown(x, y);
		}

		return handled;
	}

	@Override
	public final boolean touchDragged(int x, int y, int pointer) {
		boolean handled = false;
		if (pointer <= 1) {
			// A two-finger drag only updates the points and reports no pan or fling.
			if (dragging) {
				// Two-finger gesture
				if (pointer == 0) {
					startPoint.set(x, y);
				} else {
					currentPoint.set(x, y);
				}

				if (listener != null) {
					// Finger distances are measured but not used
					dragStartA.dst(dragStartB);
					startPoint.dst(currentPoint);
				}
			} else {
				// One-finger pan gesture
				swipeTracker.update(x, y, Gdx.input.getCurrentEventTime());

				if (tapPending) {
					// Moving 20 px or more on either axis
					// turns a pending tap into a pan, and each later drag reports onPan with that
					// sample's deltaX.
					if (Math.abs(x - downX) >= tapRadius ||
							Math.abs(y - downY) >= tapRadius) {
						tapPending = false;
					}
				}

				if (!tapPending) {
					flingPending = true;
					handled = listener.onPan(swipeTracker.lastX,
							swipeTracker.lastY, swipeTracker.deltaX);
				} else if (!longPressFired) {
					// A long press is detected here only while the finger stays within the tap
					// radius.
					if (Gdx.input.getCurrentEventTime() - touchDownTime >
							longPressThreshold) {
						longPressFired = true;
					}
				}
			}
		}

		return handled;
	}

	@Override
	public final boolean touchUp(int x, int y, int pointer, int button) {
		boolean handled = false;
		if (pointer <= 1) {
			if (tapPending && !longPressFired) {
				// Count taps that follow each other within the tap timeout
				if (System.nanoTime() - lastTapTime > tapTimeout) {
					tapCount = 0;
				}

				tapCount++;
				lastTapTime = System.nanoTime();
				touchDownTime = 0;

				handled = this.listener.onTapUp(downX, downY);
			} else if (dragging) {
				dragging = false;
				flingPending = true;

				// The tracker restarts from the finger that stays down, so its next move is not
				// measured against the lifted one.
				if (pointer == 0) {
					swipeTracker.reset((int) currentPoint.x,
							(int) currentPoint.y,
							Gdx.input.getCurrentEventTime());
				} else {
					swipeTracker.reset((int) startPoint.x,
							(int) startPoint.y,
							Gdx.input.getCurrentEventTime());
				}
			} else if (tapPending && longPressFired) {
				touchDownTime = 0;
				handled = this.listener.onLongPressRelease(x, y);
			} else {
				touchDownTime = 0;
				long currentTime = Gdx.input.getCurrentEventTime();
				// Release shortly after the last movement counts as a fling
				if (currentTime - swipeTracker.lastTime < flingWindow) {
					swipeTracker.update(x, y, currentTime);
					handled = this.listener.onFling(x, y,
							swipeTracker.getVelocityX(),
							swipeTracker.getVelocityY());
				} else if (flingPending) {
					flingPending = false;
					touchDownTime = 0;
					handled = listener.onTouchUpNoAction(x, y);
				}
			}
		}

		return handled;
	}

}
