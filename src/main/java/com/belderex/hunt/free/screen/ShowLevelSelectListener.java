/*
 * Handler on the menu's bottom-left image: requests an ad placement, removes the seven main
 * buttons and shows the centred quit dialog over the remaining background, sound toggle and that
 * image.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.AdPlacement;

final class ShowLevelSelectListener implements ClickListener {

	final MenuScreen screen;

	ShowLevelSelectListener(MenuScreen screen) {
		this.screen = screen;
	}

	public final void click(Actor actor, float x, float y) {
		screen.game.progress.showAd(AdPlacement.AIRPUSH_SMARTWALL.code);
		screen.stage.removeActor(screen.playImage);
		screen.stage.removeActor(screen.helpImage);
		screen.stage.removeActor(screen.buyImage);
		screen.stage.removeActor(screen.swarmImage);
		screen.stage.removeActor(screen.swarmBackImage);
		screen.stage.removeActor(screen.moreGamesImage);
		screen.stage.removeActor(screen.shareImage);
		// With the dialog on the stage, MenuScreen.render stops adding it again on the back key.
		screen.stage.addActor(screen.dialogTable);
	}
}
