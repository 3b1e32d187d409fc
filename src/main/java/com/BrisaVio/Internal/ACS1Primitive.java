package com.BrisaVio.Internal;

import android.content.Context;
import android.graphics.Bitmap;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.World;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.LineJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Abstract base for drawable shapes. It holds position, velocity, rotation, the color cycle,
 * sprite sheet state, texture buffers, an optional physics body and joint lines. Subclasses supply
 * drawing, sizing and physics shapes.
 */
public abstract class ACS1Primitive {
	
	protected long mGameTimer;
	protected long mFrameTimer;
	protected int mID;
	public String mDebugOutput;
	
	/**
	 * These statics are shared by every primitive, so setting one affects all of them.
	 */
	public static void SetActivityOrient(int orient) 
	{
		smActivityOrient = orient;
	}

	public static void SetGameOrient(int orient) {
		smGameOrient = orient;	
	}

	public static void SetDrawHelper(DrawHelper dh) {
		smDrawHelper = dh;
	}

	public static void SetDBHelper(DBHelper dh) {
		smDBHelper = dh;
	}

	protected static FloatBuffer mTextureBuffer;
	private static int smActivityOrient, smGameOrient;
	protected static DrawHelper smDrawHelper;
	protected ByteBuffer mByteBuffer;
	protected FloatBuffer mPTextureBuffer, mCircleVertexBuffer, mVertexBuffer, mSquareVertexBuffer;
	protected ACS1Base.PrimitiveType mType;
	protected boolean mCenterReference, mTextureFileSet = false, mVisible, mShouldTravel, mInNoDrawSet = false, mIsInAutoDrawSet;
	protected boolean mIsInTexturedSet;		//used by Texture set to know if primitive is in texture set or not
	protected Vector2 mVelocity, mFrontDirection, mNormalDirection, mSize, mParentOffset;
	public Vector2 mCenter;
	protected float mRotate;
	private float mAngularVelocity;
	protected Vector2[] mAxis, mCorners;
	protected ACS1Base.BlendingMode mBlendMode;
	protected String mTexName;
	
	protected int mSpriteFrameInc, mSpriteCurrentFrame = -1, 
	mSpriteSheetColumns, mSpriteSheetRows, mSpriteSheetPadding, mBitmapID = -1;
	protected int mSpriteBeginFrame, mSpriteEndFrame, mSpriteFrameWait;
	protected ACS1Base.SpriteAnimateMode mSpriteSheetAnimMode;
	protected SpriteSheetFormat mSpriteSheetFormat;
	protected boolean mUseSpriteSheet, mUseSpriteSheetAnimation, mAutoHideJoints = true;
	private boolean mAnimDone;
	boolean mDrawn;
	protected ACS1Color mColor, mTextureTintColor, mBlender;	
	protected Bitmap mTexBitmap;
	protected float mTextureCoords[] = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
	protected int mDrawIndex;
	protected float[] mVertices, mCircleVertices;
	private LinkedList<ACS1Color> mColorCycle;
	protected boolean mColorChanging, mTextureColorChanging, mHasChild, mAttachedToParent; 
	protected int mColorTicksRemaining;
	protected TextLabel mLabel;
	int mCurrLayer;
	//Joint data
	protected BodyDef mBodyDef;
	protected Body mPhysicsBody;
	protected Fixture mFixture;
	protected FixtureDef mFixDef;
	protected LinkedList<Joint> mJoints;		//A list of the joints attached to this primitive
	protected LinkedList<Float> mJointRotateOffsets;		
	protected LinkedList<ACS1Rectangle> mJointLines;		
	protected LinkedList<ACS1Primitive> mJointPrimitives;		//A list of the primitives attached to this primitive
	protected boolean mIsUIPrimitive;
	private Vector2 mPivotPoint;
	protected LinkedList<ACS1Primitive> mChildren;
	private boolean mUsingParent, mUsingPivot;
	private int mCurrentColor;
	
	protected static DBHelper smDBHelper;
	Vector2 mMinBound, mMaxBound;
	
	//Corner markers for collision testing
	ACS1Rectangle mCorner0, mCorner1, mCorner2, mCorner3;
	ACS1Rectangle mCollidePt;
	
	/**
	 * Creates 2x2 markers in distinct colors for the four corners and the contact point.
	 */
	public void InitCornersForCollide(){
		mCorner0     = new ACS1Rectangle(Vector2.Zero(), 2, 2);
		mCorner0.SetColor(ACS1Color.Red);
		mCorner1     = new ACS1Rectangle(Vector2.Zero(), 2, 2);
		mCorner1.SetColor(ACS1Color.Orange);
		mCorner2  = new ACS1Rectangle(Vector2.Zero(), 2, 2);
		mCorner2.SetColor(ACS1Color.Green);	
		mCorner3  = new ACS1Rectangle(Vector2.Zero(), 2, 2);
		mCorner3.SetColor(ACS1Color.Blue);
		mCollidePt = new ACS1Rectangle(Vector2.Zero(), 2, 2);
		mCollidePt.SetColor(ACS1Color.Violet);
	}
	
	public ACS1Primitive(ACS1Base.PrimitiveType type) 
	{
		Init(type, new Vector2(0, 0), new Vector2(1, 1), null);
	}
	
	/**
	 * This constructor sets only the center, as a copy, and the texture name. Init must run before
	 * any list, buffer or color is used.
	 */
	public ACS1Primitive(Vector2 Center, String tex)
	{ 
		mCenter = new Vector2();
		mCenter.Clone(Center);
		mTexName = tex;
		
	}
	
	protected void Init(ACS1Base.PrimitiveType type, Vector2 center, Vector2 size, String tex)
	{
		mJointLines 			= new LinkedList<ACS1Rectangle>();
		mJointPrimitives		= new LinkedList<ACS1Primitive>();
		mJointRotateOffsets 	= new LinkedList<Float>();
		mJoints					= new LinkedList<Joint>();
		// mVertices must be allocated before the buffer setup, because the buffers are sized from
		// mVertices.length: 12 floats, or 48 bytes.
		mVertices 				= new float[12];
		// A Polygon gets a fixed 1x1 square. A Particle gets no vertex buffers at all. A Circle
		// gets both circle and square buffers. Every other type gets a square sized from
		// GetWidth() and GetHeight() as they are when Init runs.
		if(type == ACS1Base.PrimitiveType.Polygon || type == ACS1Base.PrimitiveType.Particle){ 
			if(type == ACS1Base.PrimitiveType.Polygon)
				InitPolygonSquareBuffers();				//non default square with nonmodifiable vertices
		}else{
			if(type == ACS1Base.PrimitiveType.Circle){
				mCircleVertices = new float[180];
				InitCircleBuffers();
			}
			InitSquareBuffers();					//Default square with modifiable vertices 
		}
		mAxis = new Vector2[2];
		for(int i = 0; i < 2; i++)
			mAxis[i] = new Vector2();
		
		mCorners = new Vector2[4];
		for(int i = 0; i < 4; i++)
			mCorners[i] = new Vector2();
		
		mChildren 			= new LinkedList<ACS1Primitive>();
		mColorCycle 		= new LinkedList<ACS1Color>();
		mPivotPoint			= new Vector2();
		mBlender 			= new ACS1Color(ACS1Color.White);
		mBlendMode 			= ACS1Base.BlendingMode.Alpha;
		mCenter 			= new Vector2(center.X, center.Y);						
		// The size vector is kept by reference and not copied, so the caller's vector and mSize
		// are the same object. The center, by contrast, is copied.
		mSize 				= size; 
		mVelocity 			= new Vector2(0, 0);
		mShouldTravel 		= false;
		mType 				= type;
		mRotate				= 0;
		mFrontDirection 	= new Vector2(1, 0);
		mNormalDirection 	= new Vector2(0, 1);
		mTexName 			= tex;
		mTexBitmap			= null;
		mColor 				= new ACS1Color(255,255,0, 255);		//TODO: Change default to white?
		mTextureTintColor 	= new ACS1Color(255,255,255,255);
		mCenterReference 	= true;
		mVisible			= true;
		if(smDrawHelper != null)
			AddToAutoDrawSet();																		//TODO: Should not be in auto draw set by default
		
		mUseSpriteSheet				= false;
		mSpriteFrameInc				= 0;																//default animation frame increments off
		mUseSpriteSheetAnimation	= false;
		mSpriteSheetColumns			= 0;
		mSpriteSheetRows			= 0;
		mSpriteSheetPadding			= 0;
		mSpriteCurrentFrame			= -1;
		mSpriteBeginFrame			= 0;
		mSpriteEndFrame				= 0;
		mSpriteFrameWait			= 0;
		mSpriteSheetAnimMode		= ACS1Base.SpriteAnimateMode.AnimateForward;
				
		mPTextureBuffer 			= mTextureBuffer; 
	}
	
	protected void Init(ACS1Base.PrimitiveType type, Vector2 center, Vector2 size, String tex, boolean InSet)
	{	
		mJointLines 			= new LinkedList<ACS1Rectangle>();
		mJointRotateOffsets		= new LinkedList<Float>();
		mJointPrimitives		= new LinkedList<ACS1Primitive>();
		mJoints					= new LinkedList<Joint>();
		mVertices				= new float[12];
		if(type == ACS1Base.PrimitiveType.Polygon || type == ACS1Base.PrimitiveType.Particle){ 
			if(type == ACS1Base.PrimitiveType.Polygon)
				InitPolygonSquareBuffers();				//non default square with nonmodifiable vertices
		}else{
			if(type == ACS1Base.PrimitiveType.Circle){
				mCircleVertices = new float[180];
				InitCircleBuffers();
			}
			InitSquareBuffers();					//Default square with modifiable vertices 
		}
		
		mAxis = new Vector2[2];
		for(int i = 0; i < 2; i++)
			mAxis[i] = new Vector2();
		
		mCorners = new Vector2[4];
		for(int i = 0; i < 4; i++)
			mCorners[i] = new Vector2();
		
		mChildren 			= new LinkedList<ACS1Primitive>();
		mColorCycle 		= new LinkedList<ACS1Color>();
		mPivotPoint			= new Vector2();
		mBlendMode 			= ACS1Base.BlendingMode.Alpha;
		mBlender 			= new ACS1Color(ACS1Color.White);
		mCenter 			= new Vector2(center.X, center.Y);						
		mSize 				= size; 
		mVelocity 			= new Vector2(0, 0);
		mShouldTravel 		= false;
		mType 				= type;
		mRotate				= 0;
		mFrontDirection 	= new Vector2(1, 0);
		mNormalDirection 	= new Vector2(0, 1);
		mTexName 			= tex;
		mColor 				= new ACS1Color(255,255,0, 255);		//TODO: Change default to white?
		mTextureTintColor 	= new ACS1Color(255,255,255,255);
		mCenterReference 	= true;
		mVisible			= true;
		mTexBitmap			= null;
		if(smDrawHelper != null && InSet)
			AddToAutoDrawSet();																		//TODO: Should not be in auto draw set by default
		
		mUseSpriteSheet				= false;
		mSpriteFrameInc				= 0;																//default animation frame increments off
		mUseSpriteSheetAnimation	= false;
		mSpriteSheetColumns			= 0;
		mSpriteSheetRows			= 0;
		mSpriteSheetPadding			= 0;
		mSpriteCurrentFrame			= -1;
		mSpriteBeginFrame			= 0;
		mSpriteEndFrame				= 0;
		mSpriteFrameWait			= 0;
		mSpriteSheetAnimMode		= ACS1Base.SpriteAnimateMode.AnimateForward;
		
		mPTextureBuffer 	= mTextureBuffer; 
	}
	
	protected void InitSquareBuffers()
	{
		/* Initialize vertex byte buffer for shape coordinates */
		mByteBuffer = ByteBuffer.allocateDirect(mVertices.length * 4);
		mByteBuffer.order(ByteOrder.nativeOrder());
		mSquareVertexBuffer = mByteBuffer.asFloatBuffer();
		createSquareVertexCoords(mSquareVertexBuffer, GetWidth(), GetHeight());
		
		/* Initialize byte buffer for the texture coordinates */ 
		mByteBuffer = ByteBuffer.allocateDirect(mVertices.length * 4);
		mByteBuffer.order(ByteOrder.nativeOrder());
 
		// mTextureBuffer is static. The first primitive to get here fills it, and every later
		// primitive shares it through mPTextureBuffer. The second mByteBuffer allocated above
		// stays on the instance so OverrideTextureCoords can turn it into a private buffer later.
		if(mTextureBuffer == null)
		{
			mTextureBuffer = mByteBuffer.asFloatBuffer();
			mTextureBuffer.put(mTextureCoords);
			mTextureBuffer.position(0);
		}
	}
	
	protected void InitPolygonSquareBuffers() 
	{
		/* Initialize vertex byte buffer for shape coordinates */
		mByteBuffer = ByteBuffer.allocateDirect(mVertices.length * 4);
		mByteBuffer.order(ByteOrder.nativeOrder());
		mSquareVertexBuffer = mByteBuffer.asFloatBuffer();
		createSquareVertexCoords(mSquareVertexBuffer, 1 , 1);
		
		/* Initialize byte buffer for the texture coordinates */ 
		mByteBuffer = ByteBuffer.allocateDirect(mVertices.length * 4);
		mByteBuffer.order(ByteOrder.nativeOrder());
		 
		if(mTextureBuffer == null)
		{
			mTextureBuffer = mByteBuffer.asFloatBuffer();
			mTextureBuffer.put(mTextureCoords);
			mTextureBuffer.position(0);
		}
	}
	
	protected void InitCircleBuffers() 
	{
		/* Initialize vertex byte buffer for shape coordinates */
		mByteBuffer = ByteBuffer.allocateDirect(mCircleVertices.length * 4);
		mByteBuffer.order(ByteOrder.nativeOrder());
		mCircleVertexBuffer = mByteBuffer.asFloatBuffer();
		createCircleVertexCoords(mCircleVertexBuffer, GetWidth());
	}
	
	protected void createCircleVertexCoords(FloatBuffer buffer, float radius) 
	{
		// Builds 60 points of (x, y, 0) around the origin, 180 floats in all, spaced 6 degrees
		// apart. For example, i = 45 gives k = 15 and theta = 2π·15/60 = π/2, so the point is (0,
		// radius). The last point sits at 354 degrees, so the start point is not repeated.
		int points = 180;
		float segments, xCircle, yCircle, theta;
		segments = points/3;
		
		for (int i = 0; i < points; i+=3) 
		{
			theta = 6.283185f * (i/3) / segments;
	        xCircle = (float) (radius * Math.cos(theta));
	        yCircle = (float) (radius * Math.sin(theta));
	        mCircleVertices[i] = xCircle;
	        mCircleVertices[i + 1] = yCircle;
	        mCircleVertices[i + 2] = 0.0f;
		}
		buffer.put(mCircleVertices);
		buffer.position(0);
	}
	
	protected void createSquareVertexCoords(FloatBuffer buffer, float w, float h)
	{
		// The corner order is (0,0), (w,0), (0,h), (w,h). This order pairs index by index with
		// mTextureCoords, so the bottom-left vertex gets texture (0,1) and the texture's v axis
		// runs opposite to y. updateTextureCoords and OverrideTextureCoords keep the same order.
		buffer.clear();
		// Vertex coordinates
		mVertices[0] = 0.0f;  mVertices[1] = 0.0f;  mVertices[2] = 0.0f;
		mVertices[3] = w; 	  mVertices[4] = 0.0f;  mVertices[5] = 0.0f;
		mVertices[6] = 0.0f;  mVertices[7] = h; 	mVertices[8] = 0.0f;
		mVertices[9] = w; 	  mVertices[10] = h; 	mVertices[11] = 0.0f;
		buffer.put(mVertices);
		buffer.position(0);
	}
	
	public void OverrideTextureCoords(float startW, float endW, float startH, float endH)
	{
		// If this primitive still points at the shared static buffer, it switches to its own
		// 12-float view of mByteBuffer before writing, so other primitives keep the default
		// coordinates.
		if(mPTextureBuffer == mTextureBuffer)
		{
			mPTextureBuffer  = mByteBuffer.asFloatBuffer();
			mPTextureBuffer.put(mTextureCoords);
			mPTextureBuffer.position(0);
		}
		mPTextureBuffer.clear();
		float texCoords[] = {
				// Mapping coordinates for the vertices
				startW, endH,
				endW, endH,
				startW, startH,
				endW, startH
		};
		mPTextureBuffer.put(texCoords);
		mPTextureBuffer.position(0);
	}
	
	protected void updateTextureCoords(float startW, float endW, float startH, float endH)
	{
		// Writes into whatever mPTextureBuffer points at. While that is still the shared static
		// buffer, the new coordinates apply to every primitive sharing it.
		mPTextureBuffer.clear();
		mTextureCoords[0] = startW; mTextureCoords[1] = endH;	
		mTextureCoords[2] = endW; mTextureCoords[3] = endH; 	
		mTextureCoords[4] = startW; mTextureCoords[5] = startH;	 	
		mTextureCoords[6] = endW; mTextureCoords[7] = startH;	
		mPTextureBuffer.put(mTextureCoords);
		mPTextureBuffer.position(0);
	}
	
	abstract void UpdateVertexCoords();
	
	/**
	 * Method to return the texture byte buffer for an object to use when drawing.
	 * @return The texture byte buffer
	 */
	protected FloatBuffer GetTextureBuffer() {return mPTextureBuffer;}

	/**
	 * Method to return the vertex byte buffer for an object to use when drawing.
	 * @return The vertex byte buffer
	 */
	protected FloatBuffer GetVertexBuffer() {return mSquareVertexBuffer;}

	
	protected float[] GetVertices() {return mVertices;}
	
	
	public void SetPivotPoint(Vector2 pivot)
	{
		mPivotPoint.Clone(pivot);
	}
	
	public void SetUsingPivotPoint(boolean isUsing)
	{
		mUsingPivot = isUsing;
	}
	
	public boolean IsUsingPivotPoint()
	{
		return mUsingPivot;
	}
	
	public Vector2 GetPivotPoint()
	{
		return mUsingPivot ? mPivotPoint : mCenter;  
	}
	
	public void SetParentPrimitive(ACS1Primitive parent)
	{
		
		// The old parent lets go of this child before the new one takes it, so setting the same
		// parent twice still leaves one entry.
		if(mParentPrimitive != null)
		{
			mParentPrimitive.mChildren.remove(this);
		}
		mParentPrimitive = parent;
		if(parent != null)
		{
			parent.mChildren.add(this);
		}
	}
	
	/**
	 * Counts only children that are in the auto draw set. An empty list gives false.
	 */
	public boolean HasChildren()
	{
		int num = mChildren.size();
		if(num == 0) return false;
		for(int i = 0; i < num; i++)
		{
			if(mChildren.get(i).IsInAutoDrawSet())
				return true;
		}
		return false;
	}
	
	public ACS1Primitive GetParentPrimitive()
	{
		return mParentPrimitive;
	}
	
	public void SetAttachedToParentPrimitive(boolean attached)
	{
		mAttachedToParent = attached;		
		if(attached)
		{
			if(this.mParentOffset == null)
				this.mParentOffset = new Vector2();
			// Needs the parent to be set first. The offset is this center minus the parent center.
			// For example, a center of (50, 30) with a parent at (20, 10) gives (30, 20). The
			// setters call this again, so moving an attached primitive re-anchors it to the
			// parent.
			mParentOffset.X = mCenter.X - mParentPrimitive.GetCenterX();
			mParentOffset.Y = mCenter.Y - mParentPrimitive.GetCenterY();
		}
	}
	
	public void SetUsingParentPrimitive(boolean isUsing)
	{
		mUsingParent = isUsing;
	}
	
	public boolean IsUsingParentPrimitive()
	{
		return mUsingParent;
	}
	
	public void SetColorChangeCycle(boolean isOn)
	{
		mColorChanging = isOn;
	}
	
	public boolean IsColorChanging()
	{
		return mColorChanging;
	}
	
	public boolean IsTextureColorChanging()
	{
		return mTextureColorChanging;
	}
	
	public void SetTextureColorChangeCycle(boolean isOn)
	{
		
		mTextureColorChanging = isOn;
		
		
	}
	
	public void AddCycleColor(ACS1Color color)	
	{
		// Resets the blender to the first cycle color so a running blend does not jump when the
		// list changes. The color is copied, so later changes to the argument have no effect.
		if(mColorCycle.size() > 0)
			mBlender.SetColor(mColorCycle.get(0));		//prevents sudden color change
		mColorCycle.add(new ACS1Color(color));
	}
	
	public void SetColorCycleTime(int time)
	{
		mColorCycleTime = time;
	}
	
	public LinkedList<ACS1Color> GetColorCycle()
	{
		return mColorCycle;
	}
	
	private float mRChangeAmount = -999, mGChangeAmount = -999, mBChangeAmount = -999,
			mAChangeAmount = -999, mRedRemainder, mGreenRemainder, mBlueRemainder, mAlphaRemainder;
	private int mColorCycleTime;
	
	/**
	 * Blends mBlender from the current cycle color toward the next one, one step per call, and
	 * writes the result to the fill color, the texture tint, or both. It needs at least two colors
	 * in the cycle. Alpha is never cycled.
	 */
	protected void ColorChange()
	{
		// Each leg lasts mColorCycleTime / (colors - 1) ticks, using integer division. For example, a
		// life of 100 with 3 colors gives 50 ticks per leg. Red going from 0 to 255 then changes
		// by 5.1 per tick. The life must be at least colors - 1, or the divisor becomes 0.
		if((mColorChanging || mTextureColorChanging) && mColorCycle.size() > 1)
		{
			if(mCurrentColor >= mColorCycle.size())
				mCurrentColor = 0;
			
			// The -999 in the change amounts is a marker that means "recompute at the start of the
			// next leg". The tick count is recomputed only in the red branch.
			ACS1Color curColor = mColorCycle.get(mCurrentColor), nextColor;
			if(mCurrentColor < mColorCycle.size() - 1)
			{
				nextColor = mColorCycle.get(mCurrentColor + 1);
			}else
			{
				nextColor = mColorCycle.get(0);
			}
			
			//Red
			if(mRChangeAmount <= -999)
			{
				//Color Remaining ticks
				mColorTicksRemaining = mColorCycleTime / (mColorCycle.size() - 1);
				//Change Amount for red
				mRChangeAmount = (nextColor.R - curColor.R) / ((float) (mColorCycleTime / (mColorCycle.size() - 1)));					
			}
			//X Tenths of a tick remaining
			mRedRemainder += mRChangeAmount - (int) mRChangeAmount; 
			//If we're 1 or more ticks behind the current change amount, change accordingly so we are not behind anymore/at the same spot we should be.  
			if(mRedRemainder > 1 || mRedRemainder < -1)
			{
				// Only the whole part of each change amount is applied per tick. The fractional
				// part builds up here, and once it passes 1 a whole unit is added. With 5.1 per
				// tick, the 0.1 remainders add one extra unit after about 11 ticks.
				mBlender.R += (int) mRedRemainder;
				mRedRemainder -= (int) mRedRemainder;
			}
			mBlender.R += (int) mRChangeAmount;
			
			//Green
			if(mGChangeAmount <= -999)	//Don't recalc if we've already changed by calculated amount
				mGChangeAmount = (nextColor.G - curColor.G) / ((float) (mColorCycleTime / (mColorCycle.size() - 1)));				
			
			mGreenRemainder += mGChangeAmount - (int) mGChangeAmount;
			if(mGreenRemainder > 1 || mGreenRemainder < -1)
			{
				mBlender.G += (int) mGreenRemainder;
				mGreenRemainder -= (int) mGreenRemainder;
			}
			mBlender.G += (int) mGChangeAmount;
			
			//Blue
			if(mBChangeAmount <= -999)		//Don't recalc if we've already changed by calculated amount
				mBChangeAmount = (nextColor.B - curColor.B) / ((float) (mColorCycleTime / (mColorCycle.size() - 1))); 
				
			mBlueRemainder += mBChangeAmount - (int) mBChangeAmount;
			if(mBlueRemainder > 1 || mBlueRemainder < -1)
			{
				mBlender.B += (int) mBlueRemainder;
				mBlueRemainder -= (int) mBlueRemainder;
			}
			//TODO: Check to see if we can loop up to the max number without error, (ie. not being off when arrive by a significant amt)
			mBlender.B += (int) mBChangeAmount;
			mColorTicksRemaining--;
			
			// A leg ends when R, G and B are all within 2 of the target, or when its ticks run
			// out. Integer steps can stop just short of the target or skip past it.
			if((mBlender.B <= (nextColor.B + 2) 	&&		//Get within a range of 2 because increment amounts can be uneven
				mBlender.B >= (nextColor.B - 2) 	&&  	//sometimes and we will never be able to reach the correct value   
	   			mBlender.G <= (nextColor.G + 2)  	&& 		//or it may get there late
	   			mBlender.G >= (nextColor.G - 2)
	   			&& mBlender.R <= (nextColor.R + 2)
	   			&& mBlender.R >= (nextColor.R - 2)) 
	   			|| mColorTicksRemaining <= 0)
			{
	   			   		
				if (mBlender.G < 0) 
				{									
					mBlender.G = 0; 
				}													
				if (mBlender.B < 0)	
				{ 
					mBlender.B = 0;									
				}														
				if (mBlender.R < 0) 
				{									
					mBlender.R = 0; 
				}
				 
	   			//If we made it to this color...stop changing, set to the next color and go to next color 						
				int alpha = mBlender.A;
				// Snaps to the target color but keeps the current alpha. It then moves to the next
				// index, which wraps to 0 at the top of the next call, so the cycle loops.
				mBlender.SetColor(nextColor);
				mCurrentColor++;
				mBlender.A = alpha;
				mRChangeAmount = -999;			//Reset to initial values
				mGChangeAmount = -999;
				mBChangeAmount = -999;
				mAChangeAmount = -999; 
	   	
			}
			if(mTextureColorChanging)
				mTextureTintColor.SetColor(mBlender);
			if(mColorChanging)
				mColor.SetColor(mBlender);
		}
	}

	public void SetAsUIPrimitive(boolean isUI) {mIsUIPrimitive = isUI;}
	
	public boolean IsUIPrimitive() {return mIsUIPrimitive;}
	
	/**
	 * Check if primitive is above another primitive
	 * @param primitive
	 * 		The primitive to check against
	 * @return
	 * 		True if this is higher than the other primitive on screen coords
	 */
	public boolean IsHigherThan(ACS1Primitive primitive) {return (mCenter.Y > primitive.mCenter.Y);}

	/**
	 * Check if primitive is to the right of another primitive
	 * @param primitive
	 * 		The primitive to check against
	 * @return
	 * 		True if this is to the right of the other primitive
	 */
	public boolean IsRightOf(ACS1Primitive primitive) {return (mCenter.X > primitive.mCenter.X);}
	
	/**
	 * Check if primitive is below another primitive
	 * @param primitive
	 * 		The primitive to check against
	 * @return
	 * 		True if this is below the other primitive
	 */
	public boolean IsLowerThan(ACS1Primitive primitive) {return (mCenter.Y < primitive.mCenter.Y);}

	/**
	 * Check if primitive is to the left of another primitive
	 * @param primitive
	 * 		The primitive to check against
	 * @return
	 * 		True if this is to the left of the other primitive
	 */
	public boolean IsLeftOf(ACS1Primitive primitive) {return (mCenter.X < primitive.mCenter.X);}
	
	public float GetWidth() {return 0;}
	
	public float GetHeight() {return 0;}
	
	/**
	 * Set the blending mode of the primitive
	 * @param mode  the blending mode to use
	 */
	public void SetBlendingMode(ACS1Base.BlendingMode mode) {mBlendMode = mode;}
	
	/**
	 * Get the current blending mode of the primitive
	 */
	public ACS1Base.BlendingMode GetBlendingMode() {return mBlendMode;}
	
	/**
	 * Return if the primitive is being auto-drawn(will be automatically updated and drawn by BrisaVio) 
	 */
	public boolean IsInAutoDrawSet() {return mIsInAutoDrawSet;}
	
	/**
	 * Add the primitive to be be auto-drawn(automatically updated and drawn by BrisaVio) 
	 */
	public void AddToAutoDrawSet() {
		
		// The state changes only if the draw helper accepts the primitive. Joint lines are then
		// shown on layer 0. smDrawHelper must already be set.
		if(!mIsInAutoDrawSet)
			if(smDrawHelper.AddToSet(this))
			{
				mIsInAutoDrawSet = true;
				mInNoDrawSet = false;
				this.ShowJointLines(0, true);
			}			
	}
	
	/**
	 * Add the primitive to be auto-drawn to the specified layer(automatically updated and drawn by BrisaVio) 
	 */
	public void AddToAutoDrawSet(int layer) {
		if(!mIsInAutoDrawSet)
			if(smDrawHelper.AddToSet(this, layer))
			{
				mIsInAutoDrawSet = true;
				mInNoDrawSet = false;
				this.ShowJointLines(layer, true);
			}					
	}
	
	public void SetInAutoDrawSet(boolean toBeInSet) 
	{
		if(toBeInSet)	
		{
			this.ShowJointLines(0, toBeInSet);
			AddToAutoDrawSet();
		}
		else
		{
			RemoveFromAutoDrawSet();
			HideJointLines();
		}
	}
	
	public void SetInAutoDrawSet(boolean toBeInSet, int layerNum) 
	{
		if(toBeInSet)	
		{
			this.ShowJointLines(layerNum, toBeInSet);
			AddToAutoDrawSet(layerNum);
		}
		else
		{
			HideJointLines();
			RemoveFromAutoDrawSet();		
		}
	}
	
	public void RemoveFromAutoDrawSet() 
	{
		
		if(mIsInAutoDrawSet)
			if(smDrawHelper.RemoveFromSet(this)) {
				mIsInAutoDrawSet = false;
				mInNoDrawSet = true;
			}
	}
	
	/**
	 * Move the primitive to the top of the auto draw set
	 */
	public void TopOfAutoDrawSet() {
		smDrawHelper.TopOfDrawSet(this);
		
	}
	
	/**
	 * Draw this primitive one sooner than it is now 
	 */
	public void DrawSooner() 
	{
		smDrawHelper.DrawSooner(this);
	}
	
	/**
	 * Draw this primitive one sooner than it is now; the amount is ignored 
	 */
	public void DrawSooner(int howMuchSooner) 
	{
		smDrawHelper.DrawSooner(this);
	}
	
	/**
	 * Draw this primitive one later than it is now 
	 */
	public void DrawLater() 
	{
		smDrawHelper.DrawLater(this);
	}
	
	/**
	 * Draw this primitive one later than it is now; the amount is ignored 
	 */
	public void DrawLater(int howMuchLater) 
	{
		smDrawHelper.DrawLater(this);
	}
	
	/**
	 * Place this primitive above the primitive passed in 
	 */
	public void SetAbove(ACS1Primitive primitive) 
	{
		smDrawHelper.SetAbove(this, primitive);
	}
	
	/**
	 * Place this primitive below the primitive passed in 
	 */
	public void SetBelow(ACS1Primitive primitive) 
	{
		smDrawHelper.SetBelow(this, primitive);
	}
	
	/**
	 * Return the X position of the object's center
	 */
	public float GetCenterX()
	{
		return mAttachedToParent ? mParentPrimitive.GetCenterX() + mParentOffset.X : mCenter.X;
	}

	/**
	 * Return the Y position of the object's center
	 */
	public float GetCenterY()
	{
		return mAttachedToParent ? mParentPrimitive.GetCenterY() + mParentOffset.Y : mCenter.Y;
	}

	/**
	 * Set the X position of the object's center
	 * @param cx new x center of object
	 */
	public void SetCenterX(float cx)
	{
		mCenter.X = cx;
		if(mAttachedToParent) SetAttachedToParentPrimitive(true);		//update parent offset if attached to parent
		if(mJointLines != null && mJointLines.size() > 0)
		{	
			int num = mJointLines.size();
			for(int i = 0; i < num; i++)
			{
				mJointLines.get(i).SetPivotPoint(mCenter);
			}
		}
		if(mPhysicsBody != null)
		{
			// Positions are divided by PIXEL_TO_METER_RATIO to get body units, and the angle in
			// degrees is converted to radians. Joint line pivots are updated first so the lines
			// follow the new center.
			mPhysicsBody.setTransform(
			new Vector2(mCenter.X / World.PIXEL_TO_METER_RATIO, 
						mCenter.Y / World.PIXEL_TO_METER_RATIO), 
			(float)Math.toRadians(mRotate));
		}
	}

	/**
	 * Set the Y position of the object's center
	 */
	public void SetCenterY(float cy)
	{
		mCenter.Y = cy;
		if(mAttachedToParent) SetAttachedToParentPrimitive(true);		//update parent offset if attached to parent
		if(mJointLines != null && mJointLines.size() > 0)
		{	
			int num = mJointLines.size();
			for(int i = 0; i < num; i++)
			{
				mJointLines.get(i).SetPivotPoint(mCenter);
			}
		}
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setTransform(
			new Vector2(mCenter.X / World.PIXEL_TO_METER_RATIO, 
						mCenter.Y / World.PIXEL_TO_METER_RATIO), 
			(float)Math.toRadians(mRotate));
		}
	}
	
	/**
	 * Set the center of the object
	 * @param center x, y coordinate of the center
	 */
	public void SetCenter(Vector2 center)
	{
		mCenter.Clone(center);
		if(mAttachedToParent) SetAttachedToParentPrimitive(true);
		if(mJointLines != null && mJointLines.size() > 0)
		{	
			int num = mJointLines.size();
			for(int i = 0; i < num; i++)
			{
				mJointLines.get(i).SetPivotPoint(mCenter);
			}
		}
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setTransform(
			new Vector2(mCenter.X / World.PIXEL_TO_METER_RATIO, 
						mCenter.Y / World.PIXEL_TO_METER_RATIO), 
			(float)Math.toRadians(mRotate));
		}
	}
	
	/**
	 * Set the center of the object
	 * @param X new center x value
	 * @param Y new center y value
	 */
	public void SetCenter(float X, float Y)
	{
		mCenter.X = X;
		mCenter.Y = Y;
		if(mAttachedToParent) SetAttachedToParentPrimitive(true);
		if(mJointLines != null && mJointLines.size() > 0)
		{	
			int num = mJointLines.size();
			for(int i = 0; i < num; i++)
			{
				mJointLines.get(i).SetPivotPoint(mCenter);
			}
		}
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setTransform(
			new Vector2(mCenter.X / World.PIXEL_TO_METER_RATIO, 
						mCenter.Y / World.PIXEL_TO_METER_RATIO), 
						(float)Math.toRadians(mRotate));
		}
	}

	/**
	 * Return the x,y coord position of the object's center. When attached to a parent a new vector is returned,
	 * otherwise the internal center.
	 */
	public Vector2 GetCenter()
	{
		// When attached, a new vector is returned and changing it does not move the primitive.
		// Otherwise the internal center is returned, and changing that does move it.
		return mAttachedToParent ? new Vector2(mParentPrimitive.GetCenterX() + mParentOffset.X, mParentPrimitive.GetCenterY() + mParentOffset.Y) : mCenter;
	}
	
	/**
	 * Change center.X value
	 * @param num amount to change center.X by
	 */
	public void ChangeCenterX(float num)
	{
		mCenter.X += num;
		if(mAttachedToParent) SetAttachedToParentPrimitive(true);
		if(mJointLines != null && mJointLines.size() > 0)
		{	
			int lineCount = mJointLines.size();
			for(int i = 0; i < lineCount; i++)
			{
				mJointLines.get(i).SetPivotPoint(mCenter);
			}
		}
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setTransform(
			new Vector2(mCenter.X / World.PIXEL_TO_METER_RATIO,
						mCenter.Y / World.PIXEL_TO_METER_RATIO), 
						(float)Math.toRadians(mRotate));
		}
	}
	
	/**
	 * Change center.Y value
	 * @param num amount to change center.Y by
	 */
	public void ChangeCenterY(float num)
	{
		mCenter.Y += num;
		if(mAttachedToParent) SetAttachedToParentPrimitive(true);
		if(mJointLines != null && mJointLines.size() > 0)
		{	
			int lineCount = mJointLines.size();
			for(int i = 0; i < lineCount; i++)
			{
				mJointLines.get(i).SetPivotPoint(mCenter);
			}
		}
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setTransform(
			new Vector2(mCenter.X / World.PIXEL_TO_METER_RATIO,
						mCenter.Y / World.PIXEL_TO_METER_RATIO),
						(float)Math.toRadians(mRotate));
		}
	}
	
	
	
	/**
	 * Change center x,y by the amount in num
	 * @param num amount to change the primitive by
	 */
	public void ChangeCenter(Vector2 num)
	{
		mCenter.X += num.X;
		mCenter.Y += num.Y;
		if(mAttachedToParent) SetAttachedToParentPrimitive(true);
		if(mJointLines != null && mJointLines.size() > 0)
		{	
			int lineCount = mJointLines.size();
			for(int i = 0; i < lineCount; i++)
			{
				mJointLines.get(i).SetPivotPoint(mCenter);
			}
		}
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setTransform(
			new Vector2(mCenter.X / World.PIXEL_TO_METER_RATIO,
						mCenter.Y / World.PIXEL_TO_METER_RATIO),
						(float)Math.toRadians(mRotate));
		}
	}	

	/**
	 * Return the object's front orientation direction (direction its "front" faces).
	 */
	public Vector2 GetFrontDirection()
	{
		return mFrontDirection;
	}

	/**
	 * Set the object's normal orientation direction and update the front direction and rotation from it.
	 */
	public void SetNormalDirection(Vector2 Normal)
	{
		// The passed vector is normalized in place and kept by reference, and a length of 1e-5 or
		// less is ignored. For example, (0, 2) becomes (0, 1), the front becomes (-1, 0), and the
		// rotation becomes 180.
		float len = Normal.Length();

		if (len > 0.00001f)
		{
			Normal.multiplyGets(1.0f / len);
			mNormalDirection = Normal;
			mFrontDirection.X = -mNormalDirection.Y;
			mFrontDirection.Y = mNormalDirection.X;
			double theta = Math.atan2(mFrontDirection.Y,mFrontDirection.X);
			mRotate = (float) (180*theta/Math.PI);
		}
	}

	/**
	 * Set the front orientation direction
	 * @param newFront new front orientation vector for object
	 */
	public void SetFrontDirection(Vector2 newFront)
	{
		// The passed vector is normalized in place and kept as the front, and a length of 1e-5 or
		// less is ignored. For example, (3, 4) becomes (0.6, 0.8), the normal becomes (-0.8, 0.6),
		// and the rotation is about 53.13 degrees.
		float len = newFront.Length();

		if (len > 0.00001f)
		{
			newFront.multiplyGets(1.0f / len);

			mFrontDirection = newFront;
			mNormalDirection.X = -mFrontDirection.Y;
			mNormalDirection.Y = mFrontDirection.X;
			double theta = Math.atan2(mFrontDirection.Y,mFrontDirection.X);
			mRotate = (float) (180*theta/Math.PI);
		}
	}
	
	/**
	 * Set the primitive's rotation to mRotate using degrees.
	 */
	public void SetRotateAngle(float angle)
	{
		mRotate = angle;
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setTransform(
			new Vector2(mCenter.X / World.PIXEL_TO_METER_RATIO,
						mCenter.Y / World.PIXEL_TO_METER_RATIO), 
						(float)Math.toRadians(mRotate));
		}
		double rad = (mRotate * Math.PI) / 180;
		mFrontDirection.X = (float) Math.cos(rad);
		mFrontDirection.Y = (float) Math.sin(rad);
		mNormalDirection.X = -mFrontDirection.Y;
		mNormalDirection.Y = mFrontDirection.X;
	}

	/**
	 * Change the primitive's rotation by changing mRotate using the angle degrees.
	 */
	public void ChangeRotateAngle(float angle)
	{
		mRotate += angle;	
		// Wraps only once. For example, 350 + 20 gives 10, but a change larger than 360 can leave
		// the angle outside 0 to 360. Exactly 360 is left as is.
		if(mRotate > 360.0f)
			mRotate -= 360.0f;
		else if(mRotate < 0.0f)
			mRotate += 360;
		double rad = (mRotate * Math.PI) / 180;
		mFrontDirection.X = (float) Math.cos(rad);
		mFrontDirection.Y = (float) Math.sin(rad);
		mNormalDirection.X = -mFrontDirection.Y;
		mNormalDirection.Y = mFrontDirection.X;
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setTransform(
			new Vector2(mCenter.X / World.PIXEL_TO_METER_RATIO,
						mCenter.Y / World.PIXEL_TO_METER_RATIO), 
						(float)Math.toRadians(mRotate));
		}
	}
	
	public abstract void SetHeight(float height);
	public abstract void SetWidth(float width);
	
	public float ChangeWidth(float widChangeAmmt){return 0.0f;}
	public float ChangeHeight(float heiChangeAmmt){return 0.0f;}
	
	/**
	 * Get the primitive's rotation from mRotate using degrees.
	 */
	public float GetRotateAngle()
	{
		return mRotate;
	}

	protected void SetSize(Vector2 size)
	{
		mSize = size;
	}
	
	protected Vector2 GetSize() { return mSize;}
	
	public float GetSizeX()
	{ 
		return mSize.X;
	}
	
	public float GetSizeY()
	{ 
		return mSize.Y;
	}
	
	protected void SetSizeX(float x)
	{ 
		mSize.X = x;
	}
	protected void SetSizeY(float y)
	{
		mSize.Y = y;
	}
	
	/**
	 * Returns a vector that is reused, so the next call overwrites it. For example, a center x of
	 * 100 and width 40 gives a range of 80 to 120. Since the base GetWidth and GetHeight return 0,
	 * the bounds collapse to the center unless a subclass overrides them.
	 */
	public Vector2 GetMinBound() 
	{
		if(mMinBound == null)
			mMinBound = new Vector2();
		mMinBound.X = mCenter.X - (GetWidth() / 2);
		mMinBound.Y = mCenter.Y - (GetHeight() / 2);
		return mMinBound;
	}
	
	public Vector2 GetMaxBound()
	{
		if(mMaxBound == null)
			mMaxBound = new Vector2();
		mMaxBound.X = mCenter.X + (GetWidth() / 2);
		mMaxBound.Y = mCenter.Y + (GetHeight() / 2);
		return mMaxBound;
	}
	public float GetMinBoundX() 
	{
		return mCenter.X - (GetWidth() / 2);
	}
	public float GetMaxBoundX()
	{
		return mCenter.X + (GetWidth() / 2);
	}	
	
	public float GetMinBoundY() 
	{
		return mCenter.Y - (GetHeight() / 2);
	}
	public float GetMaxBoundY()
	{
		return mCenter.Y + (GetHeight() / 2);
	}
	
	public void SetShouldTravel(boolean toTravel)
	{
		mShouldTravel = toTravel;
	}
	
	public boolean GetShouldTravel()
	{
		return mShouldTravel;
	}
	
	public void SetAngularVelocity(float velo)
	{
		mAngularVelocity = velo;	
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setAngularVelocity(velo);
		}
	}
	
	public float GetAngularVelocity()
	{
		return mAngularVelocity;
	}
	
	public void ChangeAngularVelocity(float num)
	{
		mAngularVelocity += num;
	}
	
	public void ChangeVelocityX(float xChange)
	{
		mVelocity.X += xChange;	
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setLinearVelocity(mVelocity);
		}
	}
	
	public void ChangeVelocityY(float yChange)
	{
		mVelocity.Y += yChange;
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setLinearVelocity(mVelocity);
		}
		
	}
	
	public void ChangeVelocity(Vector2 veloChange)
	{
		mVelocity.Y += veloChange.Y;
		mVelocity.X += veloChange.X;
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setLinearVelocity(mVelocity);
		}
	}
	
	public void SetVelocity(Vector2 velo)
	{		
		// Stores the caller's vector itself, so later changes to it also change this velocity.
		mVelocity = velo;	
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setLinearVelocity(velo);
		}
	}
	
	public void SetVelocityX(float veloX)
	{
		mVelocity.X = veloX;
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setLinearVelocity(mVelocity);
		}
	}
	
	public void SetVelocityY(float veloY)
	{
		mVelocity.Y = veloY;
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setLinearVelocity(mVelocity);
		}
	}
	
	public Vector2 GetVelocity()
	{
		return mVelocity;
	}
	
	public float GetVelocityX()
	{
		return mVelocity.X;
	}
	
	public float GetVelocityY()
	{
		return mVelocity.Y;
	}
	
	public void SetSpeed(float speed)
	{
		mVelocity.Normalize();
		mVelocity.multiplyGets(speed);
	}
	
	public float GetSpeed()
	{
		return mVelocity.Length();
	}
	
	public void SetVelocityDirection(Vector2 direction)
	{
		Vector2 temp = new Vector2(direction);
		
		float s = mVelocity.Length();
		// A zero velocity takes length 1, so the new direction still applies at unit speed.
		if(s == 0)
		{
			s = 1.0f;
		}
		temp.Normalize();
		mVelocity.Clone(temp.multiplyBy(s));
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setLinearVelocity(mVelocity);
		}
	}
	
	public Vector2 GetVelocityDirection()
	{
		Vector2 dir = new Vector2(mVelocity);
		dir.Normalize();
		return dir;
	}
	
	public boolean HasNonZeroVelocity()
	{
		// This check also changes the velocity. Any component whose value times 100000 is smaller
		// than the world width (for x) or height (for y) is set to 0. For example, with a width of
		// 100, |vx| below 0.001 is zeroed.
		float vx = mVelocity.X*100000, vy = mVelocity.Y*100000, wid = World.WorldWidth(), hei = World.WorldHeight();
		
		if(Math.abs(vx) < wid)
		{
			mVelocity.X = 0;
		}
		if(Math.abs(vy) < hei)
		{
			mVelocity.Y = 0;
		}
		return mVelocity.X != 0 || mVelocity.Y != 0;
	}

	public void SetVisible(boolean isVisible){ mVisible = isVisible; }
	
	public boolean IsVisible(){ return mVisible; }

	public void SetTexture(String name){ mTexBitmap = null; mBitmapID = -1; mTexName = name; }
	
	public String GetTexture(){ return mTexName; }
	
	public String GetLabel(){ return mLabel == null ? null : mLabel.GetLabel(); }
	
	public void SetLabel(String label)
	{ 
		if(mLabel == null)
		{			
			mLabel = new TextLabel(this, World.WorldMax().X/4);
		}
		mLabel.SetLabel(label);
	}
	
	public void SetLabelAlignment(ACS1Base.TextAlignment alignment)
	{ 
		if(mLabel == null) mLabel = new TextLabel(this, World.WorldMax().X/4);
		mLabel.SetAlignment(alignment);
	}
	
	public ACS1Base.TextAlignment GetLabelAlignment()
	{
		return mLabel == null ? null : mLabel.mAlignment;
	}

	
	public void SetLabelRotateAngle(int rotate)
	{ 
		if(mLabel == null) mLabel = new TextLabel(this, World.WorldMax().X/4);
		mLabel.SetRotateAngle(rotate);
	}
	
	public int GetLabelRotateAngle()
	{
		return mLabel == null ? 0 : mLabel.GetRotateAngle();
	}
	
	public void SetLabelShowing(boolean isShowing)
	{
		if(mLabel == null) mLabel = new TextLabel(this, World.WorldMax().X/4);
		mLabel.SetVisible(isShowing);
	}
	
	public void SetLabelSize(float size)
	{
		if(mLabel == null) 
			mLabel = new TextLabel(this, size);
		else
			mLabel.SetSize(size);
	}
	
	public float GetLabelSize()
	{
		return mLabel == null ? 0 : mLabel.GetSize();
	}
	
	public ACS1Color GetLabelColor()
	{
		return mLabel == null ? null : mLabel.GetColor();
	}
	
	public void SetLabelColor(ACS1Color color)
	{
		if(mLabel == null) mLabel = new TextLabel(this, World.WorldMax().X/4);
		mLabel.SetColor(color);
	}
	
	public ACS1Color GetColor()
	{
		return mColor;
	}
	
	public void SetColor(ACS1Color color)
	{
		mColor.SetColor(color);
	}
	
	public ACS1Color GetTextureTintColor()
	{
		return mTextureTintColor;
	}
	
	public void SetTextureTintColor(ACS1Color texTint)
	{ 
		mTextureTintColor.SetColor(texTint);
	}
	
	public int GetSpriteSheetRows(){return mSpriteSheetRows;}
	
	public int GetSpriteSheetColumns(){return mSpriteSheetColumns;} 
	
	public void SetSpriteSheetUsed(boolean toUse){ mUseSpriteSheet = toUse; }
	
	public boolean GetSpriteSheetUsed(){ return mUseSpriteSheet; }
	
	public void SetSpriteSheetIsUsingAnimation(boolean toUse){ mUseSpriteSheetAnimation = toUse; }
	
	public boolean GetSpriteSheetIsUsingAnimation(){ return mUseSpriteSheetAnimation; }
	
	public int GetSpriteSheetCurrentFrame(){ return mSpriteCurrentFrame; }
	
	public void SetSpriteSheetCurrentFrame(int frame){ mSpriteCurrentFrame = frame; }
	
	public void SetSpriteSheetCurrentFrameX(int frame)
	{ 
		// Keeps the current row and replaces the column. For example, frame 6 with 4 columns is
		// column 2, and setting 3 gives 6 + 3 - 2 = 7. A column count of 0 throws on the modulo.
		int column = mSpriteCurrentFrame % mSpriteSheetColumns;
		mSpriteCurrentFrame += frame - column; 
	}
	
	public void SetSpriteSheetCurrentFrameY(int frame)
	{
		int column = mSpriteCurrentFrame % mSpriteSheetColumns;
		// Keeps the current column and replaces the row. For example, frame 6 with 4 columns keeps
		// column 2, and setting row 2 gives 8 + 2 = 10.
		mSpriteCurrentFrame = (mSpriteSheetColumns * frame) + column; 
	}
	
	public int GetSpriteSheetCurrentX(){ return mSpriteCurrentFrame % mSpriteSheetColumns; }
	
	public int GetSpriteSheetCurrentY()
	{
		int row = 0, frame = mSpriteCurrentFrame;
		// Counts whole rows by repeated subtraction, which is the same as frame / columns for
		// non-negative frames. The unset frame of -1 gives 0.
		while(frame + 1 > mSpriteSheetColumns)
		{
			row++;
			frame -= mSpriteSheetColumns; 
		}
		return row;
	}
	
	public void SetSpriteTextureAnimationFrames(int beginX, int beginY, 		//start frame in spritesheet x,y coordinates
												int endX, int endY, 		//end frame in spritesheet x,y coordinates
												int FPS, 					//animation speed; ticks per frame are 100 / FPS
												ACS1Base.SpriteAnimateMode mode)
	{ 
		// The wait between frames is 100 / FPS ticks, using integer division. For example, FPS 25
		// gives 4. FPS 0 throws, and FPS above 100 gives 0, so the frame advances every tick.
		mSpriteFrameWait = 100 / FPS;
		mSpriteFrameInc = 1;
		// Converts sheet (x, y) to a frame index as columns·y + x. For example, with 4 columns,
		// (2, 1) is frame 6. SetSpriteSheetTexture must have set the column count before this
		// call.
		mSpriteBeginFrame 	= (mSpriteSheetColumns * beginY) + beginX; 
		mSpriteEndFrame 	= (mSpriteSheetColumns * endY)  + endX;
		int tmp = mSpriteBeginFrame;
		
		// Swaps the two frames if needed so begin ≤ end holds in every mode. Animation starts at
		// the begin frame even in backward mode.
		if(mSpriteBeginFrame > mSpriteEndFrame)
		{
			mSpriteBeginFrame 	= mSpriteEndFrame;
			mSpriteEndFrame		= tmp;
		}
		mSpriteCurrentFrame = mSpriteBeginFrame;
		mSpriteSheetAnimMode = mode;
		mSpriteFrameInc = 1;
		if(mode == ACS1Base.SpriteAnimateMode.AnimateBackward)
			mSpriteFrameInc = -1;
	}
	
	public boolean OnLastAnimFrame(){ return mAnimDone; }
	public void OnAnimDone(){ mAnimDone = true; }
	public void SetSpriteSheetTexture(int numColumns, int numRows, int padding)
	{
		mSpriteSheetColumns		= numColumns;
		mSpriteSheetRows		= numRows;
		mSpriteSheetPadding 	= padding; 
		mSpriteCurrentFrame		= 0;
		// Sheets with the same columns, rows and padding share one format object from
		// SpriteSheetManager. Setting a sheet also resets the current frame to 0.
		mSpriteSheetFormat = SpriteSheetManager.GetSheet(numColumns, numRows, padding);	
		if(mSpriteSheetFormat == null)				//check if a SpriteSheet with this format already exists
		{
			SpriteSheetManager.AddSheet(numColumns, numRows, padding);		//Create SpriteSheet if doesn't exist 
			mSpriteSheetFormat = SpriteSheetManager.GetSheet(numColumns, numRows, padding);		//then assign a pointer to it
		}
	}
	
	protected void UpdateSpriteSheetAnimation()
	{		
		if(mUseSpriteSheetAnimation)
		{
			// The done flag is cleared on every update, so OnLastAnimFrame is true only for the
			// update where the frame wrapped or bounced.
			mAnimDone = false;
			mGameTimer += 1L;
			// The frame advances once every mSpriteFrameWait + 1 calls. For example, a wait of 4
			// advances on every 5th call. TravelPrimitive also advances mGameTimer, so calls to
			// both methods count toward the wait.
			if(mGameTimer > mFrameTimer + mSpriteFrameWait)
			{
				mFrameTimer = mGameTimer;
				// The step is scaled by the world update speed, so it can pass the end frame by
				// more than one. Passing the end resets to the begin frame instead of wrapping by
				// modulo.
				mSpriteCurrentFrame += mSpriteFrameInc*World.GetUpdateSpeed();
			}
			switch(mSpriteSheetAnimMode)
			{
				//++++++++++++++++++++++++++++++++++++++++++++
				case AnimateForward:
				{
					if(mSpriteCurrentFrame > mSpriteEndFrame)
					{
						mSpriteCurrentFrame 	= mSpriteBeginFrame;
						OnAnimDone();
					}
				}
				break;
				//++++++++++++++++++++++++++++++++++++++++++++
				case AnimateBackward:
				{
					if(mSpriteCurrentFrame < mSpriteBeginFrame)
					{
						mSpriteCurrentFrame 	= mSpriteEndFrame;
						OnAnimDone();
					}
				}
				break;
				//++++++++++++++++++++++++++++++++++++++++++++
				case AnimateSwing:
				{
					// Swing bounces between the two ends, reverses the step, and reports done at
					// each end.
					if(mSpriteCurrentFrame < mSpriteBeginFrame)
					{
						mSpriteCurrentFrame = mSpriteBeginFrame;
						mSpriteFrameInc = 1;
						OnAnimDone();
					}else if(mSpriteCurrentFrame > mSpriteEndFrame)
					{
						mSpriteFrameInc = -1;
							
						mSpriteCurrentFrame = mSpriteEndFrame;
						OnAnimDone();
					}
				}
				break;
				//++++++++++++++++++++++++++++++++++++++++++++
				default:
				break;
			}
		}
	}
	
	private ACS1Primitive mParentPrimitive = null;
		
	/**
	 * Draws the primitive
	 */
	abstract public void draw(); 
	
	public void TravelPrimitive()
	{		
		//Get rotate angle from object and update to primitive's angle
		mGameTimer += 1L;
		if(mPhysicsBody != null)
		{
			mRotate = (float) Math.toDegrees(mPhysicsBody.getAngle());
			if(smActivityOrient == smGameOrient)
			{
				mCenter.X = mPhysicsBody.getPosition().X * World.PIXEL_TO_METER_RATIO;
				mCenter.Y = mPhysicsBody.getPosition().Y * World.PIXEL_TO_METER_RATIO;
			}else if(smActivityOrient != smGameOrient)
			{
				mCenter.X = mPhysicsBody.getPosition().X * World.PIXEL_TO_METER_RATIO;
				mCenter.Y = mPhysicsBody.getPosition().Y * World.PIXEL_TO_METER_RATIO;
			}
		}
		
		//If the object isn't a physics object 
		if(mPhysicsBody == null)		
		{			
			ChangeRotateAngle(mAngularVelocity);
		}
		
		// Only visible, travelling primitives move. When the orientations match, or the activity
		// orientation is 0, the velocity is added once per call. When the activity orientation is
		// 1, it is scaled by the update speed. Any other value gives no movement.
		if(mVisible && mShouldTravel && HasNonZeroVelocity())
		{
			if(smActivityOrient == smGameOrient || smActivityOrient == 0)
			{
				mCenter.plusGets(mVelocity);
			}else if(smActivityOrient == 1)
			{
				mCenter.X += mVelocity.X * World.GetUpdateSpeed();
				mCenter.Y += mVelocity.Y * World.GetUpdateSpeed();			

			}
		}
		 
		//Update Joint Lines		
		UpdateJointLines();
	}		

	private void UpdateJointLines() 
	{
		if(mJointLines.size() > 0)
		{
			int num = mJointLines.size();
			for(int i = 0; i < num; i++)
			{
				// Joints, joint lines and rotate offsets are matched by index, so entry i in each
				// list must describe the same joint. Each line is turned by body A's angle in
				// degrees minus its stored offset.
				Joint j = mJoints.get(i);
				mJointLines.get(i).SetRotateAngle(
					(float) Math.toDegrees(j.getBodyA().getAngle()) - mJointRotateOffsets.get(i).floatValue());
				mJointLines.get(i).SetPivotPoint(GetCenter());
				if(this.mAutoHideJoints)
				{	
					if(!this.mJoints.get(i).isActive())
					{
						if(mJointLines.get(i).IsInAutoDrawSet())
						{
							mJointLines.get(i).SetInAutoDrawSet(false);
						}
					}
										
				}
			}
		}
	}
	
	boolean InitTex(String texName, TextureTable t, GL10 gl, Context ctx)
	{
		
		// The texture is looked up only while the ID is negative. SetTexture resets it to -1, so a
		// new texture name is loaded on the next call.
		if(mBitmapID < 0)
		{
			t.findTexture(texName, gl, ctx);
			mBitmapID = t.findResourceIndex(texName); 
		}
		return mBitmapID >= 0;		
	}
	
	
	
	public boolean Collided(ACS1Primitive otherPrimitive)
	{
	
		if(mParentPrimitive != null && mUsingParent || 
				otherPrimitive.mParentPrimitive != null && otherPrimitive.mUsingParent)
		{
			return OBB2D.OBB2DIntersect(this, otherPrimitive);
		}else{
			
			// Any primitive using a parent always goes through the oriented-box test. Two circles
			// use their center distance against the sum of half their widths. Two primitives at a
			// rotation of exactly 0 use the axis-aligned test, and a rotation of 360 counts as
			// rotated.
			if(mType == ACS1Base.PrimitiveType.Circle &&  
				otherPrimitive.mType == ACS1Base.PrimitiveType.Circle)
				return CircleCircle(this.mCenter, this.GetWidth() * 0.5f, otherPrimitive.mCenter, otherPrimitive.GetWidth() * 0.5f);
			else if(mRotate == 0 && otherPrimitive.mRotate == 0) 
				return RecRec(this.GetMinBound(), this.GetMaxBound(), otherPrimitive.GetMinBound(), otherPrimitive.GetMaxBound());
			else
				return OBB2D.OBB2DIntersect(this, otherPrimitive);
		}

	}
	
	private boolean CircleCircle(Vector2 c1, float r1, Vector2 c2, float r2)
	{
		Vector2 d = Vector2.subtract(c1, c2);		
		float len = d.Length();
		// Circles that exactly touch do not count as colliding, because the comparison is strict.
		return len < r1 + r2;
	}
	
	private boolean RecRec(Vector2 min1, Vector2 max1, Vector2 min2, Vector2 max2)
	{
		
		// Boxes whose edges only touch still count as colliding, because the comparisons are
		// strict.
		if(min1.X > max2.X) return false;
		if(min2.X > max1.X) return false;
		if(min1.Y > max2.Y) return false;
		if(min2.Y > max1.Y) return false;
		
		return true;
		
	}
	
	public boolean TrackRotateTowardsPoint(Vector2 point, float movementSpeed, float stopDistance)
	{
		float yDis = -mCenter.Y + point.Y;
		float xDis = mCenter.X - point.X; 
		double radians = Math.atan2(yDis, xDis);
		// Angle convention: xDis is this minus the point and yDis is the point minus this. A point
		// directly to the right gives atan2(0, -d) = π, so 360 - (180 + 90) = 90 degrees.
		float angle = 360-(Math.round(180*radians/Math.PI)+90);
		double xMovement = Math.cos(radians)*movementSpeed;
		double yMovement = Math.sin(radians)*movementSpeed;
		boolean movedSomewhere = false;
		// Stops once both axis gaps are within stopDistance, which makes a square stop region. A
		// step larger than the remaining gap can pass the point. The rotation is set even when the
		// primitive does not move.
		if(Math.abs(xDis) > stopDistance || Math.abs(yDis) > stopDistance)
		{
			SetCenterX((float) (mCenter.X - xMovement));
			SetCenterY((float) (mCenter.Y + yMovement));
			movedSomewhere = true;
		}
		SetRotateAngle(angle);
		return movedSomewhere;
	}
	
	public void RotateTowardsPoint(Vector2 point)
	{
		float yDis = -mCenter.Y + point.Y;
		float xDis = mCenter.X - point.X; 
		double radians = Math.atan2(yDis, xDis);
		float angle = 360-(Math.round(180*radians/Math.PI)+90);
		SetRotateAngle(angle);
	}
	
	public float GetAngleToPoint(Vector2 point)
	{
		float yDis = -mCenter.Y + point.Y;
		float xDis = mCenter.X - point.X; 
		double radians = Math.atan2(yDis, xDis);
		return 360 - (Math.round(180*radians/Math.PI)+90);
	}
	
	public void RotateTowardsPoint( float x, float y)
	{
		float yDis = -mCenter.Y + y;
		float xDis = mCenter.X - x;
		double radians = Math.atan2(yDis, xDis);
		
		float angle = 360-(Math.round(180*radians/Math.PI)+90);
		SetRotateAngle(angle);
	}
	
	public boolean TrackTowardsPoint(Vector2 point, float movementSpeed, float stopDistance)
	{
		float yDis = -mCenter.Y + point.Y;
		float xDis = mCenter.X - point.X; 
		double radians = Math.atan2(yDis, xDis);
		double xMovement = Math.cos(radians)*movementSpeed;
		double yMovement = Math.sin(radians)*movementSpeed;
		boolean movedSomewhere = false;
		if(Math.abs(xDis) > stopDistance || Math.abs(yDis) > stopDistance)
		{
			SetCenterX((float) (mCenter.X - xMovement));
			SetCenterY((float) (mCenter.Y + yMovement));
			movedSomewhere = true;
		}	
		
		return movedSomewhere;
		
	}

	public int GetDatabaseID(){return mID;}
	
	public void CreatePhysicsFixture(FixtureDef fixture)
	{
			
	}
	
	public Fixture GetPhysicsFixture()
	{
		return mFixture;
	}

	public void StopPhysics() {
		
		if(mPhysicsBody != null)
		{
			mPhysicsBody.setActive(false);
		}	
	}

	public void CreatePhysicsShape() 
	{
		
	}
	
	public void CreatePhysicsShape(BodyDef.BodyType type)
	{
		
	}
	
	public void CreatePhysicsShape(float density)
	{
		
	}
	
	public abstract void CreatePhysicsShape(BodyDef def);
	
	public Body GetPhysicsBody(){return null;}
	
	public void DestroyPhysicsBody()
	{
		if(mPhysicsBody != null)
			World.GetPhysicsWorld().destroyBody(this.mPhysicsBody);
		
		//Remove all joint lines
		ShowJointLines(3, false);
		// ShowJointLines with false removes the lines from the draw set, and the layer is ignored
		// when hiding.
		for(int i = 0; i < mJointLines.size(); i++)
		{
			mJointLines.get(i).RemoveFromAutoDrawSet();
		}
		mJoints.clear();
		mJointLines.clear();
		mJointRotateOffsets.clear();
		mPhysicsBody = null;
	}
	
	public void DestroyJoints()
	{
		//Remove all joint lines
		ShowJointLines(3, false);
		for(int i = 0; i < mJoints.size(); i++)
		{
			// There can be fewer lines than joints, so the line index is checked before use.
			if(i < mJointLines.size())
				mJointLines.get(i).RemoveFromAutoDrawSet();
			if(this.mJoints.get(i) != null)
			{
				World.GetPhysicsWorld().destroyJoint(this.mJoints.get(i));
			}
		}
		mJoints.clear();
		mJointLines.clear();
		mJointRotateOffsets.clear();
		mPhysicsBody = null;	
	}
	
	public void DestroyJointGraphics()
	{
		//Remove all joint lines
		ShowJointLines(3, false);
		for(int i = 0; i < mJointLines.size(); i++)
		{
			mJointLines.get(i).RemoveFromAutoDrawSet();
	
		}
		mJoints.clear();
		mJointLines.clear();
		mJointRotateOffsets.clear();
	
	}
	
	public BodyDef GetPhysicsBodyDef()
	{
		return mBodyDef;
	}
	
	public FixtureDef GetPhysicsFixtureDef()
	{
		return mFixDef;
	}
	
	public void ClearJointList()
	{
		mJoints.clear();
		mJointPrimitives.clear();
		mJointRotateOffsets.clear();
	}
	
	public void AddJointToJointList(Joint j, ACS1Primitive otherBody)
	{
		mJoints.add(j);
		mJointPrimitives.add(otherBody);
		mJointRotateOffsets.add(360 - GetAngleToPoint(otherBody.GetCenter()) + (90 + otherBody.GetRotateAngle()));
	}
	
	public RevoluteJoint CreateRevoluteJoint( ACS1Primitive otherPrim, RevoluteJointDef def, Vector2 point)
	{
		Joint joint = null;
		if(otherPrim.GetPhysicsBody() != null && GetPhysicsBody() != null)
		{
			// Body A is the other primitive and body B is this one. The anchor is converted from
			// pixels by World.PIXEL_TO_METER_RATIO.
			def.initialize(otherPrim.GetPhysicsBody(), GetPhysicsBody(), 
					new Vector2(point.X / World.PIXEL_TO_METER_RATIO, point.Y / World.PIXEL_TO_METER_RATIO));
			joint = World.GetPhysicsWorld().createJoint(def);
			mJoints.add(joint);
			mJointPrimitives.add(otherPrim);
			// Stores the starting angle between the bodies so UpdateJointLines can turn the line
			// relative to body A's angle. It is added alongside the joint and the primitive so all
			// three lists stay matched by index.
			mJointRotateOffsets.add(360 - GetAngleToPoint(otherPrim.GetCenter()) + (90 + otherPrim.GetRotateAngle()));	
			
		}
		// Returns null when either primitive has no physics body, and no joint is created in that
		// case.
		return (RevoluteJoint) joint;
	}
	
	public RevoluteJointDef CreateRevoluteJoint( ACS1Primitive otherPrim, Vector2 point)
	{
		Joint joint = null;
		RevoluteJointDef jd = null;
		if(otherPrim.GetPhysicsBody() != null && GetPhysicsBody() != null)
		{
			jd = new RevoluteJointDef();
			jd.collideConnected = false;
			jd.initialize(otherPrim.GetPhysicsBody(), GetPhysicsBody(), 
					new Vector2(point.X / World.PIXEL_TO_METER_RATIO, point.Y / World.PIXEL_TO_METER_RATIO));
			joint = World.GetPhysicsWorld().createJoint(jd);
			mJoints.add(joint);
			mJointPrimitives.add(otherPrim);
			mJointRotateOffsets.add(360 - GetAngleToPoint(otherPrim.GetCenter()) + (90 + otherPrim.GetRotateAngle()));	
			
		}
		return jd;
	}
	
	public void CreateLineJoint( ACS1Primitive otherPrim, LineJointDef def, Vector2 point1, Vector2 point2)
	{
		Joint joint = null;
		if(otherPrim.GetPhysicsBody() != null && GetPhysicsBody() != null)
		{
			def.initialize(otherPrim.GetPhysicsBody(), GetPhysicsBody(), 
					new Vector2(point1.X / World.PIXEL_TO_METER_RATIO, point1.Y / World.PIXEL_TO_METER_RATIO),
					new Vector2(point2.X / World.PIXEL_TO_METER_RATIO, point2.Y / World.PIXEL_TO_METER_RATIO));
			joint = World.GetPhysicsWorld().createJoint(def);
			mJoints.add(joint);
			mJointPrimitives.add(otherPrim);
			mJointRotateOffsets.add(360 - GetAngleToPoint(otherPrim.GetCenter()) + (90 + otherPrim.GetRotateAngle()));	
			
		}
	}
	
	public void CreateLineJoint( ACS1Primitive otherPrim, Vector2 point1, Vector2 point2)
	{
		LineJointDef jd;
		if(otherPrim.GetPhysicsBody() != null && GetPhysicsBody() != null)
		{
			jd = new LineJointDef();
			jd.collideConnected = true;
			jd.initialize(otherPrim.GetPhysicsBody(), GetPhysicsBody(), 
					new Vector2(point1.X / World.PIXEL_TO_METER_RATIO, point1.Y / World.PIXEL_TO_METER_RATIO),
					new Vector2(point2.X / World.PIXEL_TO_METER_RATIO, point2.Y / World.PIXEL_TO_METER_RATIO));
			Joint joint  = World.GetPhysicsWorld().createJoint(jd);
			mJoints.add(joint);
			mJointPrimitives.add(otherPrim);
			mJointRotateOffsets.add(360 - GetAngleToPoint(otherPrim.GetCenter()) + (90 + otherPrim.GetRotateAngle()));	
			
		}
	}
	
	public void ApplyForce(Vector2 force)
	{
		if(mPhysicsBody != null)
			mPhysicsBody.applyForce(force, mPhysicsBody.getPosition());
	}
	
	public void ApplyImpulse(Vector2 impulse)
	{
		if(mPhysicsBody != null)
			mPhysicsBody.applyLinearImpulse(new Vector2(impulse.X, impulse.Y), mPhysicsBody.getPosition());
	}
	public RevoluteJoint GetRevoluteJoint(int index)
	{
		if(index < mJoints.size())
			return (RevoluteJoint) mJoints.get(index);
		else return null;
	}
	
	public Joint GetJoint(int index)
	{
		if(index < mJoints.size())
			return mJoints.get(index);
		else return null;
	}
	
	public int GetNumJoints()
	{
		return mJoints.size();
	}

	public void CreateJointLines(ACS1Color lineColor, float lineThickness)
	{
		if(mJoints != null)
		{
			if(mJointLines != null)
			{
				if(mJointLines.size() > 0)
				{
					// Existing lines are taken out of the draw set before being dropped, so they
					// stop being drawn.
					while(mJointLines.size() > 0)
					{
						mJointLines.getFirst().RemoveFromAutoDrawSet();
						mJointLines.removeFirst();
					}
				}					
			}
		
			int num = mJoints.size();
			for(int i = 0; i < num; i++)
			{
				Joint j = mJoints.get(i);
				float x = j.getBodyA().getPosition().X * World.PIXEL_TO_METER_RATIO;
				float y = j.getBodyA().getPosition().Y * World.PIXEL_TO_METER_RATIO;
				
				Vector2 otherPrimCenter = new Vector2(x, y);
				
				float distance = Vector2.Distance(GetCenter(), otherPrimCenter);
				
				// The line is as long as the distance from this center to body A, in pixels. Its
				// center sits half that length to the right, so its left end is on this center,
				// which is also the pivot it rotates around.
				ACS1Rectangle jointLine = new ACS1Rectangle(
						new Vector2(GetCenter().X + distance / 2, GetCenter().Y), distance, lineThickness);
				jointLine.SetColor(lineColor);
				jointLine.SetParentPrimitive(this);
				jointLine.SetAttachedToParentPrimitive(true);
				jointLine.SetPivotPoint(GetCenter());
				jointLine.SetUsingPivotPoint(true);
				mJointLines.add(jointLine);
			}
			UpdateJointLines();
		}
	}
	
	public void CreateJointLines(ACS1Color lineColor, float lineThickness, 
			String texture, boolean repeatTexture, ACS1Base.BlendingMode mode)
	{
		if(mJoints != null)
		{
			if(mJointLines != null)
			{
				if(mJointLines.size() > 0)
				{
					while(mJointLines.size() > 0)
					{
						mJointLines.getFirst().RemoveFromAutoDrawSet();
						mJointLines.removeFirst();
					}
				}					
			}
		
			int num = mJoints.size();
			for(int i = 0; i < num; i++)
			{
				Joint j = mJoints.get(i);
				float x = j.getBodyA().getPosition().X * World.PIXEL_TO_METER_RATIO;
				float y = j.getBodyA().getPosition().Y * World.PIXEL_TO_METER_RATIO;
				
				Vector2 thisPrimCenter = this.GetCenter();
				Vector2 otherPrimCenter = new Vector2(x, y);
				
				float distance = Vector2.Distance(thisPrimCenter, otherPrimCenter);
				
				ACS1Rectangle jointLine = new ACS1Rectangle(
						new Vector2(GetCenter().X + distance / 2, GetCenter().Y), distance, lineThickness);
				
				jointLine.SetTextureTintColor(lineColor);
				jointLine.SetTexture(texture);
				jointLine.SetBlendingMode(mode);
				// Stretches u over distance / thickness so the texture repeats once per square of
				// line thickness. For example, a distance of 100 with a thickness of 10 gives 10
				// repeats.
				if(repeatTexture)
					jointLine.OverrideTextureCoords(0, distance / lineThickness, 0, 1);
				jointLine.SetParentPrimitive(this);
				jointLine.SetAttachedToParentPrimitive(true);
				jointLine.SetPivotPoint(thisPrimCenter);
				jointLine.SetUsingPivotPoint(true);
				mJointLines.add(jointLine);
				UpdateJointLines();
			}
		}
	}
	
	public void HideJointLines()
	{
		int num = mJointLines.size();
		for(int i = 0; i < num; i++)
		{
			mJointLines.get(i).RemoveFromAutoDrawSet();
		}
	}
	
	public void ShowJointLines(int drawLayer, boolean toShow)
	{
		int num = mJointLines.size();
		if(num != 0)
		{
			for(int i = 0; i < num; i++)
			{
				mJointLines.get(i).SetInAutoDrawSet(toShow, drawLayer);
			}
		}
	}
	
	public LinkedList<ACS1Rectangle> GetJointLines()
	{
		return mJointLines;
	}
	
	public void SetAutoHideJoints(boolean toAutoHide)
	{
		mAutoHideJoints = toAutoHide;
	}
	
	public boolean GetAutoHideJoints()
	{
		return mAutoHideJoints;
	}	
	
}
