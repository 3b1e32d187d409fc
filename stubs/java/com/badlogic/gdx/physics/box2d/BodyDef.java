/*
 * Replacement of the game's Box2D binding: a body definition, copied into a JBox2D one by
 * World.createBody.
 */
package com.badlogic.gdx.physics.box2d;

import com.BrisaVio.Internal.Vector2;

public class BodyDef
{
	public enum BodyType { StaticBody, KinematicBody, DynamicBody }
	
	public BodyType type = BodyType.StaticBody;
	public Vector2 position = new Vector2();
	public float angularVelocity;
	public boolean allowSleep = true;
	public boolean active = true;
}
