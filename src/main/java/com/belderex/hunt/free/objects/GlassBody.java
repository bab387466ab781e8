package com.belderex.hunt.free.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.GameContext;
import com.belderex.hunt.free.screen.LevelScreen;

import java.util.Map;

/**
 * A glass pane: a fast javelin or a heavy ball breaks it, and it leaves the level.
 */
public final class GlassBody extends GameObject {
	private boolean broken = false;

	public final boolean isBroken() {
		return broken;
	}

	/** Called during the physics step, so the body leaves in the next update. */
	public final void breakGlass(GameContext game) {
		broken = true;
		Assets.playSound(Assets.getInstance().getSound("glass_break"), game);
	}

	@Override
	public final void update(float deltaTime, LevelScreen level) {
		if (broken)
			leave(level);
	}

	@Override
	public final void initFromMap(Map<?, ?> bodyMap, World world) {}

	@Override
	public final void render(SpriteBatch spriteBatch) {
		draw(spriteBatch, Assets.getInstance().glassRegion);
	}
}
