package com.belderex.hunt.free.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;

/**
 * A sprite that cycles through the atlas regions of one name, in index order, while playing.
 */
public final class AnimatedSprite extends Sprite {
	public boolean isPlaying = false;
	private final Array<AtlasRegion> frames;
	private float framesDelay = 100;                                       //milliseconds a frame shows
	private float frameTime = 0;
	private int frame = 0;

	public AnimatedSprite(TextureAtlas atlas, String name) {
		super(atlas.findRegions(name).first());
		frames = atlas.findRegions(name);
	}

	public final void setFramesDelay(int milliseconds) {
		framesDelay = milliseconds;
	}

	/** Rewinds to the first frame and plays. */
	public final void start() {
		frame = 0;
		frameTime = 0;
		setRegion(frames.get(0));
		isPlaying = true;
	}

	public final void play() {
		isPlaying = true;
	}

	public final void stop() {
		isPlaying = false;
	}

	public final void update(float deltaTime) {
		if (!isPlaying)
			return;
		frameTime += deltaTime * 1000;
		while (frameTime >= framesDelay) {
			frameTime -= framesDelay;
			frame = (frame + 1) % frames.size;
			setRegion(frames.get(frame));
		}
	}
}
