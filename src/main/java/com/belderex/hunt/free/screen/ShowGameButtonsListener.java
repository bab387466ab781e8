package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ShowGameButtonsListener implements ClickListener {

	final MenuScreen screen;

	ShowGameButtonsListener(MenuScreen screen) {
		this.screen = screen;
	}

	/**
	 * Cancels the quit dialog. The menu buttons go back on stage and the dialog is removed.
	 */
	public final void click(Actor actor, float x, float y) {
		screen.stage.addActor(screen.upgradeImage);
		screen.stage.addActor(screen.continueImage);
		screen.stage.addActor(screen.soundImage);
		screen.stage.addActor(screen.swarmImage);
		screen.stage.addActor(screen.swarmBackImage);
		screen.stage.addActor(screen.helpImage);
		screen.stage.addActor(screen.levelImage);
		screen.stage.removeActor(screen.dialogTable);
	}
}
