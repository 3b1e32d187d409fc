/*
 * Replacement of the game's Box2D binding: a line joint definition, handed on to JBox2D.
 */
package com.badlogic.gdx.physics.box2d.joints;

import org.jbox2d.common.Vec2;

import com.BrisaVio.Internal.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

public class LineJointDef extends JointDef
{
	private final org.jbox2d.dynamics.joints.LineJointDef mDef = new org.jbox2d.dynamics.joints.LineJointDef();
	
	/**
	 * Sets the bodies, the local anchors from the world anchor and the axis, both in meters, as
	 * seen from body A.
	 */
	public void initialize(Body bodyA, Body bodyB, Vector2 anchor, Vector2 axis)
	{
		mDef.initialize(toJBox(bodyA), toJBox(bodyB), new Vec2(anchor.X, anchor.Y), new Vec2(axis.X, axis.Y));
	}
	
	@Override
	protected org.jbox2d.dynamics.joints.JointDef toJBox()
	{
		mDef.collideConnected = collideConnected;
		return mDef;
	}
}
