/*
 * Image-based button for the level and episode pickers that keeps its owning screen, so its click
 * listener can choose the animation and destination by screen type.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public final class LevelButton extends Image {

	Screen screen;

	public LevelButton(String name, Screen screen, TextureRegion region) {
		// The name passed here is read back as the actor's name and parsed as an integer when the
		// button opens.
		super(region, Scaling.stretch, 1, name);
		// Sizing the actor to the region's pixel size makes its layout and hit area match the
		// texture.
		this.width = region.getRegionWidth();
		this.height = region.getRegionHeight();
		this.screen = screen;
		setClickListener(new LevelButtonClickListener(this));
	}

}
