package com.belderex.hunt.free.screen;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/**
 * Orthographic camera whose view position can be scaled horizontally.
 */
final class ScaledCamera extends OrthographicCamera {
	public ScaledCamera() {
		// A 48 by 32 unit viewport, the same 3:2 ratio as the 768x512 stages.
		super(48.0f, 32.0f);
	}

	Matrix4 viewMatrix = new Matrix4();
	Matrix4 combinedMatrix = new Matrix4();
	Vector3 cameraPosition = new Vector3();
	Vector3 lookTarget = new Vector3();

	/**
	 * Recalculates the combined view and projection matrices of this camera,
	 * with the camera position's x coordinate scaled.
	 * 
	 * @param scaleX
	 *            factor applied to the camera position's x coordinate
	 */
	public Matrix4 getScaledCombinedMatrix(float scaleX) {
		// update() refreshes projection, direction and up before they are read below.
		update();
		cameraPosition.set(position);
		cameraPosition.x *= scaleX;
		cameraPosition.y *= 1.f;
		// The look target keeps the camera direction, so scaling x shifts the view sideways
		// without turning it.
		lookTarget.set(cameraPosition).add(direction);
		viewMatrix.setToLookAt(cameraPosition, lookTarget, up);
		combinedMatrix.set(projection);
		// Computes projection times view in place. The same matrix object is reused and returned
		// on every call.
		Matrix4.mul(combinedMatrix.val, viewMatrix.val);
		return combinedMatrix;
	}
}
