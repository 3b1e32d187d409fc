/*
 * Draws an axis-aligned rectangle primitive and keeps its render vertices and optional Box2D box
 * in step with its width and height. Every size setter updates mWidth, mHeight and mSize together,
 * reshapes the body's first fixture with setAsBox, and refills the vertex buffer through
 * UpdateVertexCoords. The default CreatePhysicsShape overloads build a BodyDef and FixtureDef,
 * create the body through CreatePhysicsShape(BodyDef), then attach the fixture, so that
 * body-taking overload alone leaves the body without a fixture. Drawing goes through smDrawHelper,
 * relative to a parent when attached.
 */
package com.BrisaVio.Internal;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.World;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.nio.Buffer;

public class ACS1Rectangle extends ACS1Primitive
{
	// Set dimensions
	private float mWidth;
	private float mHeight;
	
	// For physics libraries, such as Box2D
	protected PolygonShape mShape;
	
	
	public ACS1Rectangle(Vector2 Center, float w, float h, String texName, boolean inSet)
	{
		super(Center, texName);
		
		this.Init(ACS1Base.PrimitiveType.Rectangle, this.mCenter, new Vector2(w, h), texName, inSet);
		
		this.SetDimension(w, h);
	}
	
	public ACS1Rectangle(Vector2 Center, float w, float h, String texName)
	{
		super(Center, texName);
		
		this.Init(ACS1Base.PrimitiveType.Rectangle, this.mCenter, new Vector2(w, h), texName);
		
		this.SetDimension(w, h);
	}
	
	public ACS1Rectangle(Vector2 Center, float w, float h)
	{
		super(Center, null);
		
		this.Init(ACS1Base.PrimitiveType.Rectangle, this.mCenter, new Vector2(w, h), null);
		
		this.SetDimension(w, h);
	}
	
	/**
	 * Copies only the other rectangle's width and height; no SetDimension call is made here.
	 */
	public ACS1Rectangle(Vector2 Center, ACS1Rectangle useVertexBufferFrom)
	{
		super(Center, null);
		
		mWidth = useVertexBufferFrom.GetWidth();
		mHeight = useVertexBufferFrom.GetHeight();
		
		this.Init(ACS1Base.PrimitiveType.Rectangle, this.mCenter, new Vector2(useVertexBufferFrom.GetWidth(), 
				  useVertexBufferFrom.GetHeight()), null);
	}
	
	/**
	 * Placed at 100, 100 with size 1×1 and no texture.
	 */
	public ACS1Rectangle()
	{
		super(new Vector2(100, 100), null);
		
		this.Init(ACS1Base.PrimitiveType.Rectangle, this.mCenter, new Vector2(1, 1), "");
		
		this.SetDimension(1, 1);
	}
	
	public void SetDimension(float w, float h)
	{
		this.SetWidth(w);
		this.SetHeight(h);
		
		// setAsBox takes half-extents, so a 200-pixel-wide box gets a half-width of 100 divided by
		// PIXEL_TO_METER_RATIO.
		if(mPhysicsBody != null) 
		{
			((PolygonShape)mPhysicsBody.getFixtureList().get(0).getShape()).setAsBox(mWidth/2/World.PIXEL_TO_METER_RATIO, mHeight/2/World.PIXEL_TO_METER_RATIO);
		}
		
		UpdateVertexCoords();
	}
	
	public void SetWidth(float w)
	{
		mWidth = w;
		this.mSize.X = mWidth;
	
		// After CreatePhysicsShape(BodyDef) the body is set but has no fixture, so a fixture must
		// be added before resizing.
		if(mPhysicsBody != null) ((PolygonShape)mPhysicsBody.getFixtureList().get(0).getShape()).setAsBox(mWidth/2/World.PIXEL_TO_METER_RATIO, mHeight/2/World.PIXEL_TO_METER_RATIO);
		
		UpdateVertexCoords();
	}
	
	public void SetHeight(float h)
	{
		mHeight = h;
		this.mSize.Y = mHeight;
		
		if(mPhysicsBody != null) ((PolygonShape)mPhysicsBody.getFixtureList().get(0).getShape()).setAsBox(mWidth/2/World.PIXEL_TO_METER_RATIO, mHeight/2/World.PIXEL_TO_METER_RATIO);
		
		UpdateVertexCoords();
	}
	
	public float GetWidth()
	{
		return mWidth;
	}
	
	public float GetHeight()
	{
		return mHeight;
	}
	
	public float ChangeWidth(float ammt)
	{
		mWidth += ammt;
		this.mSize.X = mWidth;
	
		// The existing fixture's shape is resized in place; the body is not rebuilt.
		if(mPhysicsBody != null) ((PolygonShape)mPhysicsBody.getFixtureList().get(0).getShape()).setAsBox(mWidth/2/World.PIXEL_TO_METER_RATIO, mHeight/2/World.PIXEL_TO_METER_RATIO);
		
		UpdateVertexCoords();
		
		return mWidth;
	}
	
	public float ChangeHeight(float ammt)
	{
		mHeight += ammt;
		this.mSize.Y = mHeight;
		
		if(mPhysicsBody != null) ((PolygonShape)mPhysicsBody.getFixtureList().get(0).getShape()).setAsBox(mWidth/2/World.PIXEL_TO_METER_RATIO, mHeight/2/World.PIXEL_TO_METER_RATIO);
		
		UpdateVertexCoords();
		
		return mHeight;
	}
	
	@Override 
	protected void SetSize(Vector2 size)
	{
		// mSize becomes the caller's Vector2 object itself, not a copy.
		mSize = size;
		mWidth = mSize.X;
		mHeight = mSize.Y;
		
		if(mPhysicsBody != null) ((PolygonShape)mPhysicsBody.getFixtureList().get(0).getShape()).setAsBox(mWidth/2/World.PIXEL_TO_METER_RATIO, mHeight/2/World.PIXEL_TO_METER_RATIO);
		
		UpdateVertexCoords();
	}
	
	@Override 
	protected Vector2 GetSize()
	{
		return mSize;			
	}
	
	@Override 
	public float GetSizeX()
	{
		return mSize.X;
	}
	
	@Override 
	public float GetSizeY()
	{
		return mSize.Y;
	}
	
	@Override 
	protected void SetSizeX(float x)
	{
		// Both mSize and mWidth are updated, keeping GetSizeX and GetWidth equal.
		mSize.X = x;
		mWidth = x;
		
		if(mPhysicsBody != null) ((PolygonShape)mPhysicsBody.getFixtureList().get(0).getShape()).setAsBox(mWidth/2/World.PIXEL_TO_METER_RATIO, mHeight/2/World.PIXEL_TO_METER_RATIO);
		
		UpdateVertexCoords();
	}
	
	@Override 
	protected void SetSizeY(float y)
	{
		mSize.Y = y;
		mHeight = y;
		
		if(mPhysicsBody != null) ((PolygonShape)mPhysicsBody.getFixtureList().get(0).getShape()).setAsBox(mWidth/2/World.PIXEL_TO_METER_RATIO, mHeight/2/World.PIXEL_TO_METER_RATIO);
		
		UpdateVertexCoords();
	}	
	

	
	@Override
	public void CreatePhysicsShape(BodyDef def)
	{							
		// Center converted from pixels to meters; any position already in def is replaced.
		def.position.X = ((mCenter.X)/World.PIXEL_TO_METER_RATIO);
		def.position.Y = ((mCenter.Y)/World.PIXEL_TO_METER_RATIO);

		this.mPhysicsBody = World.GetPhysicsWorld().createBody(def);
		
		
		mShape = new PolygonShape();
		// Box uses the current size as half-extents.
		mShape.setAsBox(mWidth/2/World.PIXEL_TO_METER_RATIO, mHeight/2/World.PIXEL_TO_METER_RATIO);
		
		mBodyDef = def;	
	}
	
	@Override
	public void CreatePhysicsShape()
	{
		BodyDef def = new BodyDef();
		
		def.active = true;
		def.type = BodyDef.BodyType.DynamicBody;
		def.angularVelocity = 0.0f;
		def.allowSleep = false;
		
		
		// Defaults: friction 0.2, density 10, restitution 0.2.
		FixtureDef fix = new FixtureDef();
		fix.friction = 0.2f;
		fix.density = 10f;
		fix.restitution = 0.2f;
		
		mBodyDef = def;
		mFixDef = fix;

		
		// The body and mShape must exist before the fixture is attached.
		this.CreatePhysicsShape(def);
		
		
		this.CreatePhysicsFixture(fix);
	}
	
	/**
	 * Same as the no-argument version but with the given density.
	 */
	@Override
	public void CreatePhysicsShape(float density)
	{
		BodyDef def = new BodyDef();
		
		def.active = true;
		def.type = BodyDef.BodyType.DynamicBody;
		def.angularVelocity = 0.0f;
		def.allowSleep = false;
		
		
		FixtureDef fix = new FixtureDef();
		fix.friction = 0.2f;
		fix.density = density;
		fix.restitution = 0.2f;
		
		mBodyDef = def;
		mFixDef = fix;
		
		this.CreatePhysicsShape(def);
		
		
		this.CreatePhysicsFixture(fix);
	}
	
	/**
	 * Same defaults as the no-argument version but with the given body type, such as static or
	 * kinematic.
	 */
	@Override 
	public void CreatePhysicsShape(BodyDef.BodyType type)
	{
		BodyDef def = new BodyDef();
		
		def.active = true;
		def.type = type;
		def.angularVelocity = 0.0f;
		def.allowSleep = false;
		
		
		FixtureDef fix = new FixtureDef();
		fix.friction = 0.2f;
		fix.density = 10f;
		fix.restitution = 0.2f;
		
		mBodyDef = def;
		mFixDef = fix;

		
		this.CreatePhysicsShape(def);
		
		
		this.CreatePhysicsFixture(fix);
	}
	
	@Override 
	public void CreatePhysicsFixture(FixtureDef fixture)
	{
		fixture.shape = mShape;
		mFixDef = fixture;

		this.mPhysicsBody.createFixture(fixture);

		// Records the body's first fixture; the size setters reshape that fixture.
		this.mFixture = mPhysicsBody.getFixtureList().get(0);
	}

	@Override 
	public Body GetPhysicsBody()
	{
		return mPhysicsBody;
	}
	
	/**
	 * Skips Init and SetDimension, so mWidth and mHeight stay 0 until set.
	 */
	protected ACS1Rectangle(ACS1Base.PrimitiveType type)
	{
		super(type);
	}
	
	@Override
	public void draw()
	{
		if(mVisible)
		{
			// The label is drawn whether or not the rectangle is visible.
			if(mColorChanging || mTextureColorChanging) ColorChange();
			if(!mAttachedToParent) smDrawHelper.drawRectangle(mCenter.X, mCenter.Y, mWidth, mHeight, mTexName, mColor, mTextureTintColor, this, mRotate, mBlendMode);
			else
			{
				smDrawHelper.drawRectangle(this.GetParentPrimitive().GetCenterX() + mParentOffset.X, 
						 				   this.GetParentPrimitive().GetCenterY() + mParentOffset.Y,
						 				   mWidth, mHeight, mTexName, mColor, mTextureTintColor, this, mRotate, mBlendMode);
			}
			if(mLabel != null) mLabel.draw();
		}
		else
		{
			if(mLabel != null) mLabel.draw();
		}
		
		mDrawn = true;
	}
	
	@Override
	void UpdateVertexCoords()
	{
		((Buffer) mSquareVertexBuffer).clear();
		createSquareVertexCoords(mSquareVertexBuffer, mWidth, mHeight);
	}
}
