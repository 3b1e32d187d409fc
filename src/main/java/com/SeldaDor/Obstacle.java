/*
 * Wraps a circle or rectangle primitive with a kinematic physics body and animates it each frame.
 * Update moves it back and forth along the added points, rotates it between limits and grows or
 * shrinks it between limits. SetSpeed, AddMovePoint, SetMoving, SetRotates and
 * SetChangeWidth/Height set that state before Update runs. Reset restores the position, rotation
 * and size that were captured at construction or on first set, and restarts the path.
 */
package com.SeldaDor;

import com.BrisaVio.Internal.ACS1Circle;
import com.BrisaVio.Internal.ACS1Primitive;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;

public class Obstacle{
	
	private Vector2 mInitPosition;
	/**
	 * -999.125f marks a value not yet recorded; SetRotateAngle, SetWidth and SetHeight store their
	 * first argument only while the field still holds it.
	 */
	private float mInitRotation = -999.125f;
	private float mInitHeight = -999.125f;
	private float mInitWidth = -999.125f;
	
	/**
	 * Stays 0 until SetSpeed is called, so the velocity computed in UpdateMovement is zero before
	 * then.
	 */
	private float mSpeed;

	private boolean mMoving;
	/**
	 * Step applied to mCurrMoveIndex when a point is reached: +1 walks forward through mMovePoints
	 * and -1 walks back.
	 */
	private int mMoveIncrement = 1;
	/**
	 * Current velocity; null means it is recomputed toward the current point on the next
	 * UpdateMovement.
	 */
	Vector2 mMoveVector;
	ArrayList<Vector2> mMovePoints;
	
	private float mMaxRotate = 360.0f;
	private float mMinRotate = 0.0f;
	private float mRotateSpeed = 0.0f;
	private boolean mRotating = false;
	private boolean mReboundRotate = false;
	
	private float mMaxWidth;
	private float mMinWidth;
	private float mWidChangeAmmt;
	private boolean mWidChanging;
	
	private float mMaxHeight;
	private float mMinHeight;
	private float mHeiChangeAmmt;
	private boolean mHeiChanging;
	
	private boolean mStatic = false;
	
	private int mCurrMoveIndex = 0;
    BodyDef mBodyDef;
    Body mBody;   
    FixtureDef mFix;
	ACS1Primitive mPrim;
	
	public Obstacle(Vector2 center, float rad, String tex, float friction, boolean isStatic ){
		mInitPosition = new Vector2(center);
		mPrim = new ACS1Circle(center, rad, tex);
		// A kinematic body moves only by the velocities set on it and is not pushed by collisions.
		mPrim.CreatePhysicsShape(BodyDef.BodyType.KinematicBody );
        mBody = mPrim.GetPhysicsBody();
	     
	    Filter filter = new Filter();
	    filter.categoryBits = 0x0002;
        mPrim.GetPhysicsFixture().setFilterData(filter);
        
        mPrim.GetPhysicsFixture().setFriction(friction);
        mInitHeight = 2*rad;
        mInitWidth = 2*rad;
        mStatic = isStatic;
        
        // Hiding and then showing leaves the primitive in auto-draw set 3 with its physics body
        // active.
        SetVisible(false);
        SetVisible(true);
        
        mBody.setUserData(true);
	}
	public Obstacle(Vector2 center, float wid, float hei, String tex, float friction, boolean isStatic){

		mInitPosition = new Vector2(center);
		mPrim = new ACS1Rectangle(center, wid, hei, tex);
		mPrim.CreatePhysicsShape(BodyDef.BodyType.KinematicBody );
        mBody = mPrim.GetPhysicsBody();
	     
	    Filter filter = new Filter();
	    filter.categoryBits = 0x0002;
        mPrim.GetPhysicsFixture().setFilterData(filter);
        
        mPrim.GetPhysicsFixture().setFriction(friction);
        mInitHeight = hei;
        mInitWidth = wid;
        mBody = mPrim.GetPhysicsBody();
        mStatic = isStatic;
        
        SetVisible(false);
        SetVisible(true);
        
        mBody.setUserData(true);
	}
	public void SetWidChanging(boolean changing){
		mWidChanging = changing;
	}
	public void SetHeiChanging(boolean changing){
		mHeiChanging = changing;
	}
	
	public void SetChangeWidth(float min, float max, float speed){
		mMaxWidth = max;
		mMinWidth = min;
		mWidChangeAmmt = speed;
	}

	public void SetChangeHeight(float min, float max, float speed){
		mMaxHeight = max;
		mMinHeight = min;
		mHeiChangeAmmt = speed;
	}
	/**
	 * Starts the spin immediately by setting the angular velocity; UpdateRotation later checks the
	 * angle against min and max.
	 */
	public void SetRotates(float min, float max, float speed, boolean rebound){
		mRotating = true;
		mMinRotate = min;
		mMaxRotate = max;
	    mReboundRotate = rebound;
	    mRotateSpeed = speed;
   	    mPrim.SetAngularVelocity(mRotateSpeed);
	}
	public void SetMoving(boolean moving){
		mMoving = moving;
	}
	// Pass in points so that if SetMoving(true) is called, the obstacle will
	// "bounce" between the points on the point list.
	public void AddMovePoint(Vector2 center){
		if(mMovePoints == null)
     	    mMovePoints = new ArrayList<Vector2>(); 
	    mMovePoints.add(center);
	}
 	
	// Shows or hides the obstacle; showing it also activates its physics body.
	public void SetVisible(boolean isVis){
		if(!isVis){
	 		mPrim.RemoveFromAutoDrawSet();
		} else {
		    mPrim.AddToAutoDrawSet(3);
	 	    mBody.setActive( true );
 		}
	}
    public void DestroyBody(){
    	World.GetPhysicsWorld().destroyBody(mBody);
    }
    public void SetRotateAngle(float rotate){
    	mPrim.SetRotateAngle(rotate);
    	if(mInitRotation == -999.125f)
 		    mInitRotation = rotate;	
 	}
    public void SetWidth(float wid){
    	if(mInitWidth == -999.125f)
    	    mInitWidth = wid;
    	mPrim.SetWidth(wid);
    }
    public void SetHeight(float hei){
    	if(mInitHeight == -999.125f)
    	    mInitHeight = -hei;
    	mPrim.SetHeight(hei);
     }
	// Restores the initial position, rotation (0 when none was set) and size.
	public void Reset(){
        mPrim.SetCenter(mInitPosition);
        mPrim.SetRotateAngle(mInitRotation == -999.125f ? 0 : mInitRotation);
        mPrim.SetWidth(mInitWidth);
        mPrim.SetHeight(mInitHeight);
       	// The path restarts from the first move point, heading there from the initial position.
       	mCurrMoveIndex = 0;
       	mMoveVector = null;
	}
	/**
	 * Each frame runs movement, then rotation, then size; UpdateSize is a separate variant that is
	 * not called here.
	 */
	public void Update(){
  	        UpdateMovement();
 		    UpdateRotation();
 		    UpdateSizeChange();
	 }
	public void UpdateSizeChange(){
 		float wid = mPrim.GetWidth();
 		float hei = mPrim.GetHeight();
 		
 		if(mWidChanging){
 			// The new width is applied first and clamped afterwards: width 10, step 3 and max 12
 			// set 13, then 12, and the step becomes -3, so the primitive shrinks on the next
 			// frame.
 			mPrim.SetWidth(wid + mWidChangeAmmt);
 			if(mWidChangeAmmt + wid > mMaxWidth){
  			    mPrim.SetWidth(mMaxWidth);
				mWidChangeAmmt = -mWidChangeAmmt;
 			} else if(mWidChangeAmmt + wid < mMinWidth) { 
 			    mPrim.SetWidth(mMinWidth);
				mWidChangeAmmt = -mWidChangeAmmt;
			}
		}
		if(mHeiChanging){
 			mPrim.SetHeight(hei + mHeiChangeAmmt);
 			if(mHeiChangeAmmt + hei > mMaxHeight){
 				mPrim.SetHeight(mMaxHeight);
				mHeiChangeAmmt = -mHeiChangeAmmt;
 			} else if(mHeiChangeAmmt + hei < mMinHeight) { 
 				mPrim.SetHeight(mMinHeight);
				mHeiChangeAmmt = -mHeiChangeAmmt;
			}
		}
	}
	public void UpdateMovement(){

 	    // Runs only after SetMoving(true) and at least one added point; otherwise the velocity is
 	    // left unchanged.
 	    if(mMoving && mMovePoints != null && mMovePoints.size() > 0){
		    if(mMoveVector == null){
			    mMoveVector = new Vector2();
			    // On the first frame after a start or Reset, it aims from the current center at
			    // the current point and scales the unit direction by mSpeed*8, so a speed of 2
			    // gives 16.
			    mMoveVector.X = mMovePoints.get(mCurrMoveIndex).X - mPrim.GetCenter().X;
			    mMoveVector.Y = mMovePoints.get(mCurrMoveIndex).Y - mPrim.GetCenter().Y;
		    	mMoveVector.Normalize();
		        mMoveVector.multiplyGets(mSpeed * 8.0f);		        
		        mPrim.SetVelocity(mMoveVector);
		    }
		    
			// A point counts as reached within 3 units of the center.
			if(Vector2.Distance(mPrim.GetCenter(), mMovePoints.get(mCurrMoveIndex)) < 3.0f){
				// Reverses at either end: with 3 points the index goes 0, 1, 2, 1, 0, 1, and so
				// on.
				if(mCurrMoveIndex == mMovePoints.size()-1){
					mMoveIncrement = -1;
				} else if(mCurrMoveIndex == 0)
					mMoveIncrement = 1;
				
   			    // With a single point the index stays 0, so the obstacle keeps to that point.
   			    mCurrMoveIndex = (mCurrMoveIndex + mMoveIncrement) % mMovePoints.size();
	
			    mMoveVector = new Vector2();
			    mMoveVector.X = mMovePoints.get(mCurrMoveIndex).X - mPrim.GetCenter().X;
			    mMoveVector.Y = mMovePoints.get(mCurrMoveIndex).Y - mPrim.GetCenter().Y;
			    mMoveVector.Normalize();
		        mMoveVector.multiplyGets(mSpeed * 8.0f);		        
		        mPrim.SetVelocity(mMoveVector);
			}
	    }
	}
	public void UpdateRotation(){
 		float currRotate = mPrim.GetRotateAngle();
 		// Adding mRotateSpeed only tests whether the next step passes a limit; the angle itself
 		// moves by the angular velocity.
 		currRotate+=mRotateSpeed;
 		if(currRotate > mMaxRotate){
 			// Without rebound nothing happens at a limit. With max 90, speed 5 and angle 88 the
 			// sum is 93, so the angle is clamped to 90 and the speed becomes -5.
 			if(mReboundRotate){
	 			mPrim.SetRotateAngle(mMaxRotate);
	 			
	 			mRotateSpeed =-mRotateSpeed;
	 		    mPrim.SetAngularVelocity(mRotateSpeed);
 			}
  		} else if(currRotate < mMinRotate) { 
 			if(mReboundRotate){
  	  			mRotateSpeed =-mRotateSpeed;
 	 			mPrim.SetRotateAngle(mMinRotate);
 		 		mPrim.SetAngularVelocity(mRotateSpeed);
 			}
 		}
	}
	/**
	 * Unlike UpdateSizeChange, this uses the size returned by ChangeWidth/ChangeHeight and only
	 * flips direction without clamping, so the size may pass a limit by up to one step.
	 */
	public void UpdateSize(){
		if(mWidChanging){
			float size = mPrim.ChangeWidth(mWidChangeAmmt);
			if(size > mMaxWidth || size < mMinWidth)
 				mWidChangeAmmt = -mWidChangeAmmt;
		}
		if(mHeiChanging){
			float size = mPrim.ChangeHeight(mHeiChangeAmmt);
			if(size > mMaxHeight || size < mMinHeight)
 				mHeiChangeAmmt = -mHeiChangeAmmt;
		}
	}
	public void SetSpeed(float speed){
		mSpeed = speed;
	}
 }
