/*
 * Toggles sound from the pause panel's sound button by swapping the style's up and down regions,
 * storing the mute setting and, on unmute, starting the birds music again.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.Assets;

final class MusicToggleListener implements ClickListener {

    final LevelScreen screen;

    MusicToggleListener(LevelScreen parent) {
        screen = parent;
    }

    @Override
    public void click(Actor actor, float x, float y) {
        // The branch depends on whether the button currently shows its style's checked region;
        // showing it leads to muting.
        if (screen.soundButton.getImage().getRegion() == screen.soundButton.getStyle().regionChecked) {
            screen.soundButton.getStyle().regionDown = Assets.getInstance().soundButtonRegion;
            screen.soundButton.getStyle().regionUp = Assets.getInstance().soundMuteButtonRegion;
            Assets.getInstance().setMuted(true, screen.game);
        } else {
            screen.soundButton.getStyle().regionDown = Assets.getInstance().soundMuteButtonRegion;
            screen.soundButton.getStyle().regionUp = Assets.getInstance().soundButtonRegion;
            Assets.getInstance().setMuted(false, screen.game);
            Assets.playMusic(Assets.getInstance().getMusic("birds"), screen.game);
        }
    }
}
