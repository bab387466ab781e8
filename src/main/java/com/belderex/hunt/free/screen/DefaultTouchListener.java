package com.belderex.hunt.free.screen;

/**
 * No-op touch listener that returns {@code false} for all events.
 *
 * <p>Subclasses should override only the events they need to handle.
 */
public class DefaultTouchListener implements TouchListener {

	/**
	 * GestureHandler returns these values from its InputProcessor methods, so false reports the
	 * event as not handled.
	 */
	@Override
	public boolean onTouchDown(int x, int y) {
		return false;
	}

	@Override
	public boolean onTapUp(int x, int y) {
		return false;
	}

	@Override
	public boolean onLongPressRelease(int x, int y) {
		return false;
	}

	@Override
	public boolean onFling(int x, int y, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public boolean onPan(int x, int y, int deltaX) {
		return false;
	}

	@Override
	public boolean onTouchUpNoAction(int x, int y) {
		return false;
	}

}
