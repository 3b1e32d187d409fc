/*
 * Ties a game to Android by acting as both the OpenGL view and its renderer, with subclasses
 * supplying InitializeWorld, UpdateWorld and UpdateTouch. The constructor builds the shared static
 * managers and World state under mDrawHelperMutex, runs InitializeWorld, then starts a
 * LogicThread. Touch and key events from the UI are copied into pooled TouchInput objects and fed
 * to that thread, and ProcessInput later applies each one to World's touch fields. updateWorld
 * advances physics on a fixed-step accumulator and calls the game hooks, while onDrawFrame,
 * holding the same lock, rebuilds the projection when needed, clamps zoom and drag, and draws the
 * background and every registered primitive.
 */
package com.BrisaVio;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Primitive;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.AccelManager;
import com.BrisaVio.Internal.DBHelper;
import com.BrisaVio.Internal.DrawHelper;
import com.BrisaVio.Internal.DrawLayer;
import com.BrisaVio.Internal.SoundManager;
import com.BrisaVio.Internal.SpriteSheetManager;
import com.BrisaVio.Internal.TouchInput;
import com.BrisaVio.Internal.Vector2;

import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/*
 * This class provides a bridge between your game and the low level Android API
 * calls that handle rendering/input. 
 *
 */
public abstract class ACS1Base extends GLSurfaceView implements GLSurfaceView.Renderer 
//*******************************************************************************
{   
	public static enum ScreenOrientation { Horizontal, Vertical }
	
	public static enum TextAlignment { Left, Center, Right }
	
	public static enum BoundCollideStatus { CollideLeft , CollideRight, 
									        CollideBottom , CollideTop, 
									        InsideBound }
	
	public static enum ParticleTravelMode { Linear ,
                                            TransverseSine, 
                                            CompressionSine,
                                            VerticalSine,
                                            HorizontalSine,
                                            RandomDisplace }
	
	public static enum SpriteAnimateMode { AnimateForward, AnimateBackward, AnimateSwing }
	
	public static enum BlendingMode { Alpha , Additive }
	
	public static enum PrimitiveType { Circle , Rectangle, Polygon, Emitter, Particle }
	
	// this is the size of the queue input buffer... you can safely ignore it
	public static int INPUT_QUEUE_SIZE = 28;
	
	protected abstract void InitializeWorld();
	protected abstract void UpdateWorld();
	protected abstract void UpdateTouch();
	
	private static DBHelper mDBHelper;	
	private static TouchInput mTouchInput;
	private static AccelManager mAccelManager;
	private static Vibrator mVibrator;
	private static Activity mActivity;
	protected static Activity GetActivity()
	{
		return mActivity;
	}
    
	private static SpriteSheetManager mSpriteManager;
	
	/**
	 * Seconds of wall time not yet consumed by physics steps; updateWorld adds each frame's
	 * elapsed time and subtracts one step rate per step taken.
	 */
	protected double mTimeElapsed = 0.0D;

    private static boolean mBackHit = false;

    private static boolean mMenuHit = false;
    
    public static void DeleteTexture(String fileName)
    {
    	mDrawHelper.DeleteTexture(fileName);
    }
    
    public static void StartAccelerometer()
    {
    	mAccelManager.StartListening();
    }
    
    public static void StopAccelerometer()
    {
    	mAccelManager.StopListening();
    }
    
    // applies one queued input event to the world's touch state
    protected static void ProcessInput(TouchInput input)
	{
		//**************************************************/
		// finger 1
		boolean lastTouch1Up = false;
		if(World.mTouchAction == TouchInput.ACTION_TOUCH_UP) { lastTouch1Up = true; }
		// finger 2
		boolean lastTouch2Up = false;
		if(World.mTouchAction2 == TouchInput.ACTION_TOUCH_UP) { lastTouch2Up = true; }
		//**************************************************/
		
		// set actions
		World.mTouchAction = input.action;
		World.mTouchAction2 = input.action2;
		
		//**************************************************/
		// finger 1
		if(lastTouch1Up && World.mTouchAction == TouchInput.ACTION_TOUCH_UP) { World.mTouchAction = 10000; }
		// finger 2
		if(lastTouch2Up && World.mTouchAction2 == TouchInput.ACTION_TOUCH_UP) { World.mTouchAction2 = 10000; }		
		//**************************************************/
		
		World.mKeyCode = input.keyCode;		
		
		//***************************************************/
		// finger 1
		
		if(input.action == TouchInput.ACTION_TOUCH_DOWN)
		{
			World.mPressedDown = true;
		}
		else if(input.action == TouchInput.ACTION_TOUCH_UP )
		{
			World.mPressedDown = false;
		}
		
		// finger 2
		if(input.action2 == TouchInput.ACTION_TOUCH_DOWN)
		{
			World.mPressedDown2 = true;
		}
		else if(input.action2 == TouchInput.ACTION_TOUCH_UP )
		{
			World.mPressedDown2 = false;
		}
		//**************************************************/
		
		//**************************************************/
		if(World.BackButtonTapped() == false && World.MenuButtonTapped() == false)
		{
			// check for screen error, in case user drags finger off screen too fast...
			if(World.mPressedDown == true && input.action == TouchInput.ACTION_TOUCH_MOVE
			 && World.mTouchCoordinates.X != 0
			 && World.mTouchCoordinates.Y != 0) 
			{
				World.mNetDragX += Math.abs(DrawHelper.ScreenToWorldX(World.mTouchCoordinates.X) -
						DrawHelper.ScreenToWorldX(input.x));
    		
	    		World.mNetDragY += Math.abs(DrawHelper.ScreenToWorldY(World.mTouchCoordinates.Y) 
	    		-
				(DrawHelper.ScreenToWorldHeight(DrawHelper.mScreenH) 
	    				- DrawHelper.ScreenToWorldY(input.y)));    		
			}
			
			// Raw screen coordinates have their origin at the top, so Y is flipped to grow upward:
			// with mScreenH 800 and input.y 100, Y becomes 700. When activity and game orientation
			// differ, both axes are flipped and the width and height are swapped.
			if(World.GetActivityOrientationInt() == World.GetScreenOrientationInt())
			{
				// y is backwards
				World.mTouchCoordinates.Y = DrawHelper.mScreenH - (input.y);	
				
				// x is fine
				World.mTouchCoordinates.X = input.x;
				
				// y is backwards
				World.mTouchCoordinates2.Y = DrawHelper.mScreenH - (input.y2);	
				
				// x is fine
				World.mTouchCoordinates2.X = input.x2;
			}
			else
			{
				// y is backwards
				World.mTouchCoordinates.Y = DrawHelper.mScreenW - (input.y);	
				
				// x is backwards too
				World.mTouchCoordinates.X = DrawHelper.mScreenH - (input.x);
				
				// y is backwards
				World.mTouchCoordinates2.Y = DrawHelper.mScreenW - (input.y2);	
				
				// x is backwards too
				World.mTouchCoordinates2.X = DrawHelper.mScreenH - (input.x2);			
			}
			
			// The release point of each finger is kept after lift so game code can still read
			// where it ended.
			if(input.action == TouchInput.ACTION_TOUCH_UP)
			{		
				World.mLastTouchCoordinates.Clone(World.mTouchCoordinates);
			}
			
			if(input.action2 == TouchInput.ACTION_TOUCH_UP)
			{
				World.mLastTouchCoordinates2.Clone(World.mTouchCoordinates2);
			}
			
			if(TouchInput.multitouched == true)
			{ 
				World.mMultiTouching = true; 
			}
			else
			{ 
				World.mMultiTouching = false; 
			}
			
			World.SetTouchInfo();
		}
		World.mLastTouchType = input.action;		
		World.mLastTouchType2 = input.action2;
	}
    
    /**
     * Recycled input objects; each is given the queue, and take() blocks while the queue is empty,
     * so a burst of more than INPUT_QUEUE_SIZE unprocessed events makes the UI thread wait.
     */
    private ArrayBlockingQueue<TouchInput> mTouchPool;
	private void createTouchInputPool()
	{
		mTouchPool = new ArrayBlockingQueue<TouchInput>(INPUT_QUEUE_SIZE);
		for (int i = 0; i < INPUT_QUEUE_SIZE; i++)
		{
			mTouchPool.add(new TouchInput(mTouchPool));
		}
	}
			
    /**
     * mLogicThread.stop() runs before the database and audio are closed, and onResume reopens the
     * database before mLogicThread.start(), keeping that stop/close and open/start order.
     */
    @Override
    public void onPause()
    {
    	mLogicThread.stop();
    	PauseBackgroundAudio();
    	mAccelManager.StopListening();
    	mDBHelper.CloseDB();
    	mSoundManager.CloseAllAudio();
    	super.onPause();
    }
 
    @Override
    public void onResume()
    {
    	mDBHelper.OpenDB();    	
        mAccelManager.StartListening();
        mLogicThread.start();
        ResumeBackgroundAudio();
    	super.onResume();                
    }
    
    /**
     * Key presses go through the same pool and logic-thread queue as touches. The 16 ms sleep
     * throttles the UI thread, and returning true only for menu and back consumes those two keys
     * while every other key is left to the system.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
	{    	    	
    	try
		{
			TouchInput input = mTouchPool.take();
			input.useEvent(event);					
			mLogicThread.feedInput(input);
		}
		catch (InterruptedException e){}
		
		try
		{
			Thread.sleep(16);
		}
		catch(InterruptedException e) {}    		    	
		
		if(keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK ) 
    	{
    		return true;
    	}	
		
		return false;
	}
    
    /**
     * If the database helper does not exist yet, the request is remembered and carried out by the
     * constructor right after the helper is created.
     */
    public static void ClearSave()
    {
    	if(mDBHelper != null) { mDBHelper.deleteAll(); }
    	else { mClearDBOnInit = true; }
    }
    private static boolean mClearDBOnInit = false;
	
	/* handles touch input ...*/
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
    	
    	// A pinch gesture takes the whole event: drag, long-press and touch action are reset and
    	// nothing is queued.
    	if(World.mPinchZoomEnabled == true && World.PinchZoom(event) == true)
    	{
    		World.mTouchMove = false;
    		World.mDownTouch = false;
    		World.mLongPressTime = 0;
    		World.mTouchAction = -1;
    	}
    	else
    	{
    		// Any action other than ACTION_UP, including moves and down, counts as the finger
    		// moving; UP also resets the long-press timer.
    		if(event.getAction() == MotionEvent.ACTION_UP)
    		{
    			World.mTouchMove = false;
    			World.mLongPressTime = 0;
    		}
    		else
    		{
    			World.mTouchMove = true;		
    		}    	    	
    	
    		if(event.getAction() == MotionEvent.ACTION_DOWN)
    		{
    	    	World.mLongTouchStart = System.currentTimeMillis();
    		}

    		// The previous touch point is saved before new events are queued, so last and current
    		// coordinates differ until the queued input is applied.
    		World.mLastTouchCoordinates.Clone(World.mTouchCoordinates);		
    	
    		try 
    		{		
    			// process historical events    		
    			int hist = event.getHistorySize();    		
    			// Batched history samples are queued first, in index order, and the current sample
    			// last, so the logic thread receives the movement in the order it happened.
    			if (hist > 0) 
    			{    			
    				for (int i = 0; i < hist; i++) 
    				{    			
    					TouchInput input = mTouchPool.take();
    					input.useEventHistory(event, i);    		    	
        				mLogicThread.feedInput(input);
    				}    	      
    			}
    		
    			// process current event
    			TouchInput input = mTouchPool.take();
    			input.useEvent(event);    		    	
    			mLogicThread.feedInput(input);    		    	
    	
    		}
    		catch (InterruptedException e){}
    	
    		try
    		{
    			// A short sleep after each touch event limits how fast the UI thread can fill the
    			// pool.
    			Thread.sleep(20);
    		}
    		catch(InterruptedException e) {}
    	}
	    // Every touch event is reported as handled, including pinch gestures that queued nothing.
	    return true;
	}      
    
    // time_elapsed: nanoseconds since the last update, 0 on the first one
    protected void UpdateWorld(long time_elapsed) {  };
    
    // return the height of drawable area
    private static float GetHeight()
    {
    	return World.mWorldMax.Y - World.mWorldMin.Y;
    }
    
    // return the width of drawable area
    private static float GetWidth()
    {
    	return World.mWorldMax.X - World.mWorldMin.X;
    }
    
    // context representation
    static Context mContext;
    
    // logics thread
    static LogicThread mLogicThread;
    
	// gl representation
	static GL10 mGL;
    
    // true once the constructor has finished setting everything up
    private static boolean created = false;
        
    // these classes initialize and operate everything... 
    static DrawHelper mDrawHelper = null;
     
	/**
	 * Lock held by the constructor, onSurfaceCreated and onDrawFrame, so the draw table is not
	 * cleared or drawn while the world is still being set up.
	 */
	static Object mDrawHelperMutex = new Object();
    
    static SoundManager mSoundManager; 
    
    /**
     * mCurrentTime stays 0 until the physics branch of updateWorld seeds it; while it is 0 no
     * elapsed time is measured.
     */
    static long mCurrentTime;
    static long mNewTime;
    
    /**
     * Shows or hides the top status rectangle and its label together.
     */
    public static void SetTopEchoVisible(boolean isVisible)
    {
    	World.mTopEcho.SetVisible(isVisible);
    	World.mTopEcho.SetLabelShowing(isVisible);
    }
	
	public static void SetTopEchoColor(ACS1Color color)
	{
		World.mTopEcho.SetLabelColor(color);
	}
	
	public static void EchoToTopStatus(String input)
	{
		World.mTopEcho.SetLabel(input);
	}
	
	public static void SetBottomEchoVisible(boolean isVisible)
	{
		World.mBottomEcho.SetVisible(isVisible);
		World.mBottomEcho.SetLabelShowing(isVisible);
	}
	
	public static void SetBottomEchoColor(ACS1Color color)
	{
		World.mBottomEcho.SetLabelColor(color);
	}
	
	public static void EchoToBottomStatus(String input)
	{
		World.mBottomEcho.SetLabel(input);
	}

	/**
	 * Maps true to 0 and false to 1; IntegerToBoolean is its inverse, turning 0 into true and any
	 * other value into false.
	 */
	public static int BooleanToInteger(boolean b)
	{
		if(b == true) { return 0; }
		return 1;
	}
	
	public static boolean IntegerToBoolean(int i)
	{
		if(i == 0) { return true; }
		return false;
	}
    
    /**
     * Pulls mDragScreen back so zoomed content cannot be dragged past the world edges. Unrotated X
     * example: mMaxBoundPinch.X 800, zoom 1, correction 0, drag -50 and mWorldMaxX 800 give a
     * right edge at 750, so the drag grows by 50 to 0. The left check instead trims the drag until
     * drag plus camera equals the absolute zoom correction.
     */
    static void ClampDragZoom()
	{		
		if(World.mScreenOriChanged == false)
		{		
			// make sure user does not drag too far to the right...
			if(World.mMaxBoundPinch.X * World.mTotalZoom + World.mZoomXCorrection 
					+ mDragScreen.X < World.mWorldMaxX) 
			{ mDragScreen.X += World.mWorldMaxX - (World.mMaxBoundPinch.X * 
					World.mTotalZoom + World.mZoomXCorrection + mDragScreen.X); }
		
			// make sure user does not drag too far to the left...
			else if(mDragScreen.X + World.mCameraPosition.X > 
					Math.abs(World.mZoomXCorrection)) 
			{ 
				mDragScreen.X -= (mDragScreen.X + World.mCameraPosition.X -
						Math.abs(World.mZoomXCorrection)); }
		
			// With mStaticTopDrag set, the top limit is raised by 1.3 times the zoomed amount by
			// which the pinch bound exceeds the world top, allowing extra vertical travel.
			float topClamper = World.mWorldMaxY;
			if(World.mStaticTopDrag == true)
			{
				topClamper += 
						1.3F*(World.mMaxBoundPinch.Y - World.mWorldMaxY)*World.mTotalZoom;
			}
		
			// make sure user does not drag too far down...
			if(World.mMaxBoundPinch.Y * World.mTotalZoom + World.mZoomYCorrection 
					+ mDragScreen.Y < topClamper) 
			{ mDragScreen.Y += topClamper - (World.mMaxBoundPinch.Y * World.mTotalZoom + 
					World.mZoomYCorrection + mDragScreen.Y); }
    
			// make sure user does not drag too far up...
			else if(mDragScreen.Y + World.mCameraPosition.Y > 
						Math.abs(World.mZoomYCorrection)) 
			{ 
				mDragScreen.Y -= (mDragScreen.Y + World.mCameraPosition.Y - 
						Math.abs(World.mZoomYCorrection)); }
		}
		else
		{
			// When the screen orientation has changed, the X drag is checked against Y extents and
			// screen height, and the Y drag against X extents and screen width, since the axes are
			// swapped.
			if(World.WorldMax().Y * World.mTotalZoom + World.mZoomYCorrection + mDragScreen.X 
					< World.mMaxBoundPinch.X - World.mWorldMinX 
					&& World.mMaxBoundPinch.X - World.mCameraPosition.X <= World.mWorldMaxX) 
			{ 
				mDragScreen.X += World.mMaxBoundPinch.X - (DrawHelper.mScreenH * 
						World.mTotalZoom + World.mZoomYCorrection + mDragScreen.X); 
			}
			if(-(mDragScreen.X + World.mCameraPosition.X) >
					Math.abs(World.mZoomYCorrection)) 
			{ 
				mDragScreen.X += -(mDragScreen.X + World.mCameraPosition.X) - 
						Math.abs(World.mZoomYCorrection); 
			}
			
			if(World.WorldMax().X * World.mTotalZoom + World.mZoomXCorrection + mDragScreen.Y 
					< World.mMaxBoundPinch.Y - World.mWorldMinY 
					&& World.mMaxBoundPinch.Y - World.mCameraPosition.Y <= World.mWorldMaxY) 
			{ 
				mDragScreen.Y += World.mMaxBoundPinch.Y -
						(DrawHelper.mScreenW * World.mTotalZoom + World.mZoomXCorrection + 
								mDragScreen.Y); 
			}
			else if(mDragScreen.Y + World.mCameraPosition.Y > 
						Math.abs(World.mZoomXCorrection)) 
			{ 
				mDragScreen.Y -= (mDragScreen.Y + World.mCameraPosition.Y - 
						Math.abs(World.mZoomXCorrection)); 
			}
		}
	}
    
    /**
     * Pan offset from dragging; it is clamped here and applied as a translation when the
     * background and primitives are drawn.
     */
    static Vector2 mDragScreen;
    
	public ACS1Base(Context context, AttributeSet set)
	{
		super(context, set);
		// Everything below runs under the draw lock, so onSurfaceCreated and onDrawFrame wait
		// until setup, InitializeWorld included, has finished.
		synchronized(mDrawHelperMutex)
		{
			// required to enable on input widget...
			setRenderer(this);
			requestFocus();
		    
			// get current activity
			mActivity = InitHelper.smActivity;

			// instantiate sprite manager
			mSpriteManager = new SpriteSheetManager();
			
			World.mZoomPoint = new Vector2();
			
			mDragScreen = new Vector2();
			
			// an orientation value of 2 is treated as 0
			World.mActivityOrientation = InitHelper.smOrient;
			if(World.mActivityOrientation == 2) 
			{ World.mActivityOrientation = 0; }
		
			// notify context
			mContext = getContext();
			            
			// set out world coordinates
			World.mWorldMax = new Vector2();
			World.mWorldMin = new Vector2();            
        
			// set up screen dimensions
			World.mAspect = InitHelper.smAspect;
			// okay to clone because we know World projected coordinates are the same...
			World.mMaxBoundPinch = new Vector2(World.mWorldMax);
			World.mMinBoundPinch = new Vector2(World.mWorldMin);
        
			World.SetWorldCoordinates(World.mWorldMin, InitHelper.smWidth);
            
			// set camera
			World.mCameraPosition = new Vector2();
        
			// for sound
			mSoundManager = new SoundManager();
        
			// setup audio manager
			mSoundManager.SetupContext(mContext);       
        
			// setup drawing system
			mDrawHelper = new DrawHelper((int) World.mWorldMax.X, (int) World.mWorldMax.Y);       
			// set this in drawlayer
			DrawLayer.SetDrawHelper(mDrawHelper);
        
			World.mCameraVelocity = new Vector2();

			mVibrator = InitHelper.smVibrator;
        
			// setup accelerometer
			mAccelManager = new AccelManager(mContext);
        
			// The status labels sit one twentieth of the world width in from the left and one
			// twentieth of the height in from the top or bottom. In a 0..800 by 0..480 world, the
			// top one is at (40, 456) and the bottom one at (40, 24).
			World.mTopEcho = new ACS1Rectangle(
					new Vector2(World.mWorldMin.X + (GetWidth()/20), 
							World.mWorldMax.Y - (GetHeight()/20)),0 ,0 ); 
        
			World.mBottomEcho = new ACS1Rectangle(
					new Vector2(World.mWorldMin.X + (GetWidth()/20),
							World.mWorldMin.Y + (GetHeight()/20)),0 ,0 );            
        
			World.mTopEcho.SetLabelAlignment(TextAlignment.Left);
			World.mBottomEcho.SetLabelAlignment(TextAlignment.Left);
        
			World.mTopEcho.SetAsUIPrimitive(true);
			World.mBottomEcho.SetAsUIPrimitive(true);
        
			// Label size scales with world width: a world max X of 800 gives 20.
			World.mTopEcho.SetLabelSize(World.mWorldMaxX / 40.0F);
			World.mBottomEcho.SetLabelSize(World.mWorldMaxX / 40.0F);
        
		World.mBackgroundTexture = new ACS1Rectangle(new Vector2(),0,0);
		World.mBackgroundTexture.SetColor(ACS1Color.Black);
		// The background is drawn on its own in onDrawFrame, so it is kept out of the automatic
		// draw set.
		World.mBackgroundTexture.RemoveFromAutoDrawSet();
			
		World.mCurrOrientation = World.mActivityOrientation;
		
		World.mScreenOriChanged = false;
			
		// set the static draw helper value so all our classes can draw textures
		World.smDrawHelper = mDrawHelper;
			
		// set sound manager so static methods can be used
		World.smSoundManager = mSoundManager; 
		
		mCurrentTime = 0;
		
		// create fonts
        FontTexSizes.CreateFonts();           			
        
        // let the game build its world
        InitializeWorld();
        
        // create database
        if(mDBHelper == null)
        {
        	mDBHelper = new DBHelper(mContext);
            // generate our records database
            mDBHelper.OpenDB();
        }
        
        if(mClearDBOnInit == true) { mDBHelper.deleteAll(); }
        
        // get the width and height of our screen...
        World.mLastScaleDimensions = new Vector2(DrawHelper.mScreenW, DrawHelper.mScreenH);            
        World.mWorldZoomedDimensions = new Vector2(World.mLastScaleDimensions);
        
        World.mTouchCoordinates = new Vector2();
        World.mLastTouchCoordinates = new Vector2();
        
        World.mTouchCoordinates2 = new Vector2();
        World.mLastTouchCoordinates2 = new Vector2();
        
        mDrawHelper.SetActivityOrientation(World.mActivityOrientation);
        ACS1Primitive.SetActivityOrient(World.mActivityOrientation);
        ACS1Primitive.SetGameOrient(World.mCurrOrientation);
        
        // create input pool
        createTouchInputPool();
        
        // The logic thread is started only after every field it may touch has been created.
        created = true;
        
        mLogicThread = new LogicThread(this);
        mLogicThread.mThread.start();
		}
	}
	
	private boolean mMenuHitInit = false;
	private boolean mBackHitInit = false;
	private static Random mRandom = new Random();
	
	public static LogicThread GetLogicThread()
	{
		return mLogicThread;
	}
	
	public static void Vibrate(int milliseconds)
	{
		mVibrator.vibrate(milliseconds);
	}
	public static void Vibrate(long[] milliseconds)
	{
		// -1 means the pattern is played once
		mVibrator.vibrate(milliseconds,-1);
	}
	
	/**
	 * In landscape (screen wider than tall) the sensor's X and Y axes are swapped, with one
	 * negated, so returned velocities follow the screen rather than the device.
	 */
	public static float GetAccelerometerVelocityX() 
	{
		if(DrawHelper.mScreenW > DrawHelper.mScreenH)
		{
			return mAccelManager.GetVelocityY();
		}
		return -mAccelManager.GetVelocityX(); 
	}
	
	public static float GetAccelerometerVelocityY()
	{
		if(DrawHelper.mScreenW > DrawHelper.mScreenH)
		{
			return -mAccelManager.GetVelocityX();
		}
		return -mAccelManager.GetVelocityY();
	}
	
	public static float GetAccelerometerVelocityZ()
	{
		return mAccelManager.GetVelocityZ();
	}
	
	public static boolean IsAccelerometerSupported()
	{
		return mAccelManager.isSupported();		
	}
	
	// play sound by clip name for once... sounds must be saved into res->raw -> *.mp3 or *.wav
	public static void PlayACue(String raw_mp3_filename)
	{
		mSoundManager.PlayACue(raw_mp3_filename);
	}
	
	public static void StopACue(String raw_mp3_filename)
	{
		mSoundManager.StopACue(raw_mp3_filename);
	}
	
	public static void PlayACue(String raw_mp3_filename , float percentageVolume)
	{
		mSoundManager.PlayACue(raw_mp3_filename , percentageVolume);
	}

	// play sound in background ...
	public static void PlayBackgroundAudio(String raw_mp3_filename, float percentageVolume)
	{
		mSoundManager.PlayBackgroundAudio(raw_mp3_filename, percentageVolume);
	}
	
	public static String GetBackgroundAudio()
	{
		return mSoundManager.GetBackgroundAudio();
	}

	public static void PauseBackgroundAudio()
	{
		mSoundManager.PauseBackgroundAudio();
	}

	public static void ResumeBackgroundAudio()
	{
		mSoundManager.ResumeBackgroundAudio();
	}

	public static boolean BackgroundAudioPlaying()
	{
		return mSoundManager.BackgroundIsPlaying();
	}

	public static void ChangeVolumeBackgroundAudio(float percentageVolume)
	{
		mSoundManager.ChangeVolumeBackgroundAudio(percentageVolume);
	}
	
	public static void RemoveAllFromDrawSet()
	{
		mDrawHelper.RemoveAllFromSet();
	}
	
	public static float RandomFloat()
	{
		return (float)mRandom.nextDouble();
	}
	
	/**
	 * Scales a value in [0, 1) to [0, max_value).
	 */
	public static float RandomFloat(float max_value)
	{
		return RandomFloat()*max_value;
	}
	
	/**
	 * Maps [0, 1) onto [min, max): with min 2 and max 5, a draw of 0.5 gives 3.5.
	 */
	public static float RandomFloat(float min, float max)
	{
		float delta = max - min;
		return RandomFloat()*delta + min;
	}
	
	public static int RandomInt()
	{
		return mRandom.nextInt();
	}
	
	public static int RandomInt(int max_value)
	{
		// java.util.Random.nextInt throws IllegalArgumentException unless max_value is positive.
		return mRandom.nextInt(max_value);
	}
	
	public static int RandomInt(int min, int max)
	{
		// Truncation keeps the result in min up to max - 1 when max > min: min 3 and max 7 give 3
		// to 6, never 7.
		return (int)(Math.random()*(max - min)) + min;
	}
	
	// for storing game settings...
	public void SetGameDatabase(DBHelper db)
	{
		mDBHelper = db;
	}
    
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{    	    
		// The draw helper receives the new GL context first, before any state is set on it.
		mDrawHelper.setupGL(gl, mContext);
                   
		// enable texture mapping
		gl.glEnable(GL10.GL_TEXTURE_2D);

		// set color to black when clearing screen
		gl.glClearColor(0, 0, 0, 0.5f);
      
		// nearest z is 1.0
		gl.glClearDepthf(1.0f);
      
		// enable blending
		gl.glEnable(GL10.GL_BLEND);
    
		gl.glDisable(GL10.GL_DEPTH_TEST);

		// disable specular and emmisive flags because we are a 2D app
		gl.glDisable(GL10.GL_LIGHTING);
                 
		// Set up alpha blending
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
                 
		// The context is kept statically so onSurfaceChanged, onDrawFrame and DrawLayer can issue
		// calls on it.
		mGL = gl;
		
		DrawLayer.mGL = mGL;

		mGL.glScalef(1.0F, 1.0F, 0.0F);            

		// Clearing the draw helper table under the lock keeps it from changing while the
		// constructor or a frame is using it.
		synchronized(mDrawHelperMutex)
		{
			mDrawHelper.ClearTable();
		}
    }
	
	/**
	 * Set by onSurfaceChanged and consumed by the next onDrawFrame, which rebuilds the projection
	 * once and clears it.
	 */
	static boolean mWorldNeedsScale = false;
  
	// these methods handle output of all OpenGL routines
	@Override
    public void onSurfaceChanged(GL10 gl, int w, int h)
	{ 
		// tell GPU to render our screen ...
		gl.glViewport(0, 0, w, h);
      
		// set up matrix for camera control + zoom functionality
		// model is camera based
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// mGL was stored by onSurfaceCreated, which GLSurfaceView calls before this method.
		mGL.glScalef(1.0F, 1.0F, 0.0F);        	
		mWorldNeedsScale = true;
    }
	
	@Override
    public void onDrawFrame(GL10 gl)
	{    	    	 
		synchronized(mDrawHelperMutex)
		{  
			// check if user wants FPS output           
			if(World.mOutputFPS == true)
			{
				World.outputFPS();
			}   
        
			// check if user wants screenshot
			if(World.mScreenShotNeeded == true)
			{
				World.SavePNG();
				World.mScreenShotTaken = true;
				World.mScreenShotNeeded = false;
			}        
        
			if(mWorldNeedsScale == true)
			{
				mGL.glMatrixMode(GL10.GL_PROJECTION);
				mGL.glLoadIdentity();
								
				// Each shift is the negative reciprocal of the world's midpoint on that axis,
				// applied after scaling.
				float shiftX = -1.0f/(World.WorldMin().X + (World.WorldMax().X - World.WorldMin().X)/2);
				float shiftY = -1.0f/(World.WorldMin().Y + (World.WorldMax().Y - World.WorldMin().Y)/2);
        	
				// Translating by -1 and then scaling by 2 over the world extent maps the world
				// onto the -1..1 clip range. With an extent of 480, world 0 maps to -1 and world
				// 240 to 0, before the small shift.
				mGL.glTranslatef(-1, -1 ,0);        	        	        	
  
				if(World.mActivityOrientation == World.mCurrOrientation) 
				{
					mGL.glScalef(2.0f/(World.WorldMax().X - World.WorldMin().X), 
							2.0f/(World.WorldMax().Y - World.WorldMin().Y), 0.0f);            		
					mGL.glTranslatef(shiftX, shiftY, 0.0F);
				}
				else
				{
					// When the game orientation differs from the activity's, the extents and
					// shifts swap axes to match the rotated screen.
					mGL.glScalef(2.0f/(World.WorldMax().Y - World.WorldMin().Y), 
							2.0f/(World.WorldMax().X - World.WorldMin().X), 0.0f);            		
					mGL.glTranslatef(shiftY, shiftX, 0.0F);
				}
            
				mGL.glMatrixMode(GL10.GL_MODELVIEW);
				
				mWorldNeedsScale = false;
			}
        
			// The model-view matrix is reset each frame, so camera and zoom transforms are never
			// stacked across frames.
			mGL.glLoadIdentity();
       
        
			if(World.mChangeWorldSize == true)
			{
				GLU.gluOrtho2D(mGL, World.mWorldMinX, World.mWorldMaxX,-World.mWorldMinY, -World.mWorldMaxY);
				mGL.glViewport(World.mWorldMinX, World.mWorldMaxX, -World.mWorldMinY, -World.mWorldMaxY);
				World.mChangeWorldSize = false;
			}
        
			if(World.mBgColorChanged == true)
			{
				// The world color channels are 0..255, so they are divided by 255 for GL's 0..1
				// range.
				mGL.glClearColor(World.mBgColor.R/255.0F,World.mBgColor.G/255.0F, 
						World.mBgColor.B/255.0F, 0.0F);
				World.mBgColorChanged = false;
			}
        
			mGL.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
			// Zooming in takes priority; zoom out is applied only when zoom in is not requested,
			// and both centre on mZoomPoint.
			if(World.mScaleUp == true) 
			{ World.ZoomIn(World.mZoomPoint.X,World.mZoomPoint.Y); }
			else if(World.mScaleDown == true) 
			{ World.ZoomOut(World.mZoomPoint.X,World.mZoomPoint.Y); }
        
			ClampDragZoom();

			ClampDragZoom();
        
			World.PinchZoomWorldClamp();  
        
			// draw background if it's enabled
			if (World.mBGShowing == true)
			{
				// Pushing and popping keeps the background's correction, drag and zoom transforms
				// from reaching the primitives drawn afterwards.
				mGL.glPushMatrix();
            
				// Reset the Modelview Matrix
				mGL.glLoadIdentity();            	            	
            	            
				if (World.mBackgroundTexture != null)
				{
					// Zoom corrections are swapped when the screen orientation has changed,
					// matching the swapped axes used in ClampDragZoom.
					if(World.mScreenOriChanged == false)
					{
						mGL.glTranslatef(World.mZoomXCorrection,
								World.mZoomYCorrection, 0);
               
					}
					else
					{
						mGL.glTranslatef(World.mZoomYCorrection, 
								World.mZoomXCorrection, 0);
					}
            	            	
					mGL.glTranslatef(mDragScreen.X,mDragScreen.Y, 0.0F);
					mGL.glScalef(World.mTotalZoom, World.mTotalZoom, 0.0f);	
					 
					// A failing background draw is printed and skipped so the rest of the frame
					// still renders.
					try
					{
						World.mBackgroundTexture.draw();            
            	            
					}
					catch (Exception e)
					{
						e.printStackTrace();
				}
           }
            
            mGL.glPopMatrix();
        }
        
        // The camera moves by its velocity once per drawn frame, so camera speed depends on frame
        // rate.
        World.mCameraPosition.plusGets(World.mCameraVelocity);        
        
        // reset the draw color to opaque white
        mGL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			// auto draw all objects within drawhelper table...
			try
			{
				if(World.mScreenOriChanged == false)
				{
					mDrawHelper.DrawAll(World.mTotalZoom, World.mCameraPosition,
						mDragScreen, World.mZoomXCorrection, 
						World.mZoomYCorrection);
				}
				else
				{
					// As with the background, the X and Y zoom corrections are passed swapped when
					// the orientation has changed.
					mDrawHelper.DrawAll(World.mTotalZoom, World.mCameraPosition,
						mDragScreen, World.mZoomYCorrection, 
						World.mZoomXCorrection);
				}
			}
			catch (Exception e) 
			{ 
				e.printStackTrace();
			}
		}
    }
    
    /**
     * Called immediately before every physics step, so it can run several times in one update when
     * the accumulator catches up.
     */
    public void OnPhysicsTimeStep() {}
   	
    protected void updateWorld()
    { 
    	// Primitive movement stops while paused, but physics stepping and the game update below
    	// still run.
    	if(World.mPaused == false) { mDrawHelper.TravelAll(); }
    	    	    	
    	// patch for froyo bug ...
    	mSoundManager.FroyoPatch();    	
    					
		// A pending menu or back press becomes the visible hit flag for this update only; both
		// flags are cleared at the end of the method.
		if(mMenuHitInit == true) 
		{
			mMenuHit = true;
			mMenuHitInit = false;
		}
		if(mBackHitInit == true)
		{
			mBackHit = true;
			mBackHitInit = false;
		}
		
		long elapsedNanos;
		
		elapsedNanos = 0;
	    
		// Elapsed time is measured from the previous update: 16,666,667 ns adds about 0.0167 s to
		// mTimeElapsed.
		if(mCurrentTime != 0)
		{ 
			mNewTime = System.nanoTime();
			elapsedNanos = mNewTime - mCurrentTime;
			mTimeElapsed += (mNewTime - mCurrentTime)/1000000000.0D;	
			mCurrentTime = mNewTime;
		}				
		
		long time = System.nanoTime();
		
		// world physics is optional
		if(World.GetPhysicsWorld() != null)
		{
			// The normal path needs a running timer and no screenshot since the last update;
			// otherwise the else branch takes one plain step and restarts timing.
			if(mCurrentTime != 0 && World.mScreenShotTaken == false)
			{
				// In emulator-debug mode the world advances exactly 1/30 s per update, regardless
				// of elapsed time.
				if(mPhysicsEmulatorDebug == true)
				{
					OnPhysicsTimeStep();
					// fixed step of 1/30 second
					World.GetPhysicsWorld().step(1/30f,
						World.mVeloIterations, World.mPosIterations);
				}
				else
				{		
					float timeStep = World.mBox2dStepRate;
					int maxSteps = World.GetMaxBox2dSteps();
    		   	  
					// If less than one step of time has built up, one step is still taken but
					// nothing is subtracted, so the accumulator keeps growing.
					if(mTimeElapsed < timeStep)
					{
						OnPhysicsTimeStep();
	        		  
						World.GetPhysicsWorld().step(timeStep, 
								World.mVeloIterations, World.mPosIterations);
					}
					else
					{
						// Fixed-step catch-up: with a step rate of 1/60 s and 0.05 s accumulated,
						// three steps run and leave almost nothing. GetMaxBox2dSteps caps the
						// loop, and any remainder carries into the next update.
						while(mTimeElapsed >= timeStep && maxSteps != 0) // one fixed time step at a time
						{
							OnPhysicsTimeStep();
	          		  
							World.GetPhysicsWorld().step(timeStep, 
									World.mVeloIterations, World.mPosIterations);
	            
							mTimeElapsed -= timeStep;
	            		
							--maxSteps;
						}     	
					}
				}
			} 
			else
			{
				OnPhysicsTimeStep();
        	
				// First update, or the update after a screenshot: one step with fixed iteration
				// counts, then the timer is seeded from the time read before stepping.
				World.GetPhysicsWorld().step(World.mBox2dStepRate, 10, 7);
        	
				// reset system, big update made in between screen shot
				mCurrentTime = time;
        	
				World.mScreenShotTaken = false;	
			}
		}
		
		// update our world
		UpdateWorld();		
		UpdateWorld(elapsedNanos);			
		// The touch action is reset before queued input is applied, so a stale action does not
		// carry into this update unless a new event overwrites it.
		World.mTouchAction = 1000;
		mLogicThread.processInput();
		// A change to the back-button setting takes effect here, between updates, rather than when
		// it is requested.
		if(World.mBackButtonEnabledChange == true)
		{
			World.mBackButtonEnabledChange = false;
			World.mBackButtonEnabled = World.mSetBackButtonEnabled;
		}
		
		if (World.mTouchMove == true 
			&& World.mLastTouchCoordinates.X < World.mTouchCoordinates.X 
			+ 8/World.mTotalZoom && 
			World.mLastTouchCoordinates.X > World.mTouchCoordinates.X - 8/
			World.mTotalZoom
			&& World.mLastTouchCoordinates.Y < World.mTouchCoordinates.Y + 8/
			World.mTotalZoom
			&& World.mLastTouchCoordinates.Y > World.mTouchCoordinates.Y - 8/
			World.mTotalZoom)
		{ 
		}
		
		mBackHit = false;
		mMenuHit = false;
    } 
	
	public static boolean mPhysicsEmulatorDebug = false;
	
}
