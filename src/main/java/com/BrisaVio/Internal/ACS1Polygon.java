/*
 * Builds a textured polygon primitive from a list of points and can give it an optional Box2D body
 * whose outline is those points scaled by width and height. SetShape (or SetNonOriginShape) fills
 * the render arrays and direct float buffers, and keeps a second, vertex-reversed copy for
 * physics. The CreatePhysicsShape overloads create a body and a PolygonShape from that copy, and
 * CreatePhysicsFixture attaches the fixture. Width or height changes destroy the body and rebuild
 * it from the remembered BodyDef and FixtureDef, keeping its active state and rotation.
 */
package com.BrisaVio.Internal;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.World;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

public class ACS1Polygon extends ACS1Primitive
{
	/**
	 * Shape filled by refreshBodyVertices; its fixture is made from it.
	 */
	PolygonShape 	mShape;
	/**
	 * Fixture definition reused when a resize rebuilds the body; null when the body came from a
	 * no-argument or density overload.
	 */
	FixtureDef 		mFixtureDef;
	/**
	 * Body definition reused on resize; null sends the rebuild through the no-argument
	 * CreatePhysicsShape.
	 */
	BodyDef 		mDef;
	
	/**
	 * Scale factors applied to every shape vertex for physics and passed to drawPolygon for
	 * rendering.
	 */
	float mWidth = 1;
	float mHeight = 1;
	
	FloatBuffer 	mVertBuff, mTexBuff;
	/**
	 * Same points as mVertices but in reverse vertex order, still unscaled; refreshBodyVertices
	 * builds the physics outline from it.
	 */
	float[] 		shapeverts;
	
	/**
	 * Set once any uv list is given; later SetShape calls with null do not clear it, so
	 * GetTextureBuffer keeps returning mTexBuff.
	 */
	protected boolean mNonStandardTex = false;
	
	/**
	 * Uses the default 1×1 scale, so the points are taken as given in pixels.
	 */
	public ACS1Polygon(Vector2 center, LinkedList<Vector2> vertexList, LinkedList<Vector2> uvList)
	{
		// Init reads mCenter, so super must have set it first.
		super(center, null);
		Init(ACS1Base.PrimitiveType.Polygon, mCenter, new Vector2(mWidth, mHeight), "");
		
		SetShape(vertexList, uvList);
	}
	
	/**
	 * The points are later multiplied by width and height, so they act as unit-scale coordinates.
	 */
	public ACS1Polygon(Vector2 center, LinkedList<Vector2> vertexList, LinkedList<Vector2> uvList, float width, float height)
	{
		super(center, null);
		mWidth = width;
		mHeight = height;
		Init(ACS1Base.PrimitiveType.Polygon, mCenter, new Vector2(mWidth, mHeight), "");
		
		SetShape(vertexList, uvList);
	}
	
	public float GetWidth() { return mWidth; }
	public float GetHeight() { return mHeight; }
	
	
	
	/**
	 * Rebuilds all per-vertex arrays and buffers; each point becomes an x, y, 0 triple, and uvs
	 * become x, y pairs.
	 */
	private void createShape(LinkedList<Vector2> vertexList, LinkedList<Vector2> uvList)
	{
		mVertices = new float[vertexList.size() * 3];
		shapeverts = new float[mVertices.length];
		
		if(uvList != null) mNonStandardTex = true;
		
		
		// Create the texCoords array too
		mTextureCoords = new float[vertexList.size() * 2];
		
		// When a uv list is given, its first entry overwrites this value.
		mTextureCoords[0] = -999; // SPECIAL FLAG!
		
		
		int num = vertexList.size();
		// Example with 3 points: point 0 goes to mVertices[0..2] but to shapeverts[6..8], so the
		// physics copy lists points in reverse winding order.
		for(int i = 0; i < num; i++)
		{
			Vector2 point = vertexList.get(i);
			int ind = i*3;
			
			// Vertices are upside down... flip them
			shapeverts[num*3 - (ind + 1)] = 0.0f;
			shapeverts[num*3 - (ind + 2)] = point.Y;
			shapeverts[num*3 - (ind + 3)] = point.X;
			
			mVertices[(i*3)] = point.X;
			mVertices[(i*3)+1] = point.Y;
			mVertices[(i*3)+2] = 0.0f;
		}
		
		// Insert texture coordinates, two per vertex
		if(uvList != null)
		{
			// Extra uvs are ignored; missing ones leave the rest of the array at zero.
			num = Math.min(uvList.size(), vertexList.size());
			for(int i = 0; i < num; i++)
			{
				Vector2 point = uvList.get(i);
				mTextureCoords[i*2] = point.X;
				mTextureCoords[i*2+1] = point.Y;
			}
		}
		
		// This buffer data decides the shape of the primitive
		mByteBuffer = ByteBuffer.allocateDirect(mVertices.length * 4); 
		// Direct buffer in native byte order, 4 bytes per float, so it can be handed to the
		// graphics layer.
		mByteBuffer.order(ByteOrder.nativeOrder());
		
		// mByteBuffer is reused for the texture buffer next, so mVertBuff is the only reference
		// that keeps this one.
		mVertBuff = mByteBuffer.asFloatBuffer();
		mVertBuff.put(mVertices);
		((Buffer) mVertBuff).position(0);
		
		// Create our texture buffer
		mByteBuffer = ByteBuffer.allocateDirect(mTextureCoords.length * 4); 
		mByteBuffer.order(ByteOrder.nativeOrder());
		mTexBuff = mByteBuffer.asFloatBuffer();
		mTexBuff.put(mTextureCoords);
		((Buffer) mTexBuff).position(0);
	}
	
	/**
	 * Changes the caller's Vector2 objects in place, making them relative to mCenter.
	 */
	private void offsetCenter(LinkedList<Vector2> vertexList)
	{
		int num = vertexList.size();
		for(int i = 0; i < num; i++)
		{
			Vector2 point = vertexList.get(i);
			
			point.X-=mCenter.X;
			point.Y-=mCenter.Y;
		}
	}
	
	
	/**
	 * Takes points in world coordinates and turns them into offsets from the center before
	 * building the shape.
	 */
	public void SetNonOriginShape(LinkedList<Vector2> vertexList, LinkedList<Vector2> uvList)
	{	
		offsetCenter(vertexList);
		
		createShape(vertexList, uvList);
		
		// A body built earlier keeps its old outline unless refreshed here.
		if(mPhysicsBody != null)
		{
			refreshBodyVertices();
		}
	}
	
	
	/**
	 * Puts four corner uv pairs into mPTextureBuffer in the order bottom left, bottom right, top
	 * left, top right.
	 */
	public void OverrideTextureCoords(float startW, float endW, float startH, float endH)
	{	
		// Create our texture buffer
		mByteBuffer = ByteBuffer.allocateDirect(mVertices.length * 4); 
		mByteBuffer.order(ByteOrder.nativeOrder());
		mPTextureBuffer = mByteBuffer.asFloatBuffer();
		((Buffer) mPTextureBuffer).position(0);
	
		float[] texCoords = new float[]
		 					 { 	
								startW, endH, 	// bottom left (V1)
								endW, endH, 	// bottom right (V2)
								startW, startH, 	// top left (V3)
								endW, startH, 	// top right (V4)
								};
		mPTextureBuffer.put(texCoords);
		((Buffer) mPTextureBuffer).position(0);
	}
	
	@Override
	public FloatBuffer GetTextureBuffer()
	{
		// Without a uv list the base class supplies its own texture buffer.
		if(mNonStandardTex == false) return super.GetTextureBuffer();
		else return mTexBuff;
	}
	
	
	public void SetShape(LinkedList<Vector2> vertexList, LinkedList<Vector2> uvList)
	{
		createShape(vertexList, uvList);
		
		
		// Only the shape is reset; the existing fixture is not recreated here.
		if(mPhysicsBody != null)
		{
			refreshBodyVertices();
		}
	}
	
	/**
	 * Callers set mPhysicsBody to null themselves after this.
	 */
	public void DestroyPhysicsBody()
	{
		if(mPhysicsBody != null)
		{
			World.GetPhysicsWorld().destroyBody(mPhysicsBody);
		}
	}
	
	/**
	 * Vertices scale with width, so the body is destroyed and rebuilt rather than edited.
	 */
	public void SetWidth(float w)
	{
		mWidth = w;
		mSize.X = mWidth;
		
		if(mPhysicsBody != null)
		{
			// Read before destroying so the new body gets the same active state.
			boolean isActive = mPhysicsBody.isActive();
			
			DestroyPhysicsBody();
			mPhysicsBody = null;
			
			// A custom BodyDef body has no default fixture, so the stored FixtureDef is added
			// again.
			if(mDef != null)
			{
				CreatePhysicsShape(mDef);
				if(mFixtureDef != null) CreatePhysicsFixture(mFixtureDef);
			}
			else CreatePhysicsShape();
			
			mPhysicsBody.setActive(isActive);		
			
			// The new body starts unrotated, so the current angle is applied again.
			this.SetRotateAngle(mRotate);
		}	
	}
	
	public void SetHeight(float h)
	{
		mHeight = h;
		mSize.Y = mHeight;
		
		if(mPhysicsBody != null)
		{
			boolean isActive = mPhysicsBody.isActive();
			
			DestroyPhysicsBody();
			mPhysicsBody = null;
			
			if(mDef != null)
			{
				CreatePhysicsShape(mDef);
				if(mFixtureDef != null) CreatePhysicsFixture(mFixtureDef);
			}
			else CreatePhysicsShape();
			
			// Same rebuild as SetWidth, but here rotation is restored before the active state.
			this.SetRotateAngle(mRotate);
			
			mPhysicsBody.setActive(isActive);
		}
		
	}
	
	/**
	 * Adds ammt to the width, rebuilds the body as SetWidth does, and returns the new width.
	 */
	public float ChangeWidth(float ammt)
	{
		mWidth += ammt;
		mSize.X = mWidth;
		
		if(mPhysicsBody != null)
		{
			boolean isActive = mPhysicsBody.isActive();
			
			DestroyPhysicsBody();
			mPhysicsBody = null;
			
			if(mDef != null)
			{
				CreatePhysicsShape(mDef);
				if(mFixtureDef != null) CreatePhysicsFixture(mFixtureDef);
			}
			else CreatePhysicsShape();
			
			this.SetRotateAngle(mRotate);
			
			mPhysicsBody.setActive(isActive);
		}
		
		return mWidth;
	}
	
	/**
	 * Adds ammt to the height, rebuilds the body as SetHeight does, and returns the new height.
	 */
	public float ChangeHeight(float ammt)
	{
		mHeight += ammt;
		mSize.Y = mHeight;
		
		if(mPhysicsBody != null)
		{
			boolean isActive = mPhysicsBody.isActive();
			
			DestroyPhysicsBody();
			mPhysicsBody = null;
			
			if(mDef != null)
			{
				CreatePhysicsShape(mDef);
				if(mFixtureDef != null) CreatePhysicsFixture(mFixtureDef);
			}
			else CreatePhysicsShape();
			
			this.SetRotateAngle(mRotate);
			
			mPhysicsBody.setActive(isActive);
		}
		
		return mHeight;
	}
	@Override
	public void CreatePhysicsShape()
	{
		// Clearing these makes a later resize come back through this overload.
		mDef = null;
		mFixtureDef = null;
		
		final BodyDef polygonBodyDef = new BodyDef();
		polygonBodyDef.active = true;
		polygonBodyDef.angularVelocity = 0.0f;
		polygonBodyDef.allowSleep = false;
		polygonBodyDef.type = BodyDef.BodyType.DynamicBody;
		// Pixel center converted to meters for Box2D.
		polygonBodyDef.position.X = ((mCenter.X)/World.PIXEL_TO_METER_RATIO);
		polygonBodyDef.position.Y = ((mCenter.Y)/World.PIXEL_TO_METER_RATIO);

		this.mPhysicsBody = World.GetPhysicsWorld().createBody(polygonBodyDef);
		
		
		mShape = new PolygonShape();
		
		
		refreshBodyVertices();
		
		
		final FixtureDef polygonFixture = new FixtureDef();
		polygonFixture.density = .1f;
		
		this.CreatePhysicsFixture(polygonFixture);
		
		
		mBodyDef = polygonBodyDef;
		mFixDef = polygonFixture;
	}
	
	/**
	 * Like the no-argument version with a chosen density, but because mDef is cleared a resize
	 * rebuilds with density 0.1.
	 */
	@Override
	public void CreatePhysicsShape(float density)
	{
		mDef = null;
		mFixtureDef = null;
		
		final BodyDef polygonBodyDef = new BodyDef();
		polygonBodyDef.active = true;
		polygonBodyDef.angularVelocity = 0.0f;
		polygonBodyDef.allowSleep = false;
		polygonBodyDef.type = BodyDef.BodyType.DynamicBody;
		polygonBodyDef.position.X = ((mCenter.X)/World.PIXEL_TO_METER_RATIO);
		polygonBodyDef.position.Y = ((mCenter.Y)/World.PIXEL_TO_METER_RATIO);

		this.mPhysicsBody = World.GetPhysicsWorld().createBody(polygonBodyDef);
		
		
		mShape = new PolygonShape();
		
		
		refreshBodyVertices();
		
		
		final FixtureDef polygonFixture = new FixtureDef();
		polygonFixture.density = density;
		
		this.CreatePhysicsFixture(polygonFixture);
		
		
		mBodyDef = polygonBodyDef;
		mFixDef = polygonFixture;
	}
	
	/**
	 * Makes a body from the caller's definition with no fixture; CreatePhysicsFixture must follow
	 * before the body collides.
	 */
	@Override
	public void CreatePhysicsShape(BodyDef def)
	{
		// Kept so resizes reuse it; its position is overwritten with the current center.
		mDef = def;
				
		def.position.X = ((mCenter.X)/World.PIXEL_TO_METER_RATIO);
		def.position.Y = ((mCenter.Y)/World.PIXEL_TO_METER_RATIO);

		this.mPhysicsBody = World.GetPhysicsWorld().createBody(def);
		
		
		mShape = new PolygonShape();
		
		
		refreshBodyVertices();
		
		mBodyDef = def;
	}
	
	/**
	 * Stores both definitions before the fixture is made, so a resize reuses this body type and
	 * the 0.1 density.
	 */
	@Override
	public void CreatePhysicsShape(BodyDef.BodyType type)
	{
		final BodyDef polygonBodyDef = new BodyDef();
		polygonBodyDef.active = true;
		polygonBodyDef.angularVelocity = 0.0f;
		polygonBodyDef.allowSleep = false;
		polygonBodyDef.type = type;
		polygonBodyDef.position.X = ((mCenter.X)/World.PIXEL_TO_METER_RATIO);
		polygonBodyDef.position.Y = ((mCenter.Y)/World.PIXEL_TO_METER_RATIO);
		
		
		this.mPhysicsBody = World.GetPhysicsWorld().createBody(polygonBodyDef);
		
		
		mShape = new PolygonShape();
		
		
		mDef = polygonBodyDef;
		
		refreshBodyVertices();
		
		
		final FixtureDef polygonFixture = new FixtureDef();
		polygonFixture.density = .1f;
		mFixtureDef = polygonFixture;
		
		mBodyDef = polygonBodyDef;
		mFixDef = polygonFixture;
		
		this.CreatePhysicsFixture(polygonFixture);
	}
	
	@Override
	public void CreatePhysicsFixture(FixtureDef fixture)
	{
		mFixtureDef = fixture;
		
		// mShape must already be built by a CreatePhysicsShape overload.
		fixture.shape = mShape;
		
		mFixDef = fixture;

		this.mPhysicsBody.createFixture(fixture);

		// Records the body's first fixture, which is the one just made when the body had none.
		this.mFixture = mPhysicsBody.getFixtureList().get(0);
	}
	
	/**
	 * Example: shape x of 0.5 with width 100 gives 50 pixels, then divided by PIXEL_TO_METER_RATIO
	 * into meters; the zero third component stays zero.
	 */
	private void refreshBodyVertices()
	{
		// x components scale with the width, the others with the height
		float bodyVerts[] = new float[shapeverts.length];
		for(int i = 0; i < shapeverts.length; i++)
		{
			if(i % 3 == 0)
			{
				bodyVerts[i] = (mWidth * shapeverts[i]) / World.PIXEL_TO_METER_RATIO;
			}
			else
			{
				bodyVerts[i] = (mHeight * shapeverts[i]) / World.PIXEL_TO_METER_RATIO;
			}
		}
		
		
		// Passes the scaled triples along with width and height converted to meters.
		mShape.set(bodyVerts, mWidth/World.PIXEL_TO_METER_RATIO, mHeight/World.PIXEL_TO_METER_RATIO);		
	}
	
	public Body GetPhysicsBody()
	{
		return mPhysicsBody;
	}
	
	@Override
	public void draw()
	{		
			// The label is drawn whether or not the shape is visible.
			if(mVisible)
			{
				if(mColorChanging || mTextureColorChanging) ColorChange();
				if(!mAttachedToParent) smDrawHelper.drawPolygon(mCenter.X, mCenter.Y, mWidth, mHeight, mTexName, mColor, mTextureTintColor, this, mRotate, mBlendMode);
				else
				{
					// Attached shapes are placed at the parent's current center plus a fixed
					// offset.
					smDrawHelper.drawPolygon(this.GetParentPrimitive().GetCenterX() + mParentOffset.X, 
							 this.GetParentPrimitive().GetCenterY() + mParentOffset.Y,
							 mWidth, mHeight, mTexName, mColor, mTextureTintColor, this, mRotate, mBlendMode);
				}
				if(mLabel != null) mLabel.draw();
			}
			else
			{
				if(mLabel != null) mLabel.draw();
			}
			
		// Set on every call, visible or not.
		mDrawn = true;
	}
	
	/**
	 * Polygon size reaches rendering through the width and height passed to drawPolygon, so
	 * nothing is rebuilt here.
	 */
	@Override
	void UpdateVertexCoords() {
		
	}
	
	
}
