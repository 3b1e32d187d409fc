/*
 * Replacement of the game's Box2D binding: base of the joint definitions, each filling a JBox2D
 * definition for World.createJoint.
 */
package com.badlogic.gdx.physics.box2d;

public abstract class JointDef
{
	public boolean collideConnected = false;
	
	/**
	 * The JBox2D definition with this def's current settings.
	 */
	protected abstract org.jbox2d.dynamics.joints.JointDef toJBox();
	
	/**
	 * The wrapper for a joint JBox2D made from this def.
	 */
	protected Joint wrap(org.jbox2d.dynamics.joints.Joint joint)
	{
		return new Joint(joint);
	}
	
	protected static org.jbox2d.dynamics.Body toJBox(Body body)
	{
		return body.mBody;
	}
}
