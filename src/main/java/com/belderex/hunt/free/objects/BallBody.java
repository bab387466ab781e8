package com.belderex.hunt.free.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.screen.LevelScreen;

import java.util.Map;

/**
 * A ball: a circle that rolls and falls; a heavy one (mass over 300) breaks what it hits fast.
 */
public final class BallBody extends GameObject {
	@Override
	public final void update(float deltaTime, LevelScreen level) {}

	@Override
	public final void initFromMap(Map<?, ?> bodyMap, World world) {}

	@Override
	public final void render(SpriteBatch spriteBatch) {
		draw(spriteBatch, Assets.getInstance().ballRegion);
	}
}
