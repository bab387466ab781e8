package com.belderex.hunt.free.screen;

/**
 * Listener interface for touch gesture events dispatched by {@link GestureHandler}.
 */
public interface TouchListener {

	/** Called when a finger touches down at the given screen coordinates. */
	boolean onTouchDown(int x, int y);

	/** Called after a drag gesture ends with a velocity measurement. */
	boolean onFling(int x, int y, float velocityX, float velocityY);

	/** Called during a drag gesture, reporting the horizontal delta since the last sample. */
	boolean onPan(int x, int y, int deltaX);

	/** Called when a single tap is detected (quick touch-down and up). */
	boolean onTapUp(int x, int y);

	/** Called when the finger is lifted after a long press. */
	boolean onLongPressRelease(int x, int y);

	/** Called when a drag ends too long after the last movement to count as a fling. */
	boolean onTouchUpNoAction(int x, int y);

}
