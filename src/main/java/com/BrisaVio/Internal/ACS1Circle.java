/*
 * A circle primitive whose radius stands for both its width and height, with an optional Box2D
 * body. The width, height and size setters turn their value into a radius and pass it to
 * SetRadius. SetRadius stores the diameter in mSize, resizes the body's first fixture shape if a
 * body exists, and rebuilds the circle and square vertex buffers. Physics setup must run
 * CreatePhysicsShape(BodyDef) before CreatePhysicsFixture, because the fixture is built from the
 * body and mShape made in that first step.
 */
package com.BrisaVio.Internal;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.ACS1Base.PrimitiveType;
import com.BrisaVio.World;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class ACS1Circle extends ACS1Primitive
{

	public ACS1Circle()
	{
		// With no arguments the circle sits at the middle of the world, half of WorldMax on each
		// axis.
		super(new Vector2(World.WorldMax().X/2, World.WorldMax().Y/2),null);
		final float r = 0.5f;

		// The size passed is the diameter, so r = 0.5 gives a 1 by 1 size.
		Init(ACS1Base.PrimitiveType.Circle, mCenter, new Vector2(2*r,2*r),"" );

		this.SetRadius(r);
	}

	/**
	 * Made by CreatePhysicsShape(BodyDef) and attached to the body by CreatePhysicsFixture.
	 */
	CircleShape mShape;
	public ACS1Circle(Vector2 Center, float r, String texName)
	{
		super(Center,texName);

		Init(PrimitiveType.Circle,mCenter,new Vector2(2*r,2*r),texName);
		
		this.SetRadius(r);
	}

	protected ACS1Circle(Vector2 Center, float r, String texName, boolean inSet)
	{
		super(Center,texName);
		
		Init(PrimitiveType.Circle,mCenter,new Vector2(2*r,2*r),texName,inSet);
		
		this.SetRadius(r);
	}
	
	protected ACS1Circle(ACS1Base.PrimitiveType type)
	{
		super(type);
	}
	
	public ACS1Circle(Vector2 Center, float r)
	{
		super(Center,null);
		mColor = new ACS1Color(ACS1Color.PinkRose);
		Init(PrimitiveType.Circle,mCenter,new Vector2(2*r,2*r),null);
		this.SetRadius(r);
	}

	protected FloatBuffer GetCircleVertexBuffer()
	{
		return mCircleVertexBuffer;
	}
	@Override
	public void SetWidth(float w)
	{
		// Width is the diameter, so SetWidth(10) gives radius 5.
		this.SetRadius(w/2);
	}

	@Override
	public void SetHeight(float h)
	{
		this.SetRadius(h/2);
	}

	@Override
	public float ChangeWidth(float ammt)
	{
		// With radius 5 and ammt 4, the new width is 14, the radius becomes 7, and 14 is returned.
		this.SetRadius((GetWidth()+ammt)/2);
		return mRadius*2;
	}

	@Override
	public float ChangeHeight(float ammt)
	{
		this.SetRadius((GetHeight()+ammt)/2);
		return mRadius*2;
	}

	@Override
	public float GetHeight()
	{
		return mRadius*2;
	}

	@Override
	public float GetWidth()
	{
		return mRadius*2;
	}

	@Override
	protected void SetSize(Vector2 size)
	{
		mSize = size;
		// Only X is read, so a non-square size still gives a circle.
		this.SetRadius(mSize.X/2);
	}

	@Override
	protected Vector2 GetSize() {
		return mSize;
	}

	@Override
	public float GetSizeX() {
		return mSize.X;
	}

	@Override
	public float GetSizeY() {
		return mSize.Y;
	}

	@Override
	protected void SetSizeX(float x) {
		mSize.X = x*2;
		mSize.Y = x*2;
		this.SetRadius(x/2);
		
	}

	@Override
	protected void SetSizeY(float y) {
		mSize.X = y*2;
		mSize.Y = y*2;
		this.SetRadius(y/2);
		
	}

	protected float mRadius;

	public ACS1Circle(Vector2 Center, int r, String tex, boolean b,PrimitiveType particle)
	{
		super(Center, tex);
		Init(PrimitiveType.Particle, mCenter,new Vector2(r*2,r*2), tex);
		this.SetRadius(r);
	
	}

	public void SetRadius(float r)
	{
		this.mRadius = r;
		// mSize always holds the diameter, which GetSizeX and GetSizeY report.
		mSize.X = r*2;
		mSize.Y = r*2;
		// keep the physics fixture in step with the new radius
		if(mPhysicsBody != null)
		{
			// Box2D works in meters, so the pixel radius is divided by the ratio. This line
			// expects the body to already have a fixture, as CreatePhysicsFixture supplies.
			mPhysicsBody.getFixtureList().get(0).getShape().setRadius(mRadius/ World.PIXEL_TO_METER_RATIO);
		}
		
		// Rebuilt here so the next draw uses the new radius.
		UpdateVertexCoords();
	}

	public float GetRadius()
	{
		return mRadius;
	}

	@Override
	public void draw() {
		if(mVisible)
		{
		if(mColorChanging || mTextureColorChanging)
		{
			ColorChange();
		}
		// An attached circle is drawn at its parent's center plus mParentOffset: a parent at
		// (100,50) with offset (10,0) draws it at (110,50).
		if(!mAttachedToParent)
		{

		smDrawHelper.drawCircle(mCenter.X,mCenter.Y,mRadius,mTexName,mColor,mTextureTintColor,this,mRotate,mBlendMode);
		}
		else
		{

			smDrawHelper.drawCircle(GetParentPrimitive().GetCenterX() + mParentOffset.X,GetParentPrimitive().GetCenterY()+mParentOffset.Y,mRadius,mTexName,mColor,mTextureTintColor,this,mRotate,mBlendMode);
		}

		if(mLabel != null)
		{

			if(mLabel.mIsInDrawSet)
			{
			mLabel.draw();
			}
		}

		}
		
		// Set even when the circle is invisible and nothing was drawn.
		mDrawn = true;
	}

	@Override
	public void CreatePhysicsShape(BodyDef def) {
		// The center is turned from pixels into meters for the body position.
		def.position.X = mCenter.X/World.PIXEL_TO_METER_RATIO;
		def.position.Y = mCenter.Y/World.PIXEL_TO_METER_RATIO;
	
		mPhysicsBody =  World.GetPhysicsWorld().createBody(def);
		mBodyDef = def;
		mShape = new CircleShape();
		// The shape is not on the body yet. CreatePhysicsFixture attaches it.
		mShape.setRadius(mRadius/World.PIXEL_TO_METER_RATIO);


	}

	@Override
	public void CreatePhysicsShape() {
		BodyDef def = new BodyDef();
		// Defaults: active dynamic body that never sleeps, friction 0.2, restitution 0.2 and
		// density 10.
		def.active = true;
		def.type = BodyDef.BodyType.DynamicBody;
		def.angularVelocity = 0;
		def.allowSleep = false;

		FixtureDef fix = new FixtureDef();
		fix.friction =  0.2f;
		fix.density = 10f;
		fix.restitution = 0.2f;

		mBodyDef = def;
		mFixDef = fix;

		CreatePhysicsShape(def);

		CreatePhysicsFixture(fix);

	}

	@Override
	public void CreatePhysicsShape(float density) {
		BodyDef def = new BodyDef();
		def.active = true;
		def.type = BodyDef.BodyType.DynamicBody;
		def.angularVelocity = 0;
		def.allowSleep = false;

		FixtureDef fix = new FixtureDef();
		fix.friction =  0.2f;
		fix.density = density;
		fix.restitution = 0.2f;

		mBodyDef = def;
		mFixDef = fix;

		CreatePhysicsShape(def);

		CreatePhysicsFixture(fix);

	}

	@Override
	public void CreatePhysicsShape(BodyDef.BodyType type)
	{
		BodyDef def = new BodyDef();
		def.active = true;
		def.type = type;
		def.angularVelocity = 0;
		def.allowSleep = false;

		FixtureDef fix = new FixtureDef();
		fix.friction =  0.2f;
		fix.density = 10f;
		fix.restitution = 0.2f;

		mBodyDef = def;
		mFixDef = fix;

		CreatePhysicsShape(def);

		CreatePhysicsFixture(fix);
	}

	@Override
	public void CreatePhysicsFixture(FixtureDef fixture) {
		fixture.shape = mShape;
		mFixDef = fixture;
		mPhysicsBody.createFixture(fixture);
		// This is the first fixture, the same one SetRadius resizes.
		mFixture = mPhysicsBody.getFixtureList().get(0);


	}

	@Override
	public Body GetPhysicsBody() {
		return mPhysicsBody;
	}

	@Override
	public void DestroyPhysicsBody() {
		if(mPhysicsBody != null)
		{
			World.GetPhysicsWorld().destroyBody(mPhysicsBody);
		}
		// Cleared so SetRadius stops resizing a destroyed body, and a second call does nothing.
		mPhysicsBody = null;
		
	}

	@Override
	void UpdateVertexCoords()
	{
		((Buffer) mCircleVertexBuffer).clear();
		((Buffer) mSquareVertexBuffer).clear();
		// Both buffers were cleared first, so each refill starts at position zero with full
		// capacity.
		createCircleVertexCoords(mCircleVertexBuffer, mRadius);
		createSquareVertexCoords(mSquareVertexBuffer,mRadius*2,mRadius*2);
		
		
	}
	
}
