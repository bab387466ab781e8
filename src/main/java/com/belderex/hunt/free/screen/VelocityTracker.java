package com.belderex.hunt.free.screen;

/**
 * Samples recent touch motion and computes average velocity over a sliding window.
 */
final class VelocityTracker {

	/**
	 * The arrays are sized from sampleSize when created, so changing it later leaves them at 10
	 * slots.
	 */
	int sampleSize = 10;
	int lastX;
	int lastY;
	int deltaX;
	int deltaY;
	long lastTime;
	int sampleCount;
	float[] xSamples = new float[sampleSize];
	float[] ySamples = new float[sampleSize];
	long[] timeSamples = new long[sampleSize];

	/**
	 * Resets all tracked state and sets the initial position and timestamp.
	 */
	public final void reset(int x, int y, long timestamp) {
		// All slots are cleared, so an earlier swipe cannot skew the next average.
		lastX = x;
		lastY = y;
		deltaX = 0;
		deltaY = 0;
		sampleCount = 0;
		for (int i = 0; i < sampleSize; i++) {
			xSamples[i] = 0;
			ySamples[i] = 0;
			timeSamples[i] = 0;
		}
		lastTime = timestamp;
	}

	/**
	 * Records a new touch sample and computes the elapsed time since the
	 * last sample.
	 */
	public final void update(int x, int y, long currentTime) {
		deltaX = x - lastX;
		deltaY = y - lastY;
		lastX = x;
		lastY = y;
		final long timeSpan = currentTime - lastTime;
		lastTime = currentTime;
		// Ring buffer: the 11th sample overwrites slot 0, so at most the latest 10 moves count.
		final int index = sampleCount % sampleSize;
		xSamples[index] = deltaX;
		ySamples[index] = deltaY;
		timeSamples[index] = timeSpan;
		sampleCount++;
	}

	/**
	 * Returns the average horizontal velocity in pixels per second.
	 */
	public final float getVelocityX() {
		final float dX = average(xSamples, sampleCount);
		final float dT = (float) average(timeSamples, sampleCount) / 1000000000.0f;
		// Example: deltas averaging 10 px over 16,000,000 ns (0.016 s) give 625 px/s. A zero time
		// average, from no samples or equal timestamps, gives 0.
		return (float) (dT != 0 ? dX / dT : 0);
	}

	/**
	 * Returns the average vertical velocity in pixels per second.
	 */
	public final float getVelocityY() {
		final float dY = average(ySamples, sampleCount);
		final float dT = (float) average(timeSamples, sampleCount) / 1000000000.0f;
		return (float) (dT != 0 ? dY / dT : 0);
	}

	/**
	 * Computes the mean of the first {@code count} values in the array,
	 * capped at {@code sampleSize}.
	 */
	private float average(float[] items, int count) {
		final int numSamples = Math.min(sampleSize, count);

		float average = 0;
		// A mean does not depend on order, so summing from slot 0 covers every filled slot, even
		// after wrapping.
		for (int i = 0; i < numSamples; i++) {
			average += items[i];
		}

		// With count 0 this is 0/0, which is NaN. The callers only divide when dT != 0, and dT is
		// 0 with no samples, so NaN is never returned.
		return average / numSamples;
	}

	/**
	 * Computes the mean of the first {@code count} values in the array,
	 * capped at {@code sampleSize}.
	 */
	private long average(long[] items, int count) {
		final int numSamples = Math.min(sampleSize, count);

		long average = 0;
		for (int i = 0; i < numSamples; i++) {
			average += items[i];
		}

		// With no samples this returns 0 instead of dividing by zero.
		return numSamples == 0 ? average : average / numSamples;
	}

}
