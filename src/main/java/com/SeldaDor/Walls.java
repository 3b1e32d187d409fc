/*
 * Builds four static box2d rectangles that enclose the play area: a bottom and a top wall 100
 * units wide centred on half of WorldMax().X, and side walls as tall as WorldMax().Y centred at x
 * -7 and 107. The constructor and RecreatePhysics share one BodyDef and FixtureDef setup. All four
 * walls start outside the auto draw set, and SetVisible and SetWallTexture only change drawing.
 */
package com.SeldaDor;

import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.DrawHelper;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class Walls {
	ACS1Rectangle mBotWall;
	ACS1Rectangle mTopWall;
	ACS1Rectangle mLeftWall;
	ACS1Rectangle mRightWall;
	
	public Walls()
	{
		BodyDef def = new BodyDef();
		def.active = true;
		def.type = BodyDef.BodyType.StaticBody;
		def.angularVelocity = 0;
		def.allowSleep = false;
		
		FixtureDef fix = new FixtureDef();
		fix.friction = .2f;
		fix.density = 1.0f;
		fix.restitution = .5f;
		// Category 2 matches the maskBits 2 on the zombie ragdoll fixtures, so zombie parts
		// collide with these walls.
		fix.filter.categoryBits = 2;

		
		mBotWall= new ACS1Rectangle(new Vector2(World.WorldMax().X/2,DrawHelper.ScreenToWorldHeight(50)-5),100,30);
		mBotWall.SetColor(ACS1Color.Brown);

		mBotWall.CreatePhysicsShape(def);
		mBotWall.CreatePhysicsFixture(fix);

		mBotWall.RemoveFromAutoDrawSet();
		
		
		mTopWall= new ACS1Rectangle(new Vector2(World.WorldMax().X/2,World.WorldMax().Y+6),100,15);
		mTopWall.SetColor(ACS1Color.DarkBrown);


		mTopWall.CreatePhysicsShape(def);
		mTopWall.CreatePhysicsFixture(fix);

		mTopWall.RemoveFromAutoDrawSet();
		
		// Restitution goes up only after the floor and ceiling fixtures exist, so only the side
		// walls bounce fully; moving this line earlier would make the floor bounce too.
		fix.restitution = 1.0f;
		mLeftWall= new ACS1Rectangle(new Vector2(-7,World.WorldMax().Y/2),17,World.WorldMax().Y);
		mLeftWall.SetColor(ACS1Color.DarkBrown);

		mLeftWall.CreatePhysicsShape(def);
		mLeftWall.CreatePhysicsFixture(fix);
		mLeftWall.RemoveFromAutoDrawSet();
		
		mRightWall= new ACS1Rectangle(new Vector2(100+7,World.WorldMax().Y/2),17,World.WorldMax().Y);
		mRightWall.SetColor(ACS1Color.DarkBrown);

		mRightWall.CreatePhysicsShape(def);
		mRightWall.CreatePhysicsFixture(fix);
		mRightWall.RemoveFromAutoDrawSet();
		
	}	
	
	/**
	 * Rebuilds shapes and fixtures on the existing rectangles with the constructor's settings, at
	 * their current positions.
	 */
	public void RecreatePhysics()
	{
		BodyDef def = new BodyDef();
		def.active = true;
		def.type = BodyDef.BodyType.StaticBody;
		def.angularVelocity = 0;
		def.allowSleep = false;
		
		FixtureDef fix = new FixtureDef();
		fix.friction = .2f;
		fix.density = 1.0f;
		fix.restitution = .5f;
		fix.filter.categoryBits = 2;
		
		mBotWall.CreatePhysicsShape(def);
		mBotWall.CreatePhysicsFixture(fix);
		
		mTopWall.CreatePhysicsShape(def);
		mTopWall.CreatePhysicsFixture(fix);
		
		fix.restitution = 1.0f;
		mLeftWall.CreatePhysicsShape(def);
		mLeftWall.CreatePhysicsFixture(fix);
		
		mRightWall.CreatePhysicsShape(def);
		mRightWall.CreatePhysicsFixture(fix);
	}
	
	public void SetVisible(boolean isVis)
	{
		// Showing adds back only the bottom wall, at draw priority 3; hiding removes all four.
		if(isVis)
		{
			mBotWall.AddToAutoDrawSet(3);
		}
		else
		{

			mRightWall.RemoveFromAutoDrawSet();	
			mBotWall.RemoveFromAutoDrawSet();	
			mLeftWall.RemoveFromAutoDrawSet();	
			mTopWall.RemoveFromAutoDrawSet();	
				
		}
	}

	/**
	 * The texture is applied to the bottom wall only.
	 */
	public void SetWallTexture(String wall) {
		mBotWall.SetTexture(wall);
		
	}
}
