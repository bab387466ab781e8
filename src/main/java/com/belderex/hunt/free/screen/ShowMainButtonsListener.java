/*
 * Closes the help panel: restores the six buttons ShowOptionsListener removed and takes the panel
 * and its back image off the stage. helpImage is not re-added because the options view never
 * removes it.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ShowMainButtonsListener implements ClickListener {

	final MenuScreen screen;

	ShowMainButtonsListener(MenuScreen screen) {
		this.screen = screen;
	}

	public final void click(Actor actor, float x, float y) {
		screen.stage.addActor(screen.playImage);
		screen.stage.addActor(screen.buyImage);
		screen.stage.addActor(screen.moreGamesImage);
		screen.stage.addActor(screen.shareImage);
		screen.stage.addActor(screen.swarmImage);
		screen.stage.addActor(screen.swarmBackImage);
		screen.stage.removeActor(screen.optionsPanelImage);
		screen.stage.removeActor(screen.optionsImage);
	}
}
