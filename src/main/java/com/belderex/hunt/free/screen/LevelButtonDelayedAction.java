/*
 * Runs on a worker thread started by LevelButtonClickListener and plays the second half of a
 * button press. It waits 50 ms, posts a shrink-back to the render thread, waits another 50 ms,
 * then posts the navigation. Every change to actors and screens goes through Gdx.app.postRunnable,
 * so only the sleeps run off the render thread.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;

final class LevelButtonDelayedAction implements Runnable {

	final LevelButtonClickListener listener;
	private final Actor target;

	LevelButtonDelayedAction(LevelButtonClickListener listener, Actor actor) {
		this.listener = listener;
		this.target = actor;
	}

	public final void run() {

		try {
			// 50 ms matches the 0.05 s grow action started on click, so the grow finishes before
			// the shrink-back is queued.
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// On the render thread, clears the grow action so it does not compete with the shrink-back.
		Gdx.app.postRunnable(new Runnable() {
			public final void run() {
				target.clearActions();
				if (listener.button.screen instanceof LevelSelectScreen) {

					// 0.85 is the scale that LevelSelectScreen's constructor gives each button, so
					// the episode button returns to its resting size.
					target.action(ScaleTo.$(0.850f, 0.850f, 0.05f));
				}
				if (listener.button.screen instanceof LevelSelectScreen2) {

					target.action(ScaleTo.$(1.2f, 1.2f, 0.05f));
				}
			}
		});
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// The button's episode or level opens on the render thread.
		Gdx.app.postRunnable(new Runnable() {
			public final void run() {
				open();
			}
		});
	}

	/**
	 * The target's name must be an integer string, otherwise Integer.parseInt throws a
	 * NumberFormatException on the render thread; on LevelSelectScreen2 levelIndex is set first
	 * because startLevel follows it.
	 */
	private void open() {
		if (this.listener.button.screen instanceof LevelSelectScreen) {
			((LevelSelectScreen) this.listener.button.screen).goToScreen(Integer.parseInt((this.target.name)));

		}
		if (this.listener.button.screen instanceof LevelSelectScreen2) {
			((LevelSelectScreen2) this.listener.button.screen).levelIndex = Integer.parseInt(this.target.name);
			((LevelSelectScreen2) this.listener.button.screen).startLevel();
		}

	}
}
