/*
 * Replacement of the game's Box2D binding: a circle, wrapping a JBox2D circle shape.
 */
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape
{
	public CircleShape()
	{
		super(new org.jbox2d.collision.shapes.CircleShape());
	}
	
	CircleShape(org.jbox2d.collision.shapes.Shape shape)
	{
		super(shape);
	}
}
