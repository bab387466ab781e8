/*
 * Drives GestureHandler directly and records which listener callback each touch sequence produces.
 * It also checks VelocityTracker's averaging. The mocked input clock advances only where a test
 * adds to the time field, so the handler sees exact gaps between events.
 */
package com.belderex.hunt.free.screen;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import org.junit.Before;
import org.junit.Test;

public class GestureRulesTest {
	/**
	 * Nanoseconds returned by the mocked getCurrentEventTime.
	 */
	private long time = 1000000000L;
	private final StringBuilder heard = new StringBuilder();
	private GestureHandler handler;

	@Before
	public void listen() {
		Input input = mock(Input.class);
		when(input.getCurrentEventTime()).thenAnswer(call -> time);
		Gdx.input = input;
		handler = new GestureHandler(new DefaultTouchListener() {
			@Override
			public boolean onTapUp(int x, int y) {
				heard.append("tap ");
				return true;
			}

			@Override
			public boolean onPan(int x, int y, int deltaX) {
				heard.append("pan" + deltaX + " ");
				return true;
			}

			@Override
			public boolean onFling(int x, int y, float velocityX, float velocityY) {
				heard.append("fling" + (int)velocityX + "," + (int)velocityY + " ");
				return true;
			}

			@Override
			public boolean onLongPressRelease(int x, int y) {
				heard.append("long ");
				return true;
			}

			@Override
			public boolean onTouchUpNoAction(int x, int y) {
				heard.append("none ");
				return true;
			}
		});
	}

	/**
	 * Touches down at x 100, then drags along y 100 through the given x values, 16 ms apart,
	 * without lifting.
	 */
	private void swipe(int... xs) {
		handler.touchDown(100, 100, 0, 0);
		for (int x : xs) {
			time += 16000000L;
			handler.touchDragged(x, 100, 0);
		}
	}

	@Test
	public void aTouchThatStaysWithinTwentyPixelsIsATap() {
		swipe(110, 119);
		handler.touchUp(119, 100, 0, 0);
		assertEquals("tap ", heard.toString());
	}

	@Test
	public void movingFurtherPansAndAQuickReleaseFlings() {
		swipe(110, 125, 140);
		handler.touchUp(140, 100, 0, 0);
		// The move to 110 stays inside the 20 px slop, and 125 starts panning by 15 from 110. The
		// fling speed averages the three moves: (625 + 937.5 + 937.5) / 3 ≈ 833 px/s.
		assertEquals("pan15 pan15 fling833,0 ", heard.toString());
	}

	@Test
	public void aSlowReleaseAfterAPanIsNoAction() {
		swipe(130);
		time += 200000000L;
		handler.touchUp(130, 100, 0, 0);
		// A single 30 px step passes the slop and pans, but the 200 ms wait before the release
		// makes it no fling.
		assertEquals("pan30 none ", heard.toString());
	}

	@Test
	public void aTouchHeldPastTwoSecondsIsALongPress() {
		handler.touchDown(100, 100, 0, 0);
		time += 2100000000L;
		handler.touchDragged(105, 100, 0);
		handler.touchUp(105, 100, 0, 0);
		// The 2.1 s hold passes two seconds, while the 5 px move stays within tap distance.
		assertEquals("long ", heard.toString());
	}

	@Test
	public void velocityIsTheAverageOfTheLatestTenMoves() {
		VelocityTracker tracker = new VelocityTracker();
		tracker.reset(0, 0, 0);
		assertEquals(0, tracker.getVelocityX(), 0);
		tracker.update(100, 0, 10000000L);                                  //pushed out by the ten after it
		for (int i = 1; i <= 10; i++)
			tracker.update(100 + 10 * i, -5 * i, 10000000L * (i + 1));
		// Each of the ten kept moves is 10 px per 10 ms, or 1000 px/s. The first move's 10000 px/s
		// would raise the average if it were still counted.
		assertEquals(1000, tracker.getVelocityX(), 0.1f);
		assertEquals(-500, tracker.getVelocityY(), 0.1f);
	}
}
