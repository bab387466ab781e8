// Stand-in for libGDX 0.9's scene2d Image: draws a texture region over the actor's bounds, scaled
// from its bottom-left corner. The stand-in always stretches the region; the alignment is unused.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Scaling;

public class Image extends Actor {
	TextureRegion region;

	public Image(Texture texture) {
		this(new TextureRegion(texture));
	}

	public Image(TextureRegion region) {
		this(region, Scaling.stretch, 1, null);
	}

	public Image(TextureRegion region, Scaling scaling, int align, String name) {
		this.region = region;
		this.name = name;
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	public TextureRegion getRegion() {
		return region;
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
	}

	@Override
	public void draw(SpriteBatch batch, float originX, float originY) {
		batch.draw(region, originX + x, originY + y, 0, 0, width, height, scaleX, scaleY, 0);
	}
}
