package com.belderex.hunt.free.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.screen.LevelScreen;

import java.util.Map;

/**
 * A bear, drawn with the animal atlas region its texture name gives. Killed by the javelin's tip or
 * by a heavy ball (as the level's crushedBear), it is counted out once, plays its dying animation and
 * leaves the level.
 */
public final class BearBody extends GameObject {
	private static final float DYING_TIME = 1.0f;                          //seconds the dying animation shows
	private boolean dying = false;
	private float dyingTimer = 0;
	private AnimatedSprite dyingAnimation;

	public final boolean isDying() {
		return dying;
	}

	public final void kill(LevelScreen level) {
		if (dying)
			return;
		dying = true;
		level.bearCount--;
		Assets.playSound(Assets.getInstance().getSound("dying"), level.game);
		dyingAnimation = new AnimatedSprite(Assets.getInstance().animalAtlas, "bearDying");
		dyingAnimation.setFramesDelay(250);
		dyingAnimation.start();
	}

	@Override
	public final void update(float deltaTime, LevelScreen level) {
		if (level.crushedBear == this) {
			level.crushedBear = null;
			kill(level);
		}
		if (dying) {
			dyingAnimation.update(deltaTime);
			dyingTimer += deltaTime;
			if (dyingTimer > DYING_TIME)
				leave(level);
		}
	}

	@Override
	public final void initFromMap(Map<?, ?> bodyMap, World world) {}

	@Override
	public final void render(SpriteBatch spriteBatch) {
		draw(spriteBatch, dying ? dyingAnimation : Assets.getInstance().animalAtlas.findRegion(textureName));
	}
}
