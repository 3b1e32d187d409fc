/*
 * Replacement of the game's Box2D binding: a fixture definition, copied into a JBox2D one by
 * Body.createFixture.
 */
package com.badlogic.gdx.physics.box2d;

public class FixtureDef
{
	public Shape shape;
	public float friction = 0.2f;
	public float restitution;
	public float density;
	public final Filter filter = new Filter();
}
