/*
 * Replacement of the game's Box2D binding: base of the shapes, wrapping a JBox2D shape.
 */
package com.badlogic.gdx.physics.box2d;

public abstract class Shape
{
	final org.jbox2d.collision.shapes.Shape mShape;
	
	Shape(org.jbox2d.collision.shapes.Shape shape)
	{
		mShape = shape;
	}
	
	public void setRadius(float radius)
	{
		mShape.m_radius = radius;
	}
}
