package com.belderex.hunt.free.screen;

import com.badlogic.gdx.physics.box2d.ContactFilter;
import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * Contact filter that prevents certain fixtures from colliding.
 *
 * <p>Specifically, the javelin's tip and shaft fixtures never collide with
 * the right wall and the top platform fixtures; all other pairs collide.
 */
final class CollisionFilter implements ContactFilter {

	/** The owning level screen. */
	final LevelScreen screen;

	CollisionFilter(LevelScreen screen) {
		this.screen = screen;
	}

	/**
	 * Box2D may pass a pair in either order, so both orders are tested. A javelin fixture against
	 * the right wall or the platform is rejected on either side, and every other pair collides.
	 */
	@Override
	public final boolean shouldCollide(Fixture fixtureA, Fixture fixtureB) {
		// Block javelin-wall/platform and wall/platform-javelin pairs;
		// allow everything else.
		return (fixtureA != screen.player.bodyFixture
				&& fixtureA != screen.player.tipFixture
				|| fixtureB != screen.rightWallFixture
				&& fixtureB != screen.platformFixture)
				&& (fixtureA != screen.rightWallFixture
				&& fixtureA != screen.platformFixture
				|| fixtureB != screen.player.bodyFixture
				&& fixtureB != screen.player.tipFixture);
	}
}
