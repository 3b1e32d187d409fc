/*
 * Replacement of the game's Box2D binding: a contact's points in world coordinates, taken from
 * JBox2D.
 */
package com.badlogic.gdx.physics.box2d;

import com.BrisaVio.Internal.Vector2;

public class WorldManifold
{
	private final Vector2[] mPoints;
	
	WorldManifold(org.jbox2d.dynamics.contacts.Contact contact)
	{
		org.jbox2d.collision.WorldManifold manifold = new org.jbox2d.collision.WorldManifold();
		contact.getWorldManifold(manifold);
		mPoints = new Vector2[contact.getManifold().pointCount];
		for(int i = 0; i < mPoints.length; i++)
		{
			mPoints[i] = new Vector2(manifold.points[i].x, manifold.points[i].y);
		}
	}
	
	/**
	 * One entry per contact point, in meters.
	 */
	public Vector2[] getPoints()
	{
		return mPoints;
	}
}
