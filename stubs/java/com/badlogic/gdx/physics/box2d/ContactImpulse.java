/*
 * Replacement of the game's Box2D binding: a contact's solver impulses, wrapping JBox2D's for
 * postSolve.
 */
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse
{
	final org.jbox2d.callbacks.ContactImpulse mImpulse;
	
	ContactImpulse(org.jbox2d.callbacks.ContactImpulse impulse)
	{
		mImpulse = impulse;
	}
}
