package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ShowMainButtonsListener implements ClickListener {

	final MenuScreen screen;

	ShowMainButtonsListener(MenuScreen screen) {
		this.screen = screen;
	}

	/**
	 * Leaves the options view. The menu buttons return, and the options panel and its back button
	 * are removed.
	 */
	public final void click(Actor actor, float x, float y) {
		screen.stage.addActor(screen.upgradeImage);
		screen.stage.addActor(screen.soundImage);
		screen.stage.addActor(screen.helpImage);
		screen.stage.addActor(screen.levelImage);
		screen.stage.addActor(screen.swarmImage);
		screen.stage.addActor(screen.swarmBackImage);
		screen.stage.removeActor(screen.optionsPanelImage);
		screen.stage.removeActor(screen.optionsImage);
	}
}
