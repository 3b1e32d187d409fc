/*
 * Replacement of the game's Box2D binding: a fixture, wrapping a JBox2D fixture. The JBox2D
 * fixture holds this wrapper as its user data, so contacts hand back the same object.
 */
package com.badlogic.gdx.physics.box2d;

public class Fixture
{
	private final Body mBody;
	private final org.jbox2d.dynamics.Fixture mFixture;
	private final Shape mShape;
	
	Fixture(Body body, org.jbox2d.dynamics.Fixture fixture)
	{
		mBody = body;
		mFixture = fixture;
		// JBox2D copies the def's shape, so the wrapper takes the fixture's own copy: resizing it
		// resizes what collides.
		org.jbox2d.collision.shapes.Shape shape = fixture.getShape();
		if(shape instanceof org.jbox2d.collision.shapes.CircleShape) mShape = new CircleShape(shape);
		else mShape = new PolygonShape(shape);
		fixture.setUserData(this);
	}
	
	public Shape getShape()
	{
		return mShape;
	}
	
	public Body getBody()
	{
		return mBody;
	}
	
	public void setFilterData(Filter filter)
	{
		mFixture.setFilterData(filter.toJBox());
	}
	
	public void setFriction(float friction)
	{
		mFixture.setFriction(friction);
	}
}
