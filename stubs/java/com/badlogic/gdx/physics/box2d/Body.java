/*
 * Replacement of the game's Box2D binding: a rigid body, wrapping a JBox2D body. The JBox2D body
 * holds this wrapper as its user data, so fixtures and joints hand back the same object.
 */
package com.badlogic.gdx.physics.box2d;

import java.util.ArrayList;

import org.jbox2d.common.Vec2;

import com.BrisaVio.Internal.Vector2;

/**
 * Wraps a JBox2D body and forwards each call to it, converting vectors both ways; fixtures created
 * here are also kept for getFixtureList.
 */
public class Body
{
	final org.jbox2d.dynamics.Body mBody;
	private final ArrayList<Fixture> mFixtures = new ArrayList<Fixture>();
	private Object mUserData;
	
	Body(org.jbox2d.dynamics.Body body)
	{
		mBody = body;
		body.setUserData(this);
	}
	
	public Fixture createFixture(FixtureDef def)
	{
		org.jbox2d.dynamics.FixtureDef fd = new org.jbox2d.dynamics.FixtureDef();
		fd.shape = def.shape.mShape;
		fd.friction = def.friction;
		fd.restitution = def.restitution;
		fd.density = def.density;
		fd.filter = def.filter.toJBox();
		Fixture fixture = new Fixture(this, mBody.createFixture(fd));
		mFixtures.add(fixture);
		return fixture;
	}
	
	/**
	 * The fixtures in the order they were created.
	 */
	public ArrayList<Fixture> getFixtureList()
	{
		return mFixtures;
	}
	
	public void setTransform(Vector2 position, float angle)
	{
		mBody.setTransform(new Vec2(position.X, position.Y), angle);
	}
	
	public Vector2 getPosition()
	{
		Vec2 p = mBody.getPosition();
		// A new vector is made on each call, unlike libGDX, whose getPosition reuses one vector.
		return new Vector2(p.x, p.y);
	}
	
	public float getAngle()
	{
		return mBody.getAngle();
	}
	
	public void setLinearVelocity(Vector2 v)
	{
		mBody.setLinearVelocity(new Vec2(v.X, v.Y));
	}
	
	public void setAngularVelocity(float omega)
	{
		mBody.setAngularVelocity(omega);
	}
	
	public void applyForce(Vector2 force, Vector2 point)
	{
		mBody.applyForce(new Vec2(force.X, force.Y), new Vec2(point.X, point.Y));
	}
	
	public void applyLinearImpulse(Vector2 impulse, Vector2 point)
	{
		mBody.applyLinearImpulse(new Vec2(impulse.X, impulse.Y), new Vec2(point.X, point.Y));
	}
	
	public Vector2 getLinearVelocityFromWorldPoint(Vector2 worldPoint)
	{
		Vec2 v = mBody.getLinearVelocityFromWorldPoint(new Vec2(worldPoint.X, worldPoint.Y));
		return new Vector2(v.x, v.y);
	}
	
	public void setActive(boolean flag)
	{
		mBody.setActive(flag);
	}
	
	public boolean isActive()
	{
		return mBody.isActive();
	}
	
	public void setBullet(boolean flag)
	{
		mBody.setBullet(flag);
	}
	
	public void setUserData(Object userData)
	{
		mUserData = userData;
	}
	
	public Object getUserData()
	{
		return mUserData;
	}
}
