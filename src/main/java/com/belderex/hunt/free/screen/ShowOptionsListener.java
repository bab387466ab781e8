/*
 * Opens the help panel from the menu's help image: removes six main buttons while helpImage stays,
 * then adds the panel and a back image whose ShowMainButtonsListener reverses this.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ShowOptionsListener implements ClickListener {

	final MenuScreen screen;

	ShowOptionsListener(MenuScreen screen) {
		this.screen = screen;
	}

	public final void click(Actor actor, float x, float y) {
		screen.stage.removeActor(screen.playImage);
		screen.stage.removeActor(screen.moreGamesImage);
		screen.stage.removeActor(screen.shareImage);
		screen.stage.removeActor(screen.buyImage);
		screen.stage.removeActor(screen.swarmImage);
		screen.stage.removeActor(screen.swarmBackImage);
		// The panel is added before its back image so the image is drawn on top of it.
		screen.stage.addActor(screen.optionsPanelImage);
		screen.stage.addActor(screen.optionsImage);
	}
}
