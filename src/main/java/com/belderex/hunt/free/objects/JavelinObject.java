package com.belderex.hunt.free.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Transform;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.screen.LevelScreen;

import java.util.Map;

/**
 * Implements javelin object 
 * 
 */
public final class JavelinObject extends GameObject {
    public boolean unused = false;                                          //defines if javelin is used or not
    public boolean thrown = false;                                          //defines if javelin is thrown or not
    public boolean inPlay = false;                                          //defines if javelin is still in air
    public boolean enabled = true;                                          //defines if javelin is still enabled (or is animating)
    public boolean jointCreated = false;                                    //defines if any joint is created
    public JavelinStatus status = JavelinStatus.NoStatus;                   //The javelin's status
    public boolean removed = false;                                         //defines if javelin object is removed from world    
    public boolean dying = false;                                           //defines if javelin is playing its dying animation
    public boolean flying = false;                                          //defines if javelin is flying after its launch
    public boolean pinned = false;                                          //defines if javelin is placed in the launch area
    public boolean repositioning = false;                                   //defines if javelin waits to be placed in the launch area
    public boolean aiming = false;                                          //defines if the player is moving the placed javelin
    public boolean hitGlass = false;                                        //defines if javelin broke a glass
    private WeldJointDef weldJointDef = new WeldJointDef();                 //a WeldJointDef object, used to cretate WeldJoint
    private Joint joint = null;                                             //Joint object - in this case WeldJoint
    private float fallTimer = 0;                                            //A timer that will define for how long the javelin falls when it hits the ground
    private int frameCounter = 0;                                           //Count frames 
    private int framesDelay = 0;                                            //A delay (in frames) between two position samples
    private Vector2 tipPosition = new Vector2();                            //Latest sampled body position (used to check if the javelin stopped moving)
    private Vector2 prevTipPosition = new Vector2();                        //Previous sampled body position (used to check if the javelin stopped moving)
    private Sprite javelinSprite;                                           //For rendering javelin in the game
    private AnimatedSprite dyingAnimation;                                  //For javelin dying animation
    public Fixture bodyFixture;                                             //The javelin's body fixture
    public Fixture tipFixture;                                              //The fixture of the spear tip, used for javelin thrown hit detection
    
    public JavelinObject() {
    	
    }
    
	public JavelinObject(World world) {                                     //JavelinObject constructor
		// The length 14.35 is the whole javelin: the 12.35 box below plus the 2-long tip triangle.
		super(world, 14.35f, 1.2f, "javelin", new ObjectType("Javelin"));   //call GameObject constructor

		javelinSprite = new Sprite(Assets.getInstance().javelinRegion);     //create javelinSprite and set sprite's size
		javelinSprite.setSize(14.35f, 1.2f);                                //set javelinSprite's width and length
		// Origin x 6.175 is the box's half-length, so the sprite turns about the body centre.
		javelinSprite.setOrigin(6.175f, 0.6f);                              //set javelinSprite's origin

		dyingAnimation = new AnimatedSprite(                                //create and configure dyingAnimation animated sprite
			Assets.getInstance().animalAtlas, "javelinDying");              //according to its params
		dyingAnimation.setFramesDelay(16);                                  //delay between two frames 
		dyingAnimation.start();                                             //start animation
		dyingAnimation.setSize(14.35f, 1.2f);                               //set animation size
		dyingAnimation.setOrigin(6.175f, 0.6f);                             //set animation origin

        // Group index -1 is negative, so javelins sharing it never collide with each other.
        // Category and mask match the ground's filter.
        FixtureDef fixtureDef = BodyFactory.createFixtureDef(8000.0f, 0.05f, 0.8f,     //create a fixtureDef
	        false, (short)0x0002, (short)(0x0001 | 0x0002), (short)-1);

		body = BodyFactory.createBoxBody(world, BodyType.DynamicBody, 
			0.0f, 0.0f, 12.35f * scale, 0.8f * scale, 0.0f, fixtureDef);  //create a polygon body
		body.setUserData(this);                                             //set user data
		body.setBullet(true);                                               //set body as a bullet
		super.configureBody();                                              //Configure body: damping, sleeping stuff etc
		// The box is the only fixture at this point, so index 0 is that fixture.
		bodyFixture = body.getFixtureList().get(0);                         //get body's fixture (calculate based on polygon's vertices)

        Transform transform = new Transform(new Vector2(), (float)(-Math.PI / 2.0f));  //A -90 degree rotation for the tip vertices
        // The transform's position is still zero, so mul only rotates. (0, 6.175) becomes (6.175,
        // 0), which is then used as the offset.
        transform.setPosition(transform.mul(new Vector2(0.0f, 6.175f)));
        // A -90° turn maps (x, y) to (y, -x), then the offset is added. The vertices land at
        // (6.175, 0.5), (6.175, -0.5) and (8.175, 0): a base 1 wide on the box's right end, with
        // the apex 2 beyond it.
        Vector2 leftSVertice = transform.mul(new Vector2(-0.5f, 0));        //left side vertice of the tip's triangle
        Vector2 rightSVertice = transform.mul(new Vector2(0.5f, 0));        //right side vertice of the tip's triangle
        Vector2 centerVertice = transform.mul(new Vector2(0, 2));           //center vertice of the tip's triangle
        Vector2[] tipPolygon = {leftSVertice, rightSVertice, centerVertice};//Create the tip polygon

        PolygonShape tipTriangle = new PolygonShape();                      //A shape of the tip (a triangle)
        tipTriangle.set(tipPolygon);                                        //Create it from vertices array
        // Created straight from the shape, the tip gets the default filter, not the box fixture's
        // category, mask or group index.
        tipFixture = body.createFixture(tipTriangle, 8000.0f);              //create fixture and set its density
        // The fixture holds its own copy of the shape, so the shape can be disposed once the
        // fixture exists.
        tipTriangle.dispose();                                              //dispose shape of tip
        readyForThrow();
	}

	/** Takes the javelin out of the world until a touch in the launch area places it again. */
	private void readyForThrow() {
	    removed = false;
	    thrown = false;
	    flying = false;
	    aiming = false;
	    repositioning = true;
	    body.setActive(false);
	}

	@Override
	public final void update(float deltaTime, LevelScreen levelScreen) {    //JavelinObject update method
	    // Outside x -28..72 or y 0..40 the javelin is lost. Only a thrown or unresolved javelin is
	    // counted, and clearing thrown and status stops it being counted twice.
	    if (body.getPosition().x > 72 || body.getPosition().x < -28 ||      //Remove javelin when it goes out of game level's boundaries
	            body.getPosition().y < 0 || body.getPosition().y > 40) {
	        if ((thrown || status == JavelinStatus.SpearNotHit)) {
    	        removed = true;
    	        inPlay = false;
    	        thrown = false;
    	        status = JavelinStatus.NoStatus;
    			levelScreen.javelinsLeft--;
    		}
	    }
		
		                                                                    //If javelin spear doesn't hit on the ground, delete it
		if (status == JavelinStatus.SpearNotHit) {
			// The two samples are taken about 0.2 s apart (see the sampling at the end of update).
			// Less than 0.01 units of travel counts as stopped.
			if (prevTipPosition.dst(tipPosition) < 0.01f) {                 //If current spear tip position is very very close to the previous spear tip position
				status = JavelinStatus.NoStatus;                            //It means that the spear doesn't hit the ground (doesn't move because it's dropped)
				dying = true;                                               //Set javelin's status to dying
				levelScreen.javelinsLeft--;                              //decrement the counter
				Assets.playSound(Assets.getInstance().getSound("fall_ground"),
				    levelScreen.game);
			}
		}

		if (status == JavelinStatus.SpearHitGround) {                       //If spear collides with the ground
			if (!jointCreated) {                                            //and no joint is created (doesnt create more than 1 joint)
				// Welds the javelin (the level's player) to the ground at its world centre.
				// jointCreated limits this to one joint.
				weldJointDef.initialize(levelScreen.player.body, levelScreen.ground.body, levelScreen.player.body.getWorldCenter()); 
				joint = world.createJoint(weldJointDef);                    //create a joint
				jointCreated = true;                                        //set jointCreated flag to true 
				dying = true;                                               //set javelin as dying
				Assets.playSound(Assets.getInstance().getSound("hit_ground"), levelScreen.game);
			}
			
			// fallTimer advances only in render while dying. Render leaves it uncleared for
			// SpearHitGround, so this branch sees it pass 0.25 s and resets it.
			if (jointCreated && fallTimer > 0.25f) {                        //Destroy joint when timer elapsed the reqired time
				world.destroyJoint(joint);                                  //Destroy joint created earlier
				joint = null;                                               //SET joint to null (because after it deleting it's not referenced anywhere, good idea to set it null, later gc will clean it up)
				status = JavelinStatus.NoStatus;                            //Javelin doesn't hit anything anymore (especially the ground itself)
				jointCreated = false;                                       //clear jointCreated flag (no joint is in world)
				levelScreen.javelinsLeft--;                                 //Decrements javelin counter
				fallTimer = 0;
			} 
		}
		                                                                    //If spear collides with the animal
		if (status == JavelinStatus.SpearHitAnimal) {
			if (!jointCreated) {                                            //and no joint is created (doesnt create more than 1 joint)
				// Same weld pattern against spearedBear. The animal is killed only after the javelin
				// has stopped and the joint is gone.
				weldJointDef.initialize(levelScreen.player.body, levelScreen.spearedBear.body,
				    levelScreen.player.body.getWorldCenter());
				joint = world.createJoint(weldJointDef);                    //create a joint
				jointCreated = true;                                        //set jointCreated flag to true
				Assets.playSound(Assets.getInstance().getSound("hit_animal"), levelScreen.game);
			}
			
                                                                            //If the javelin joint is created and the spear hit the animal
			if (jointCreated && prevTipPosition.dst(tipPosition) < 0.01f) { //Destroy joint when the javelin stopped moving
				world.destroyJoint(joint);                                  //Destroy joint (bye bye spear)
				joint = null;                                               //SET joint to null (because after it deleting it's not referenced anywhere, good idea to set it null, later gc will clean it up)
				jointCreated = false;                                       //Clear jointCreated flag (nothing hit animal)
				dying = true;                                               //set javelin as dying
				levelScreen.javelinsLeft--;                                 //Decrement javelin counter
				// Status is reset right after, so kill runs once per hit.
				levelScreen.spearedBear.kill(levelScreen);                       //and finally kill the animal
				status = JavelinStatus.NoStatus;
			} 
		}
                                                                            //If spear collides with the plank
        if (status == JavelinStatus.SpearHitPlank) {
            if (!jointCreated) {                                            //and no joint is created (doesnt create more than 1 joint)
                weldJointDef.initialize(levelScreen.player.body, levelScreen.plank.body,
                    levelScreen.player.body.getWorldCenter());
            joint = world.createJoint(weldJointDef);                        //create a joint
            jointCreated = true;                                            //set jointCreated flag to true
            Assets.playSound(Assets.getInstance().getSound("hit_plank"), levelScreen.game);
        }
                                                                            //If the javelin hit the plank
        if (jointCreated && (prevTipPosition.dst(tipPosition) < 0.01f || levelScreen.finished)) {
                                                                            //Destroy the joint (just like in above cases)
                world.destroyJoint(joint);                                  //Destroy the joint
                joint = null;                                               //Set joint to null
                // This joint is also released when the level finishes. Here plank is cleared and
                // finished is reset to false.
                levelScreen.plank = null;                                   //Set plank to null (plank completed its task - the joint is destroyed
                status = JavelinStatus.NoStatus;                            //Set status to none
                jointCreated = false;                                       //forget about the joint -dont't exist anymore
                dying = true;                                               //Set javelin as dying
                levelScreen.javelinsLeft--;                                 //Decrement javelinsLeft counter
                levelScreen.finished =  false;
            } 
        }
                                                                            //If spear collides with the seesaw
        if (status == JavelinStatus.SpearHitSeesaw) {
            if (!jointCreated) {                                            //and no joint is created (doesnt create more than 1 joint)
                weldJointDef.initialize(levelScreen.player.body, levelScreen.seesaw.body,
                    levelScreen.player.body.getWorldCenter());
                joint = world.createJoint(weldJointDef);                    //create a joint
                jointCreated = true;                                        //set jointCreated flag to true
                Assets.playSound(Assets.getInstance().getSound("hit_plank"), levelScreen.game);
            }
                                                                            //If the javelin hit the seesaw
            if (jointCreated && prevTipPosition.dst(tipPosition) < 0.1) {
                                                                            //Destroy the joint (just like in above cases)
                world.destroyJoint(joint);                                  //Destroy the joint
                // The seesaw uses a stop threshold of 0.1, ten times looser than the other cases.
                joint = null;                                               //Set joint to null
                status = JavelinStatus.NoStatus;                            //Set status to none
                jointCreated = false;                                       //forget about the joint -dont't exist anymore
                dying = true;                                               //Set javelin as dying
                levelScreen.javelinsLeft--;                              //Decrement javelinsLeft counter
            } 
        }
 
        // The animation advances only while dying. Render decides when it stops.
        if (dying) {
            dyingAnimation.update(deltaTime);                               //Update dying animation
        }
             
        // After the first 100 updates, framesDelay is set from the frame rate to about 0.2 s of
        // frames; 60 fps gives 12.
        if (frameCounter++ == 99) {
            framesDelay = (int)(Gdx.graphics.getFramesPerSecond() * 0.2f);
        }
        
        // The previous sample is taken framesDelay updates after count 100. At 60 fps that is
        // count 112, and the latest sample follows at 124.
        if (frameCounter == (framesDelay + 100)) {
            prevTipPosition.set(body.getPosition());
        }
        
        if (frameCounter == (framesDelay * 2 + 100)) {
            // Resetting to 101 keeps the check for 99 from firing again, so framesDelay stays
            // fixed. At 60 fps the next samples fall at 112 and 124 again.
            frameCounter = 101;
            tipPosition.set(body.getPosition());
        }

        // The throw has ended (render or the bounds check removed the javelin): the next one may start.
        if (removed) {
            readyForThrow();
        }
	}
	
	@Override
	public final void initFromMap(Map<?, ?> bodyMap, World world) {}            //This method is empty

	@Override
	public final void render(SpriteBatch spriteBatch) {               			//Javelin render method
		
		if (inPlay) {                                                           //render it only when it is launched
		    if (dying) {
		        // Render also changes physics. A dying javelin is made static so it stays where it
		        // is, and fallTimer advances only here, by the frame delta.
		        body.setType(BodyType.StaticBody);
		        fallTimer += Gdx.graphics.getDeltaTime();
                if (fallTimer > 0.25f) {
                    if (dyingAnimation.isPlaying) {
                        dyingAnimation.stop();
                    }
                    // After 0.25 s the body is deactivated and the javelin is marked removed; it
                    // is no longer drawn.
                    body.setActive(false);
                    inPlay = false;
                    dying = false;
                    removed = true;
                    // For SpearHitGround the timer is left above 0.25 so update can destroy the
                    // ground joint and reset the timer there.
                    if (status != JavelinStatus.SpearHitGround) {
                        fallTimer = 0;
                    }
                } else {
                    
                    if (!dyingAnimation.isPlaying) {
                        dyingAnimation.play();
                    }
                    
                    // The offsets put the sprite's origin near the body position. Rotation is
                    // converted from the body's radians to degrees.
                    dyingAnimation.setPosition(
                        (float)(body.getPosition().x - 6.15f),
                        (float)(body.getPosition().y - 0.65f)
                    );
                    dyingAnimation.setRotation((float)Math.toDegrees(body.getAngle()));
                    dyingAnimation.draw(spriteBatch);
                }
		    } else {
    			javelinSprite.setPosition(
    			    (float)(body.getPosition().x - 6.15f),
    				(float)(body.getPosition().y - 0.65f)
    			);
    			javelinSprite.setRotation((float)Math.toDegrees(body.getAngle()));
    			javelinSprite.draw(spriteBatch);
		    }
		}
	}
}
