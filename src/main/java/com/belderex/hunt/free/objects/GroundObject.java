package com.belderex.hunt.free.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.World;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.screen.LevelScreen;

import java.util.Map;

/**
 * This class handles ground object
 *  
 */
public final class GroundObject extends GameObject {
	
	public GroundObject() {}
	
	public GroundObject(World world, String texture) {                             //GroundObject constructor
		// A 96 by 2 box centred at (24, 1). It spans x from -24 to 72 and y from 0 to 2.
		super(world, 96.0f, 2.0f, texture, new ObjectType("GroundBody"));  //Call GameObject constructor
		
		// Category 0x0002 with mask 0x0003, so it collides with categories 1 and 2.
		fixtureDef = BodyFactory.createFixtureDef(0.0f, 0.05f, 0.5f, false,        //create a fixtureDef
			(short)0x0002, (short)(0x0001 | 0x0002), (short)0x0000);
		
		body = BodyFactory.createBoxBody(world, BodyType.StaticBody, 
			24.0f, 1.0f, width, height, 0.0f, fixtureDef);                   //create a box body 
		body.setUserData(this);                                                	   //set user data
	}

	@Override
	public final void update(float deltaTime, LevelScreen level) {}            //This method and the following one are empty
	@Override
	public final void initFromMap(Map<?, ?> bodyMap, World world) {};
	
	@Override
	public final void render(SpriteBatch spriteBatch) {
		// Seven 14-wide tiles, 98 in all, cover the 96-wide body starting from its left edge.
		for (int i = 0; i < 7; i++) {
			spriteBatch.draw(Assets.getInstance().animalAtlas.findRegion(textureName),    //Draw the sprite
					(i * 14) + (float)(body.getPosition().x - width * scale / 2),
					(float)(body.getPosition().y - height * scale / 2),
					body.getPosition().x, body.getPosition().y, 14.0f, 2.1f,
					scale, scale, body.getAngle());
		}
	}
}
