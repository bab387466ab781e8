package com.belderex.hunt.free.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.belderex.hunt.free.level.NumberConverter;
import com.belderex.hunt.free.screen.LevelScreen;

import java.util.List;
import java.util.Map;

/**
 * Abstract object for all other objects
 * 
 */
public abstract class GameObject {
    public World world;
    public Body body;
    public ObjectType objectType;                                           //object type
    public String textureName;
    public BodyType bodyType;
    public float scale;
    public float angle;
    public float width;
    public float height;
    public Vector2 position = new Vector2();
    protected FixtureDef fixtureDef;

    /**
     * Reached through the subclasses' no-argument constructors when create() builds an object by
     * reflection. Every field starts empty, and create() fills them from the map.
     */
    protected GameObject() {
        this.world = null;
        this.body = null;
        this.objectType = null;
        this.textureName = null;
        this.scale = 0.0f;
        this.angle = 0.0f;
        this.width = 0.0f;
        this.height = 0.0f;
        this.position = new Vector2();
    }

    /**
     * GameObject's constructor
     * 
     * @param world
     *            The world (level's world)
     * @param width
     *            The object width
     * @param height
     *            The object height
     * @param texture
     *            The object texture name
     * @param initType
     *            The object type
     */
    public GameObject(World world, float width, float height, String texture,
            ObjectType initType) {
        // Scale starts at 1. bodyType and position stay unset, so a subclass using this
        // constructor builds its own body.
        this.world = world;
        this.textureName = texture;
        scale = 1.0f;
        this.width = width;
        this.height = height;
        objectType = initType;
    }

    /**
     * Needs the body to exist already. Bullet mode turns on continuous collision for fast bodies.
     * Sleeping is allowed, but the body starts awake.
     */
    protected final void configureBody() {                                  //Configure object's body
        body.setAngularDamping(0.1f);                                       //set body's angular damping
        body.setLinearDamping(0.05f);                                       //set body's linear damping
        body.setSleepingAllowed(true);                                      //allow for body's sleeping
        body.setAwake(true);                                                //make body awake
        body.setBullet(true);                                               //set body as a bullet
        body.setActive(true);                                               //make body active
    }

    /**
     * Creates an object from map
     * @param bodyMap
     *            The body map
     * @param world
     *            The level's world
     * @return The GameObject
     */
    public static GameObject create(Map<?, ?> bodyMap, World world) {  //Create body from map
        // Any failure below is rethrown wrapped in a RuntimeException: a missing key, a wrong
        // value type or an unknown class.
        try {
            String className = (String)bodyMap.get("objectType");           //create an object from the class name
            // A name with no dot is taken as a class in this package, e.g. "GroundObject". The
            // class needs a public no-argument constructor.
            GameObject gameObject = (GameObject)Class.forName(className.indexOf('.') == -1 ?
                "com.belderex.hunt.free.objects." + className :
                className).newInstance();
            // The type string is the same value used as the class name, so a qualified name never
            // matches the "PolygonBody" or "BallBody" checks below.
            gameObject.objectType = new ObjectType((String)bodyMap.get("objectType"));  //set objectType
            gameObject.world = world;                                       //set world
            // "position" must be a list of at least two numbers: x at index 0, y at index 1.
            gameObject.position.x = NumberConverter.toFloat(((List<?>)bodyMap.get("position")).get(0)); //get and set position
            gameObject.position.y = NumberConverter.toFloat(((List<?>)bodyMap.get("position")).get(1));
            gameObject.angle = NumberConverter.toFloat(bodyMap.get("angle"));   //set angle
            gameObject.scale = NumberConverter.toFloat(bodyMap.get("scale"));   //set scale
            gameObject.textureName = (String)bodyMap.get("textureName");    //set texture name
            // "bodyType" is an ordinal into BodyType.values(): 0 is static, 1 kinematic, 2
            // dynamic. Any other value throws.
            gameObject.bodyType = BodyType.values()[NumberConverter.toInt(bodyMap.get("bodyType"))]; //set body type
            Map<?, ?> fixtureMap = (Map<?, ?>)bodyMap.get("FixtureDef");    //create fixtureDef map according to the fixtureDef params
            // "isSensor" must be a Boolean; a missing value fails when it is unboxed.
            gameObject.fixtureDef = BodyFactory.createFixtureDef(
                NumberConverter.toFloat(fixtureMap.get("density")),
                NumberConverter.toFloat(fixtureMap.get("restitution")),
                NumberConverter.toFloat(fixtureMap.get("friction")),
                (Boolean)fixtureMap.get("isSensor"),
                NumberConverter.toShort(fixtureMap.get("categoryBits")),
                NumberConverter.toShort(fixtureMap.get("maskBits")),
                NumberConverter.toShort(fixtureMap.get("groupIndex"))
            );
            // For "PolygonBody" no body is created, given user data or configured here. body stays
            // null unless initFromMap sets it.
            if (!gameObject.objectType.getType().equals("PolygonBody")) {       //read from map only primitive types (not polygon)
				if (gameObject.objectType.getType().equals("BallBody")) {       //read size for ball object
					// The map gives a radius, stored as a diameter in width and height. Radius 1.5
					// with scale 2 gives width 3 and a circle of radius 3.
					gameObject.height = gameObject.width = NumberConverter.toFloat(bodyMap.get("radius")) * 2;
					gameObject.body = BodyFactory.createCircleBody(world, gameObject.bodyType, gameObject.position.x, gameObject.position.y,
					        gameObject.width / 2 * gameObject.scale, gameObject.fixtureDef);
				} else {                                                        //or for basic object (just box width and height)
					// Width and height are stored unscaled. The box gets them times scale, with
					// angle in degrees.
					gameObject.width = NumberConverter.toFloat(bodyMap.get("width"));
					gameObject.height = NumberConverter.toFloat(bodyMap.get("height"));
					gameObject.body = BodyFactory.createBoxBody(world, gameObject.bodyType, gameObject.position.x, gameObject.position.y,
					        gameObject.width * gameObject.scale, gameObject.height * gameObject.scale, gameObject.angle, gameObject.fixtureDef);
				}
				// User data links the body back to this object so it can be found from the body.
				gameObject.body.setUserData(gameObject);
				gameObject.configureBody();
			}
			// Runs for every type, after any body exists, so subclasses can rely on the fields set
			// above.
			gameObject.initFromMap(bodyMap, world);
			return gameObject;
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Draws the region over the body, at its position and angle, at the object's size times scale. */
	protected final void draw(SpriteBatch spriteBatch, TextureRegion region) {
		float drawWidth = width * scale, drawHeight = height * scale;
		spriteBatch.draw(region, body.getPosition().x - drawWidth / 2, body.getPosition().y - drawHeight / 2,
			drawWidth / 2, drawHeight / 2, drawWidth, drawHeight, 1, 1, (float)Math.toDegrees(body.getAngle()));
	}

	/** Takes the body out of the world and the object out of the level; one object leaves a frame. */
	protected final void leave(LevelScreen level) {
		if (level.removedEntity == null) {
			world.destroyBody(body);
			level.removedEntity = this;
		}
	}

	public abstract void update(float deltaTime, LevelScreen level);            //These methods will be implemented by subclasses
	public abstract void render(SpriteBatch spriteBatch);
	public abstract void initFromMap(Map<?, ?> body, World world);
}
