/*
 * Replacement of the game's Box2D binding: the contact callbacks, handed on from JBox2D by
 * World.setContactListener.
 */
package com.badlogic.gdx.physics.box2d;

public interface ContactListener
{
	public void beginContact(Contact contact);
	
	public void endContact(Contact contact);
	
	public void preSolve(Contact contact, Manifold oldManifold);
	
	public void postSolve(Contact contact, ContactImpulse impulse);
}
