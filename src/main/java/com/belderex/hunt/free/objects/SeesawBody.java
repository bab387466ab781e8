/*
 * Gives the seesaw's body a pivot. initFromMap builds a static triangle from the ground line up to
 * the object's position and joins body to it with a revolute joint at that point, so the plank can
 * only turn about its centre. render draws the base image stretched over the triangle's bounding
 * box and then the plank.
 */
package com.belderex.hunt.free.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.screen.LevelScreen;

import java.util.Arrays;
import java.util.Map;

/**
 * A seesaw: the map's box is the plank, turning about its centre on a static triangular base that
 * stands on the ground (y 2).
 */
public final class SeesawBody extends GameObject {
	private static final float GROUND_TOP = 2.0f;
	private static final float BASE_HALF_WIDTH = 1.0f;

	@Override
	public final void initFromMap(Map<?, ?> bodyMap, World world) {
		// For a position of (10, 5) the corners are (9, 2), (11, 2) and (10, 5), so the apex meets
		// the plank's centre.
		Body base = BodyFactory.createPolygonBody(world, Arrays.asList(
			new Vector2(position.x - BASE_HALF_WIDTH, GROUND_TOP),
			new Vector2(position.x + BASE_HALF_WIDTH, GROUND_TOP),
			new Vector2(position.x, position.y)), BodyType.StaticBody, fixtureDef);
		base.setUserData(this);                                             //the base counts as the seesaw
		RevoluteJointDef pivot = new RevoluteJointDef();
		// The anchor is given in world coordinates, and initialize turns it into a local anchor on
		// each body. The copy keeps the joint from sharing the position vector.
		pivot.initialize(base, body, new Vector2(position));
		world.createJoint(pivot);
	}

	@Override
	public final void update(float deltaTime, LevelScreen level) {}

	@Override
	public final void render(SpriteBatch spriteBatch) {
		// The height is position.y − 2, so a seesaw centred 3 units above the ground gets a base
		// image 2 wide and 3 tall.
		spriteBatch.draw(Assets.getInstance().seesawBaseRegion, position.x - BASE_HALF_WIDTH, GROUND_TOP,
			2 * BASE_HALF_WIDTH, position.y - GROUND_TOP);
		draw(spriteBatch, Assets.getInstance().seesawRegion);
	}
}
