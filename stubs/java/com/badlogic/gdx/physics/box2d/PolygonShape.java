/*
 * Replacement of the game's Box2D binding: a convex polygon, wrapping a JBox2D polygon shape.
 */
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

public class PolygonShape extends Shape
{
	public PolygonShape()
	{
		super(new org.jbox2d.collision.shapes.PolygonShape());
	}
	
	PolygonShape(org.jbox2d.collision.shapes.Shape shape)
	{
		super(shape);
	}
	
	public void setAsBox(float hx, float hy)
	{
		((org.jbox2d.collision.shapes.PolygonShape) mShape).setAsBox(hx, hy);
	}
	
	/**
	 * vertices holds x, y, z triples in meters, in counter-clockwise order; z is ignored. width
	 * and height are the polygon's size in meters, which the vertices are already scaled to.
	 */
	public void set(float[] vertices, float width, float height)
	{
		Vec2[] points = new Vec2[vertices.length / 3];
		for(int i = 0; i < points.length; i++)
		{
			points[i] = new Vec2(vertices[i*3], vertices[i*3+1]);
		}
		((org.jbox2d.collision.shapes.PolygonShape) mShape).set(points, points.length);
	}
}
