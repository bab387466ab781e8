package com.belderex.hunt.free.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.List;

/**
 * Creates Box2D bodies
 * 
 */
public final class BodyFactory {
	/**
	 * Two fixtures collide only if each one's categoryBits overlaps the other's maskBits, unless
	 * groupIndex decides first.
	 */
	public static FixtureDef createFixtureDef(              //Create a FixtureDef
		float density, float restitution, float friction, boolean isSensor,
		short categoryBits, short maskBits, short groupIndex
	) {
		FixtureDef fixtureDef = new FixtureDef();                    //Create the fixtureDef instance
		fixtureDef.density = density;                           //Set body's density
		fixtureDef.restitution = restitution;                   //Set restitution (0=if brick, 1 if ball)
		fixtureDef.friction = friction;                         //Set friction param
		fixtureDef.isSensor = isSensor;                         //Set isSensor flag (if set true, actual collision will not occur, just 
		                                                        //detection for collision)
		fixtureDef.filter.categoryBits = categoryBits;          //Set collision masks
		fixtureDef.filter.maskBits = maskBits;

		fixtureDef.filter.groupIndex = groupIndex;              //Fixtures sharing a negative groupIndex never collide, sharing a positive one always collide
		return fixtureDef;
	}
	
	/**
	 * Width and height are full sizes, halved for setAsBox. bodyAngle is in degrees.
	 */
	public static Body createBoxBody(World world, BodyType bodyType,  //Create a box body
	        float bodyX, float bodyY,
		float bodyWidth, float bodyHeight, float bodyAngle,
		FixtureDef fixtureDef) {
		BodyDef bodyDef = new BodyDef();                              //create bodyDef
		bodyDef.type = bodyType;                                //set its type (static, dynamic etc)
		Body body = world.createBody(bodyDef);                  //create the body itself
		PolygonShape shape = new PolygonShape();                //create body's shape
		shape.setAsBox(bodyWidth / 2.0f, bodyHeight / 2.0f);            //set it as a box
		// The shape is overwritten on every call, so one FixtureDef can be reused, but after
		// return it refers to a disposed shape.
		fixtureDef.shape = shape;                               //set the fixtureDef shape 
		body.createFixture(fixtureDef);                         //and create a fixture with given fixtureDef
		body.setTransform(bodyX, bodyY, (float)Math.toRadians(bodyAngle));   //set body's position and angle
		// createFixture copies the shape, so it can be disposed here.
		shape.dispose();                                        //dispose the shape
		return body;
	}
	
	/**
	 * Circles always start at angle 0. The radius is used as given, with no scaling.
	 */
	public static Body createCircleBody(World world, BodyType bodyType,
	    float bodyX, float bodyY, float radius,
	    FixtureDef fixtureDef) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        Body body = world.createBody(bodyDef);
        CircleShape circle = new CircleShape();                       //create a circle shape
        circle.setRadius(radius);                               //set its radius
        fixtureDef.shape = circle;                              //add the shape to the fixture
        body.createFixture(fixtureDef);                         //create a fixture from fixtureDef
        body.setTransform(bodyX, bodyY, (float)Math.toRadians(0.0));
        circle.dispose();                                       //dispose the shape
        return body;
    }
	
	/**
	 * The list must hold a multiple of three points; each three become one triangle fixture, taken
	 * in reverse order. Any other size throws IndexOutOfBoundsException.
	 */
	public static Body createPolygonBody(World world, List<Vector2> polygon,  //same as in above methods
		BodyType bodyType, FixtureDef fixtureDef) {             //but in this case a polygon shape
		Vector2[] vertices = new Vector2[3];                    //An array of polygon's vertices
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = bodyType;
		Body body = world.createBody(bodyDef);
		int verticeCount = polygon.size();                      //how many vertices are in the polygon
		
		PolygonShape shape = new PolygonShape();
		for (int i = 0; i < verticeCount; i++) {                //separate the polygon into many triangles
			vertices[2] = polygon.get(i++);                     //and add them to the shape (b2d only handle convex polygons)
			vertices[1] = polygon.get(i++);
			vertices[0] = polygon.get(i);
			// One shape is reused for every triangle. Each createFixture copies it, so earlier
			// triangles keep their vertices.
			shape.set(vertices);
			fixtureDef.shape = shape;
			body.createFixture(fixtureDef);
		}
		shape.dispose();
		return body;
	}
}
