/*
 * Cancel handler in the quit dialog: puts the seven main menu images back on the stage and removes
 * the dialog table, undoing ShowLevelSelectListener.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ShowGameButtonsListener implements ClickListener {

	final MenuScreen screen;

	ShowGameButtonsListener(MenuScreen screen) {
		this.screen = screen;
	}

	public final void click(Actor actor, float x, float y) {
		screen.stage.addActor(screen.playImage);
		screen.stage.addActor(screen.helpImage);
		screen.stage.addActor(screen.buyImage);
		screen.stage.addActor(screen.swarmImage);
		screen.stage.addActor(screen.swarmBackImage);
		screen.stage.addActor(screen.moreGamesImage);
		screen.stage.addActor(screen.shareImage);
		// Once the dialog is off the stage, MenuScreen.render's back-key check can open it again.
		screen.stage.removeActor(screen.dialogTable);
	}
}
