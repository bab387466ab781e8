package com.belderex.hunt.free.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.GameContext;
import com.belderex.hunt.free.screen.LevelScreen;

import java.util.Map;

/**
 * A plank: the javelin's tip sticks in it, and a heavy ball breaks it, after which it leaves the
 * level.
 */
public final class PlankBody extends GameObject {
	private boolean broken = false;

	public final boolean isBroken() {
		return broken;
	}

	/** Called during the physics step, so the body leaves in a later update. */
	public final void breakPlank(GameContext game) {
		broken = true;
		Assets.playSound(Assets.getInstance().getSound("plank_break"), game);
	}

	@Override
	public final void update(float deltaTime, LevelScreen level) {
		// A javelin stuck in the plank lets go first (it clears level.plank), so its joint goes
		// before the body.
		if (broken && level.plank != this)
			leave(level);
	}

	@Override
	public final void initFromMap(Map<?, ?> bodyMap, World world) {}

	@Override
	public final void render(SpriteBatch spriteBatch) {
		draw(spriteBatch, Assets.getInstance().plankRegion);
	}
}
