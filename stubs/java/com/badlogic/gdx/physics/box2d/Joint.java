/*
 * Replacement of the game's Box2D binding: a joint, wrapping a JBox2D joint.
 */
package com.badlogic.gdx.physics.box2d;

public class Joint
{
	final org.jbox2d.dynamics.joints.Joint mJoint;
	
	protected Joint(org.jbox2d.dynamics.joints.Joint joint)
	{
		mJoint = joint;
	}
	
	public Body getBodyA()
	{
		return (Body) mJoint.getBodyA().getUserData();
	}
	
	public boolean isActive()
	{
		return mJoint.IsActive();
	}
}
