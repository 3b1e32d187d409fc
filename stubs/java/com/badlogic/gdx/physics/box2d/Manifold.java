/*
 * Replacement of the game's Box2D binding: a contact manifold, wrapping JBox2D's for preSolve.
 */
package com.badlogic.gdx.physics.box2d;

public class Manifold
{
	final org.jbox2d.collision.Manifold mManifold;
	
	Manifold(org.jbox2d.collision.Manifold manifold)
	{
		mManifold = manifold;
	}
}
