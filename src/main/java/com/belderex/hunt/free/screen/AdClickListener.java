/*
 * Sends every click on the level screen's ad image to the game's progress object, asking it to
 * show the ad placement whose code is passed.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.AdPlacement;

final class AdClickListener implements ClickListener {
    final LevelScreen screen;

    AdClickListener(LevelScreen parent) {
        screen = parent;
    }

    @Override
    public void click(Actor actor, float x, float y) {
        screen.game.progress.showAd(AdPlacement.AIRPUSH_SMARTWALL.code);
    }
}
