package com.belderex.hunt.free.objects;

/**
 * Implements all the basic primitive and polygon body's types
 * 
 */
public final class ObjectType {
	
	/**
	 * GameObject.create compares this against "PolygonBody" and "BallBody"; any other value gets a
	 * box.
	 */
	private String type;
	
	public ObjectType(String type) { this.type = type; }    //Constructor
	public final String getType() { return type; }          //Getter
}
