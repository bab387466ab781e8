package com.belderex.hunt.free.screen;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.belderex.hunt.free.objects.BallBody;
import com.belderex.hunt.free.objects.BearBody;
import com.belderex.hunt.free.objects.GlassBody;
import com.belderex.hunt.free.objects.JavelinStatus;
import com.belderex.hunt.free.objects.PlankBody;
import com.belderex.hunt.free.objects.SeesawBody;

/**
 * Collision contact listener. Processes contacts during the physics step and
 * sets the appropriate state flags on the game screen when collisions occur.
 *
 * <p>Handles javelin collisions (ground, bear, glass, plank, seesaw) and
 * heavy ball collisions (bear, glass, plank) during {@code preSolve}.
 */
final class ContactHandler implements ContactListener {

	/** The owning level screen. */
	final LevelScreen screen;

	ContactHandler(LevelScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void beginContact(Contact contact) {
	}

	@Override
	public final void endContact(Contact contact) {
	}

	/**
	 * Box2D calls this for every touching contact on every step, so each branch below is guarded
	 * by status, flying or isBroken checks to take effect only once.
	 */
	@Override
	public final void preSolve(Contact contact, Manifold manifold) {
		// userA is dereferenced by equals() before any null check, so every body that can touch
		// another must carry non-null user data.
		Object userA = contact.getFixtureA().getBody().getUserData();
		Object userB = contact.getFixtureB().getBody().getUserData();
		Object playerData = null;
		Object otherBody = null;
		Fixture playerFixture = null;

		// Identify which side of the contact is the player
		if (userA.equals(screen.player)) {
			playerData = userA;
			otherBody = userB;
			playerFixture = contact.getFixtureA();
		} else if (userB.equals(screen.player)) {
			playerData = userB;
			otherBody = userA;
			playerFixture = contact.getFixtureB();
		}

		// Process javelin-object collisions
		if (playerData != null) {

			// Front end (javelin tip) hits the ground while flying
			if (otherBody == screen.ground
					&& playerFixture == screen.player.tipFixture
					&& (screen.player.flying
							|| screen.player.body.getLinearVelocity().len() > 4)
					&& screen.player.status != JavelinStatus.SpearHitAnimal
					&& screen.player.status != JavelinStatus.SpearHitPlank
					&& screen.player.status != JavelinStatus.SpearHitGround) {
				// The status guard makes this fire once per throw. A tip that is no longer flying
				// still sticks if it moves faster than 4 units/s.
				screen.player.status = JavelinStatus.SpearHitGround;
				screen.player.flying = false;

			// Front end (javelin tip) hits an animal
			} else if (otherBody instanceof BearBody
					&& playerFixture == screen.player.tipFixture
					&& (screen.player.flying
							|| screen.player.body.getLinearVelocity().len() > 4)
					&& screen.player.status != JavelinStatus.SpearHitPlank
					&& screen.player.status != JavelinStatus.SpearHitAnimal
					&& screen.player.status != JavelinStatus.SpearHitGround) {
				// A dying bear still ends the flight but records no hit and is not stored as
				// spearedBear.
				if (!((BearBody) otherBody).isDying()) {
					screen.player.status = JavelinStatus.SpearHitAnimal;
					screen.spearedBear = (BearBody) otherBody;
				}
				screen.player.flying = false;

			// Javelin (any part) hits a glass object at high speed
			} else if (otherBody instanceof GlassBody
					&& !((GlassBody) otherBody).isBroken()
					&& screen.player.body.getLinearVelocity().len() > 4) {
				((GlassBody) otherBody).breakGlass(screen.game);
				// Any javelin fixture breaks glass, and neither status nor flying changes, so the
				// javelin carries on after the break.
				screen.player.hitGlass = true;

			// Front end (javelin tip) hits an unbroken plank
			} else if (otherBody instanceof PlankBody
					&& !((PlankBody) otherBody).isBroken()
					&& playerFixture == screen.player.tipFixture
					&& (screen.player.flying
							|| screen.player.body.getLinearVelocity().len() > 4)
					&& screen.player.status != JavelinStatus.SpearHitPlank
					&& screen.player.status != JavelinStatus.SpearHitAnimal
					&& screen.player.status != JavelinStatus.SpearHitGround) {
				screen.player.status = JavelinStatus.SpearHitPlank;
				screen.player.flying = false;
				screen.plank = (PlankBody) otherBody;

			// Front end (javelin tip) hits a seesaw
			} else if (otherBody instanceof SeesawBody
					&& playerFixture == screen.player.tipFixture
					&& (screen.player.flying
							|| screen.player.body.getLinearVelocity().len() > 4)
					&& screen.player.status != JavelinStatus.SpearHitPlank
					&& screen.player.status != JavelinStatus.SpearHitAnimal) {
				// Unlike the other tip branches, this guard omits SpearHitGround, so a javelin
				// already stuck in the ground can still register a seesaw hit.
				screen.player.status = JavelinStatus.SpearHitSeesaw;
				screen.player.flying = false;
				screen.seesaw = (SeesawBody) otherBody;

			// Generic miss — javelin did not hit anything notable
			} else {
				// Any other contact while flying, such as the shaft touching the ground or a slow
				// tip, ends the flight as a miss. Clearing flying keeps this to the first such
				// contact.
				if (screen.player.flying) {
					screen.player.status = JavelinStatus.SpearNotHit;
					screen.player.flying = false;
				}
			}
		}

		// Process ball-object collisions (during preSolve)
		Object ballData = null;
		Object hitBody = null;
		// Ball handling is independent of the javelin block, so a javelin-ball contact is examined
		// by both.
		if (userA instanceof BallBody) {
			ballData = userA;
			hitBody = userB;
		} else if (userB instanceof BallBody) {
			ballData = userB;
			hitBody = userA;
		}

		if (ballData != null) {
			// Only a ball faster than 4 units/s and heavier than 300 does damage. Lighter or
			// slower balls have no effect here.
			if (((BallBody) ballData).body.getLinearVelocity().len() > 4
					&& ((BallBody) ballData).body.getMass() > 300) {
				if (hitBody instanceof BearBody) {
					// A bear the javelin already speared is never recorded again as crushedBear.
					if (screen.spearedBear != hitBody
							&& !((BearBody) hitBody).isDying()) {
						screen.crushedBear = (BearBody) hitBody;
					}
				} else if (hitBody instanceof GlassBody) {
					if (!((GlassBody) hitBody).isBroken()) {
						((GlassBody) hitBody).breakGlass(screen.game);
					}
				} else if (hitBody instanceof PlankBody
						&& !((PlankBody) hitBody).isBroken()) {
					// Breaking the plank the javelin is stuck in finishes the level. finished is
					// set before breakPlank runs.
					if (screen.plank == hitBody) {
						screen.finished = true;
					}
					((PlankBody) hitBody).breakPlank(screen.game);
				}
			}
		}
	}

	@Override
	public final void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
