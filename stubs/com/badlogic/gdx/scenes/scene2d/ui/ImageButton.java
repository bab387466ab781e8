// Stand-in for libGDX 0.9's scene2d ImageButton: an image showing its style's regionDown while
// pressed, regionChecked while checked (each click toggles it), else regionUp.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ImageButton extends Actor {
	public static class ImageButtonStyle {
		public TextureRegion regionUp, regionDown, regionChecked;
	}

	private final ImageButtonStyle style = new ImageButtonStyle();
	private final Image image;
	private boolean pressed, checked;

	public ImageButton(TextureRegion regionUp) {
		this(regionUp, null, null);
	}

	public ImageButton(TextureRegion regionUp, TextureRegion regionDown, TextureRegion regionChecked) {
		style.regionUp = regionUp;
		style.regionDown = regionDown;
		style.regionChecked = regionChecked;
		image = new Image(regionUp);
		width = image.width;
		height = image.height;
	}

	public ImageButtonStyle getStyle() {
		return style;
	}

	public Image getImage() {
		return image;
	}

	@Override
	public void setPressed(boolean pressed) {
		this.pressed = pressed;
		if (pressed && style.regionDown != null)
			image.region = style.regionDown;
		else if (checked && style.regionChecked != null)
			image.region = style.regionChecked;
		else
			image.region = style.regionUp;
	}

	/** The listener runs while the pressed region still shows; the click then toggles checked. */
	@Override
	public void click(float pointX, float pointY) {
		super.click(pointX, pointY);
		checked = !checked;
	}

	@Override
	public void draw(SpriteBatch batch, float originX, float originY) {
		batch.draw(image.region, originX + x, originY + y, 0, 0, width, height, scaleX, scaleY, 0);
	}
}
