/*
 * Replacement of the game's Box2D binding: collision filtering data, copied into a JBox2D filter.
 */
package com.badlogic.gdx.physics.box2d;

public class Filter
{
	public int categoryBits = 0x0001;
	public int maskBits = 0xFFFF;
	
	org.jbox2d.dynamics.Filter toJBox()
	{
		org.jbox2d.dynamics.Filter filter = new org.jbox2d.dynamics.Filter();
		filter.categoryBits = categoryBits;
		filter.maskBits = maskBits;
		return filter;
	}
}
