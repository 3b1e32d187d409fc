/*
 * Replacement of the game's Box2D binding: a revolute joint, wrapping a JBox2D one.
 */
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.Joint;

public class RevoluteJoint extends Joint
{
	RevoluteJoint(org.jbox2d.dynamics.joints.Joint joint)
	{
		super(joint);
	}
}
