/*
 * Replacement of the game's Box2D binding: a contact between two fixtures, wrapping a JBox2D
 * contact for the length of a ContactListener callback.
 */
package com.badlogic.gdx.physics.box2d;

public class Contact
{
	private final org.jbox2d.dynamics.contacts.Contact mContact;
	
	Contact(org.jbox2d.dynamics.contacts.Contact contact)
	{
		mContact = contact;
	}
	
	public Fixture getFixtureA()
	{
		return (Fixture) mContact.getFixtureA().getUserData();
	}
	
	public Fixture getFixtureB()
	{
		return (Fixture) mContact.getFixtureB().getUserData();
	}
	
	public WorldManifold GetWorldManifold()
	{
		return new WorldManifold(mContact);
	}
}
