/*
 * Handles the results panel's next-level button: removes the panel, disposes the finished world
 * and empties the object lists, then decides from the global level number and the unlocked level
 * what starts next.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.belderex.hunt.free.AdPlacement;
import com.belderex.hunt.free.Assets;

final class NextLevelListener implements ClickListener {
    final LevelScreen screen;

    NextLevelListener(LevelScreen parent) {
        screen = parent;
    }

    @Override
    public void click(Actor actor, float x, float y) {
        screen.resultsTable.clear();
        screen.stage.removeActor(screen.resultsTable);
        screen.world.dispose();
        screen.entities.clear();
        screen.bodies.clear();
        // Emptied so the next startLevel doesn't append this level's objects again.
        Assets.getInstance().levelLoader.levelObjects.clear();

        // Next level unlocked: show an ad, restore stage plus gesture input, and move on, going
        // from world 1 level 60 to world 2 level 1.
        if (((screen.levelIndex + (screen.worldIndex - 1) * 60) < screen.game.progress.getUnlockedLevel())) {
            screen.game.progress.showAd(AdPlacement.AIRPUSH_SMARTWALL.code);
            screen.resultShown = false;

            Gdx.input.setInputProcessor(new InputMultiplexer(screen.stage, screen.inputHandler));

            if (screen.levelIndex < 60) {
                screen.startLevel(screen.worldIndex, ++screen.levelIndex);
            } else if ((screen.levelIndex == 60) && (screen.worldIndex < 2)) {
                screen.worldIndex++;
                screen.levelIndex = 1;
                screen.startLevel(screen.worldIndex, 1);
            }
        } else if ((screen.levelIndex + (screen.worldIndex - 1) * 60) == 120) {
            screen.worldIndex = 1;
            screen.levelIndex = 1;
            screen.startLevel(1, 1);
            screen.stage.addActor(screen.gameOverImage);
        } else {
            screen.startLevel(screen.worldIndex, screen.levelIndex);
            screen.stage.addActor(screen.statusImage);

            Gdx.input.setInputProcessor(screen.stage);
        }

        // render took the pause button away when the results panel appeared.
        if (!screen.stage.getActors().contains(screen.pauseButton)) {
            screen.stage.addActor(screen.pauseButton);
        }
    }
}
