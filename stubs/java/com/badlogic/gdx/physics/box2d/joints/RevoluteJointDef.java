/*
 * Replacement of the game's Box2D binding: a revolute joint definition, handed on to JBox2D.
 */
package com.badlogic.gdx.physics.box2d.joints;

import org.jbox2d.common.Vec2;

import com.BrisaVio.Internal.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;

public class RevoluteJointDef extends JointDef
{
	public boolean enableLimit;
	public float lowerAngle, upperAngle;
	private final org.jbox2d.dynamics.joints.RevoluteJointDef mDef = new org.jbox2d.dynamics.joints.RevoluteJointDef();
	
	/**
	 * Sets the bodies, the local anchors from the world anchor in meters and the reference angle
	 * from the bodies' current angles.
	 */
	public void initialize(Body bodyA, Body bodyB, Vector2 anchor)
	{
		mDef.initialize(toJBox(bodyA), toJBox(bodyB), new Vec2(anchor.X, anchor.Y));
	}
	
	@Override
	protected org.jbox2d.dynamics.joints.JointDef toJBox()
	{
		mDef.collideConnected = collideConnected;
		mDef.enableLimit = enableLimit;
		mDef.lowerAngle = lowerAngle;
		mDef.upperAngle = upperAngle;
		return mDef;
	}
	
	@Override
	protected Joint wrap(org.jbox2d.dynamics.joints.Joint joint)
	{
		return new RevoluteJoint(joint);
	}
}
