package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ShowOptionsListener implements ClickListener {

	final MenuScreen screen;

	ShowOptionsListener(MenuScreen screen) {
		this.screen = screen;
	}

	/**
	 * Swaps the menu buttons for the options panel and its back button. ShowMainButtonsListener
	 * undoes this.
	 */
	public final void click(Actor actor, float x, float y) {
		screen.stage.removeActor(screen.upgradeImage);
		screen.stage.removeActor(screen.helpImage);
		screen.stage.removeActor(screen.levelImage);
		screen.stage.removeActor(screen.soundImage);
		screen.stage.removeActor(screen.swarmImage);
		screen.stage.removeActor(screen.swarmBackImage);
		screen.stage.addActor(screen.optionsPanelImage);
		screen.stage.addActor(screen.optionsImage);
	}
}
