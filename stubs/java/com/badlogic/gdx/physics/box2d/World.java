/*
 * Replacement of the game's Box2D binding: the physics world, handing the work on to JBox2D.
 */
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

import com.BrisaVio.Internal.Vector2;

public class World
{
	private final org.jbox2d.dynamics.World mWorld;
	
	public World(Vector2 gravity, boolean doSleep)
	{
		mWorld = new org.jbox2d.dynamics.World(new Vec2(gravity.X, gravity.Y), doSleep);
	}
	
	public void setContinuousPhysics(boolean flag)
	{
		mWorld.setContinuousPhysics(flag);
	}
	
	/**
	 * JBox2D holds no native memory, so the garbage collector frees the world.
	 */
	public void dispose() {}
	
	public void step(float timeStep, int velocityIterations, int positionIterations)
	{
		mWorld.step(timeStep, velocityIterations, positionIterations);
	}
	
	/**
	 * JBox2D's callbacks are handed on to the listener with wrapped contacts.
	 */
	public void setContactListener(final ContactListener listener)
	{
		mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			public void beginContact(org.jbox2d.dynamics.contacts.Contact contact) {
				listener.beginContact(new Contact(contact));
			}
			public void endContact(org.jbox2d.dynamics.contacts.Contact contact) {
				listener.endContact(new Contact(contact));
			}
			public void preSolve(org.jbox2d.dynamics.contacts.Contact contact, org.jbox2d.collision.Manifold oldManifold) {
				listener.preSolve(new Contact(contact), new Manifold(oldManifold));
			}
			public void postSolve(org.jbox2d.dynamics.contacts.Contact contact, org.jbox2d.callbacks.ContactImpulse impulse) {
				listener.postSolve(new Contact(contact), new ContactImpulse(impulse));
			}
		});
	}
	
	/**
	 * The def is copied, so one def can make several bodies.
	 */
	public Body createBody(BodyDef def)
	{
		org.jbox2d.dynamics.BodyDef bd = new org.jbox2d.dynamics.BodyDef();
		// Both enums list static, kinematic and dynamic in that order.
		bd.type = org.jbox2d.dynamics.BodyType.values()[def.type.ordinal()];
		bd.position.set(def.position.X, def.position.Y);
		bd.angularVelocity = def.angularVelocity;
		bd.allowSleep = def.allowSleep;
		bd.active = def.active;
		return new Body(mWorld.createBody(bd));
	}
	
	public void destroyBody(Body body)
	{
		mWorld.destroyBody(body.mBody);
	}
	
	public Joint createJoint(JointDef def)
	{
		return def.wrap(mWorld.createJoint(def.toJBox()));
	}
	
	public void destroyJoint(Joint joint)
	{
		mWorld.destroyJoint(joint.mJoint);
	}
}
