package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class LevelButtonClickListener implements ClickListener {

	final LevelButton button;

	LevelButtonClickListener(LevelButton button) {
		this.button = button;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		// Press feedback: the button grows briefly, more on the level grid than on the episode
		// list.
		if (this.button.screen instanceof LevelSelectScreen) {
			actor.action(ScaleTo.$(1.1f, 1.1f, 0.05f));
		}

		if (this.button.screen instanceof LevelSelectScreen2) {

			actor.action(ScaleTo.$(2.0f, 2.0f, 0.05f));
		}

		// The short sleeps run on a separate thread, so click returns at once; the shrink-back and
		// navigation are posted to the render thread.
		final LevelButtonDelayedAction delayedAction = new LevelButtonDelayedAction(this, actor);

		final Thread delayedActionThread = new Thread(delayedAction);

		delayedActionThread.start();

	}
}
