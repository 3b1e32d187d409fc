package com.BrisaVio;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Primitive;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.DrawHelper;
import com.BrisaVio.Internal.SoundManager;
import com.BrisaVio.Internal.TouchInput;
import com.BrisaVio.Internal.Vector2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 *	World
 *
 * The World class contains static data and functions that allow the user of the
 * library to define the dimensions of the game space, and provide flags and data 
 * that correspond to the user's game device's input. It also provides an interface to
 * get key Box2d information so they can utilize the Box2d libraries directly.
 * 
 *
 */
public class World {

	public static String AppName = "Games";

	static DrawHelper           smDrawHelper;
	static SoundManager         smSoundManager;

	static com.badlogic.gdx.physics.box2d.World mPhysicsWorld;
	

	//World Dimensions
	protected static Vector2          mWorldMin;
	protected static Vector2          mWorldMax;
	protected static Vector2          mTouchWorldLoc;

	static float                 mAspect;

	static int                   mWorldMinX, mWorldMinY, mWorldMaxX, mWorldMaxY;

	static long                  frames;
	static long                  startTime;

	static Vector2 mCameraPosition, mCameraVelocity;
	static ACS1Color mBgColor;

	static ACS1Rectangle mBackgroundTexture;
	static ACS1Rectangle mTopEcho, mBottomEcho;

	public static boolean        mIsWallpaper;

	static boolean               mDrawByY = false;
	static boolean               mPaused = false;
	static boolean               mBGShowing = true;

	static boolean               mDrag = false;

	static float                 mTotalZoom = 1, mZoomXCorrection, mZoomYCorrection;
	static boolean               mPinchZoomEnabled = true, mScaleDown, mScaleUp;
	static float                 mPinchZoomMin = 1, mPinchZoomMax = 3, mPinchZoomSpeed = 0.07f;
	static Vector2            mZoomPoint;
	static boolean               mPinchZooming, mFingerTwoDown, mFingerOneDown;
	static Vector2               mMaxBoundPinch, mMinBoundPinch, mWorldZoomedDimensions, mLastScaleDimensions;
	static boolean               mDragZoomed = false, mClampMinX, mClampMaxX, mClampMinY, mClampMaxY;
	static int 					 mDragDistance, mTotalDragDistance;
	static float 				 mZoomDist, mLastScaleDiff;
	private static float         currDiff;

	static int                   mLongPressTime = 0;
	static boolean               mPressedDown = false, mPressedDown2 = false, mMultiTouching = false, mTouchMove, mDownTouch;
	static long                  mLongTouchStart;
	
	static boolean               mScreenShotNeeded = false;
	public static boolean        mScreenShotTaken;


	static int                   mTouchAction = -1, mTouchAction2 = -1, mKeyCode;
	static float                 mNetDragY, mNetDragX;
	static Vector2            mTouchCoordinates, mTouchCoordinates2;
	static Vector2            mLastTouchCoordinates, mLastTouchCoordinates2;

	static long                  mLastTouchUp = 0;

	static boolean               mBgColorChanged = false;

	static boolean               mScreenOriChanged = false;
	static int 				     mCurrOrientation, mActivityOrientation;
	static boolean               mChangeWorldSize = false;
	private static int           mUpdateSpeed = 1;
	static boolean 				 mOutputFPS = false;
	static float 				 mBox2dStepRate = 1/60f;
	private static int 			 mMaxSteps = 2; 

	final int TicksInASecond;

	static int                   mVeloIterations = 10, mPosIterations = 10;
	public static float          PIXEL_TO_METER_RATIO = 32.0F;
	private static boolean       mBox2dLibLoaded = false;
	static int					 mLastTouchType = -1, mLastTouchType2 = -1;
	
	
	public static boolean mStaticTopDrag =false;

	private static boolean       mSoundOn = true;
	private static boolean 		 mCustomPixelMeterRatio = false;
	
	public static boolean 	 	 mBackButtonEnabled = true;
	static boolean               mSetBackButtonEnabled = true, mBackButtonEnabledChange = false;


	public World(){		
		// Instance field, set only here to 60; everything else in the class is static.
		TicksInASecond = 60;
	}

	/**
	 * Prints the number of frames drawn in the last second to standard output, prefixed with "Lag Testfps".
	 */
	protected static void outputFPS(){
		frames++;
		// 1000000000 ns is one second; the count restarts after each print.
		if (System.nanoTime() - startTime > 1000000000 ) {

			System.out.println("Lag Testfps: " + frames);
			startTime = System.nanoTime();						   
			frames = 0;
		}
	}

	/**
	 * Set the back button to enabled or disabled.
	 * @param enabled Toggle to enable or disable the back button
	 */
	public static void SetBackButtonEnabled(boolean enabled){
		// Only records the request. mBackButtonEnabled stays unchanged here, so
		// GetBackButtonEnabled returns the old value until the pending change is applied.
		mBackButtonEnabledChange = true;
		mSetBackButtonEnabled = enabled;

	}

	/**
	 * Get the status of the back enabled button.
	 * @return Status of the back enabled button
	 */
	public static boolean GetBackButtonEnabled(){
		return mBackButtonEnabled;
	}

	/**
	 * Set the sound to enabled or disabled.
	 * @param isEnabled Toggle to enable or disable the sound
	 */
	public static void SetSoundEnabled(boolean isEnabled) {
		mSoundOn = isEnabled;
		// Disabling pauses background audio at once; enabling does not resume it.
		if(!isEnabled)
			ACS1Base.PauseBackgroundAudio();
	}

	/**
	 * Get the status of the sound enabled button.
	 * @return Status of the sound enabled button
	 */
	public static boolean SoundEnabled() {
		return mSoundOn;
	}

	/**
	 * Set to allow outputting the fps or not
	 * @param toOutput Toggle fps output
	 */
	public static void SetOutputtingFPS(boolean toOutput){
		mOutputFPS = toOutput;
	}

	/**
	 * Creates the Box2d Physics world. Use this to create a Box2d Physics world with the 
	 * information provided from the user. The Physics world can be manipulated directly by the
	 * user.
	 * 
	 * @param gravity A vector that represents the direction and strength of the world's gravity.
	 * @param doSleep Sets the doSleep flag for all objects in the world
	 */
	public static void CreatePhysicsWorld(Vector2 gravity, boolean doSleep){
		// The native library is loaded once per process; later calls only create a new world.
		if(!mBox2dLibLoaded){
			System.loadLibrary("box2d");
		}
		mBox2dLibLoaded = true;
		mPhysicsWorld = new com.badlogic.gdx.physics.box2d.World(gravity, doSleep);
		mPhysicsWorld.setContinuousPhysics(true);
		// A ratio from SetPixelToMeterRatio is kept. Otherwise the ratio becomes 6% of the world
		// width, so a world 800 wide gives 48 units per meter. This needs the world coordinates
		// set first.
		if(!mCustomPixelMeterRatio){
			PIXEL_TO_METER_RATIO = WorldWidth() * .06f ;
		}
	}
	
	/**
	 * Get the physics world that was created in CreatePhysicsWorld
	 * @return Box2d Physics World
	 */
	public static com.badlogic.gdx.physics.box2d.World GetPhysicsWorld(){
		return mPhysicsWorld;
	}

	
	/**
	 * Destroys the box2d physics world. Don't call this function unless you need to completely destroy
	 * and recreate the box2d physics world before the system destroys it.
	 */
	public static void DestroyPhysicsWorld(){
		// The null check makes a second call harmless; GetPhysicsWorld returns null afterwards.
		if(mPhysicsWorld != null){
			mPhysicsWorld.dispose();
			mPhysicsWorld = null;
		}
	}

	/**
	 * Set the javaobject pixels size for each b2dObject side. EX: PIXEL_TO_METER_RATIO = 8 
	 * means when an ACS1Rectangle of size 8 is converted it will produce a Box2d rectangle 
	 * with the values of .125 by .125
	 * @param num Ratio between pixels and meters
	 */
	public static void SetPixelToMeterRatio(float num){
		PIXEL_TO_METER_RATIO = num;	
		// Marks the ratio as custom so CreatePhysicsWorld will not override it.
		mCustomPixelMeterRatio = true;
	}

	/**
	 *Returns current PixelToMeterRatio
	 * @return PIXEL_TO_METER_RATIO
	 */
	public static float GetPixelToMeterRatio(){
		return PIXEL_TO_METER_RATIO;	
	}

	/**
	 * Tells the draw helper to draw the given layer by y values or not.
	 * @param toDraw Whether or not to draw by Y values	
	 * @param layerNumber Layer to apply the setting to
	 */
	public static void SetDrawByYValue(boolean toDraw, int layerNumber){
		ACS1Base.mDrawHelper.SetDrawByY(toDraw, layerNumber);
	}
	
	/**
	 * Set layer zero to draw by Y value
	 * @param toDraw Whether or not to draw by Y values
	 */
	public static void SetDrawByYValue(boolean toDraw) {
		ACS1Base.mDrawHelper.SetDrawByY(toDraw, 0);

	}

	/**
	 * Sets the location of the camera.
	 * @param X New X location of the camera
	 * @param Y New Y location of the camera
	 */
	public static void SetCameraPosition(float X, float Y){
		mCameraPosition.X = X;
		mCameraPosition.Y = Y;
	}

	/**
	 * Returns the camera position
	 * 
	 * @return A new vector holding the negated mCameraPosition
	 */
	public static Vector2 GetCameraPosition(){
		// The stored value is negated before it is returned, as in GetCameraPositionX and
		// GetCameraPositionY.
		return new Vector2(-mCameraPosition.X, -mCameraPosition.Y);
	}

	/**
	 * Sets the camera velocity. The given vector is negated in place before it is copied.
	 * @param velocity New velocity of the camera.
	 */
	public static void SetCameraVelocity(Vector2 velocity){
		// The caller's vector is negated in place, so passing the same vector twice flips it back.
		velocity.X = -velocity.X;
		velocity.Y = -velocity.Y;
		mCameraVelocity.Clone(velocity);
	}


	/**
	 * Returns the current camera velocity.
	 * @return mCameraVelocity
	 */
	public static Vector2 GetCameraVelocity(){
		return mCameraVelocity;
	}

	/**
	 * Gets the X value of the mCameraVelocity
	 * @return mCameraVelocity.X
	 */
	public static float GetCameraVelocityX(){
		return mCameraVelocity.X;
	}

	/**
	 * Gets the Y value of the mCameraVelocity
	 * @return mCameraVelocity.Y
	 */
	public static float GetCameraVelocityY(){
		return mCameraVelocity.Y;
	}

	/**
	 * Gets the X value of the camera position
	 * @return -mCameraPosition.X
	 */
	public static float GetCameraPositionX(){
		return -mCameraPosition.X;
	}

	/**
	 * Gets the Y value of the camera position
	 * @return -mCameraPosition.Y
	 */
	public static float GetCameraPositionY(){
		return -mCameraPosition.Y;
	}	

	/**
	 * Set the ACS1Color of the background of the ACS1Base
	 * @param  color New background color.
	 * 
	 */
	public static void SetBackgroundColor(ACS1Color color){
		// Created on first use; later calls reuse the same instance.
		if(mBgColor == null){
			mBgColor = new ACS1Color(color);
		} else {
			mBgColor.SetColor(color);	
		}
		if(mBackgroundTexture != null){
			mBackgroundTexture.SetColor(color);
		}
		mBgColorChanged = true;
	}

	/**
	 * Sets a pause flag that can be tested to see if the system should be paused. By 
	 * default this does nothing.
	 */
	public static void PauseTravelling(boolean isPaused){
		mPaused = isPaused;
	}

	/**
	 * True if there are two fingers touched to the screen at the same time, false if only one
	 *@return True if two fingers touch the device, false otherwise.
	 */
	public static boolean IsMultitouched(){
		return mMultiTouching;	
	}

	/**
	 * Set world coordinates using an arbitrary left/bottom point and a width. The world max
	 * point is derived from the width and the aspect ratio of the screen.
	 * 

	 * @param min The new WorldMin point
	 * @param width The new world width
	 * 
	 */
	public static void SetWorldCoordinates(Vector2 min, int width) {

		mWorldMinX = (int) min.X;
		mWorldMinY = (int) min.Y;

		mWorldMaxX = mWorldMinX + width;
		// Height follows from width and screen aspect, truncated to int. Min (0, 0), width 800 and
		// aspect 0.6 give max (800, 480). mAspect must be set before this runs.
		mWorldMaxY = (int) ((mWorldMaxX-mWorldMinX) * mAspect) + mWorldMinY; 

		// mWorldMin is updated in place, so a vector from WorldMin() keeps tracking it. mWorldMax
		// below is a new object on each call, so a vector kept from an earlier WorldMax() still
		// holds the old corner.
		if(mWorldMin == null)
		{
			mWorldMin = new Vector2(min);
		}
		else
		{
			mWorldMin.Clone(min);
		}
		mWorldMax = new Vector2(mWorldMaxX, mWorldMaxY);
		mChangeWorldSize = true;

		if(mTopEcho != null){
			// Label sizes scale with the max X coordinate rather than the width. The top label
			// sits 30 units below the top edge, and the bottom one in the bottom left corner.
			mTopEcho.SetLabelSize(WorldMax().X/10);
			mTopEcho.SetCenter(new Vector2(mWorldMin.X + mTopEcho.GetLabelSize() / 2, mWorldMax.Y - 30 - mTopEcho.GetLabelSize()/2 ));
		}
		if(mBottomEcho != null){
			mBottomEcho.SetLabelSize(WorldMax().X/30);
			mBottomEcho.SetCenter(new Vector2(mWorldMin.X + mBottomEcho.GetLabelSize() / 2, mWorldMin.Y + mBottomEcho.GetLabelSize() / 2 ));
		}

		if(mBackgroundTexture != null){
			// Setting the same texture again re-centers and resizes the background to the new
			// bounds.
			SetBackgroundTexture(mBackgroundTexture.GetTexture());
		}

		// Pinch bounds go back to the world bounds here, which discards any set with
		// SetPinchZoomBoundaries. Both vectors must already exist.
		mMaxBoundPinch.Clone(mWorldMax);
		mMinBoundPinch.Clone(mWorldMin);
		DrawHelper.SetWorldCoordinates(mWorldMaxX, mWorldMaxY, mWorldMinX, mWorldMinY);
		ACS1Base.mWorldNeedsScale = true;
	}

	/**
	 * On the next frame a screen shot will be saved into an image
	 */
	public static void Screenshot(){
		mScreenShotNeeded = true;
	}

	/**
	 * Saves the pixels to an Android bitmap.
	 * 
	 * @return The current view of the screen.
	 */
	static Bitmap SavePixels() {
		// Reads the current GL framebuffer, so this has to run on the GL thread after the frame is
		// drawn, with ACS1Base.mGL set. The screen size is truncated to whole pixels.
		int w = (int) DrawHelper.mScreenW;
		int h = (int) DrawHelper.mScreenH;
		int glPixels[] = new int[h * w];
		int bitmapPixels[] = new int[w * h];
		IntBuffer ib = IntBuffer.wrap(glPixels);
		ib.position(0);

		ACS1Base.mGL.glReadPixels(0, 0, (int) DrawHelper.mScreenW, (int) (DrawHelper.mScreenH), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE,
				ib);
		// remember, that OpenGL bitmap is incompatible with
		// Android bitmap
		// and so, some correction need.
		for (int i = 0, k = 0; i < h; i++, k++) {
			for (int j = 0; j < w; j++) {
				int pix = glPixels[i * w + j];
				// Swaps the first and third byte of each pixel, and the 0xff00ff00 mask keeps the
				// other two. This turns the GL byte order into Android's packed ARGB int, so
				// 0xAABBGGRR becomes 0xAARRGGBB.
				int pb = (pix >> 16) & 0xff;
				int pr = (pix << 16) & 0x00ff0000;
				int pix1 = (pix & 0xff00ff00) | pr | pb;
				// GL rows run bottom to top and Bitmap rows top to bottom, so row i lands at row h
				// - 1 - i. k always equals i.
				bitmapPixels[(h - k - 1) * w + j] = pix1;
			}
		}

		return Bitmap.createBitmap(bitmapPixels, w, h, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Saves a screenshot into the folder "/sdcard/AppName/", in the format
	 * AppNameTime.png
	 */

	static void SavePNG(){

		Bitmap bmp = SavePixels();
		//save a file to SDCard
		File file = null;
		FileOutputStream fos = null;
		try {
			// Only the last directory level is made, and its result is not checked. The file is
			// named AppName plus the current time in ms.
			String imgpath = "/sdcard/" + AppName + "/";
			String fileName = AppName + System.currentTimeMillis();
			file = new File(imgpath);
			file.mkdir();
			fos = new FileOutputStream(imgpath + fileName+".png");
			// PNG is lossless, so the quality argument of 100 has no effect.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			try {
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set the background texture, centered on and covering the world.
	 * @param texName The string name of the texture.
	 */
	public static void SetBackgroundTexture(String texName){
		mBackgroundTexture.SetTexture(texName);
		// Integer halves, so min 0 and max 801 give a center of 400, not 400.5.
		mBackgroundTexture.SetCenter(new Vector2(mWorldMaxX/2 + mWorldMinX/2, mWorldMaxY/2 + mWorldMinY/2));
		mBackgroundTexture.SetDimension(mWorldMaxX - mWorldMinX, mWorldMaxY - mWorldMinY);
	}

	/**
	 * Returns whether or not background is showing / being drawn, if the background texture has been set.
	 * @return True if background is being drawn
	 */
	public static boolean BackgroundShowing() {
		return mBGShowing;
	}

	/**
	 * Set whether or not the background is to be drawn. Has no effect if setting a background texture
	 * has not been done.
	 * @param toShow Boolean whether or not to show the background
	 */
	public static void SetBackgroundShowing(boolean toShow) {
		mBGShowing = toShow;
	}

	/**
	 * Retrieves name of the background texture that was set with SetBackgroundTexture
	 */
	public static String GetBackgroundTexture(){
		return mBackgroundTexture.GetTexture();
	}

	/**
	 * Set the color that the texture should blend with.
	 * @param color Color to blend with
	 */
	public static void SetBackgroundTextureTintColor(ACS1Color color){
		mBackgroundTexture.SetTextureTintColor(color);
	}

	/**
	 * Returns the world minimum point
	 * @return mWorldMin
	 */
	public static Vector2 WorldMin(){
		return mWorldMin;	
	}

	/**
	 * Returns the world max point. Equivalent to top right corner.
	 * @return mWorldMax
	 */
	public static Vector2 WorldMax(){
		return mWorldMax;	
	}
	
	/**
	 * Returns the world dimension. mWorldMax - mWorldMin
	 * @return A new vector holding mWorldMax - mWorldMin
	 */
	public static Vector2 WorldDimension(){
		return Vector2.subtract(mWorldMax, mWorldMin);	
	}
	
	/**
	 * Check if an ACS1Primitive is outside the WorldBounds
	 * @param primitive The shape to check
	 * @return True if primitive is outside, else false
	 */
	public static boolean OutsideWorldBounds(ACS1Primitive primitive) {

		Vector2 primMax = primitive.GetMaxBound(),
				primMin = primitive.GetMinBound();

		// True only when the shape lies wholly outside; overlapping or touching an edge counts as
		// inside.
		if(primMin.X > mWorldMax.X || primMax.X < mWorldMin.X || primMin.Y > mWorldMax.Y 
				|| primMax.Y < mWorldMin.Y)
			return true;
		else
			return false;
	}

	/**
	 * Check if an ACS1Primitive is colliding with any part of the world bound rectangle
	 * @param primitive The shape to check
	 * @return The corresponding BoundCollideStatus if it is colliding
	 */
	public static ACS1Base.BoundCollideStatus CollideWorldBound(ACS1Primitive primitive){

		float primMaxX, primMaxY, primMinX, primMinY;

		primMaxX = primitive.GetMaxBoundX();
		primMaxY = primitive.GetMaxBoundY();

		primMinX = primitive.GetMinBoundX();
		primMinY = primitive.GetMinBoundY();

		// Checked in the order right, left, top, bottom, and only the first hit is reported. A
		// shape wider than the world reports CollideRight.
		if (primMaxX > mWorldMax.X)
			return ACS1Base.BoundCollideStatus.CollideRight;
		else if (primMinX < mWorldMin.X)
			return ACS1Base.BoundCollideStatus.CollideLeft;
		else if (primMaxY > mWorldMax.Y )
			return ACS1Base.BoundCollideStatus.CollideTop;
		else if (primMinY < mWorldMin.Y)
			return ACS1Base.BoundCollideStatus.CollideBottom;
		else
			return ACS1Base.BoundCollideStatus.InsideBound;
	}

	/**
	 * Check if an ACS1Primitive is colliding with any part of the world bound rectangle and
	 * immediately moves its center back inside the bounds.
	 * @param primitive The shape to check 
	 * @return The corresponding BoundCollideStatus if it is colliding
	 */
	public static ACS1Base.BoundCollideStatus ClampAtWorldBound(ACS1Primitive primitive){

		ACS1Base.BoundCollideStatus status = CollideWorldBound(primitive);

		if (status != ACS1Base.BoundCollideStatus.InsideBound){

			float primMaxX, primMaxY, primMinX, primMinY, primXCenter, primYCenter, maxX, maxY, minX, minY,
			sizeX, sizeY;

			primMaxX = primitive.GetMaxBoundX();
			primMaxY = primitive.GetMaxBoundY();

			primMinX = primitive.GetMinBoundX();
			primMinY = primitive.GetMinBoundY();

			// The center is kept a fifth of the size inside each edge, so up to 0.3 of the
			// primitive may still lie outside. A shape 50 wide is centered at most 10 in from the
			// edge and reaches 15 past it.
			sizeX = (primMaxX - primMinX) / 5;
			sizeY = (primMaxY - primMinY) / 5;

			// Bounds are shifted by the camera position here; CollideWorldBound compares without
			// it.
			maxX = mWorldMax.X-mCameraPosition.X - sizeX;
			maxY = mWorldMax.Y-mCameraPosition.Y - sizeY;
			minX = mWorldMin.X-mCameraPosition.X + sizeX;
			minY = mWorldMin.Y-mCameraPosition.Y + sizeY;	

			primXCenter = primitive.GetCenterX();
			primYCenter = primitive.GetCenterY();

			if(primXCenter > maxX)
				primXCenter = maxX;
			if(primYCenter > maxY)
				primYCenter = maxY;
			if(primXCenter < minX)
				primXCenter = minX;
			if(primYCenter < minY)
				primYCenter = minY;

			primitive.SetCenterX(primXCenter);
			primitive.SetCenterY(primYCenter);
		}

		return status;
	}


	/**
	 * True if the screen is currently clicked 
	 * @return Screen pressed down
	 */
	public static boolean ScreenPressed(){

		// -1 gives false even when mPressedDown is set.
		if(mTouchAction == -1)
			return false;

		return mTouchAction == TouchInput.ACTION_TOUCH_MOVE || mPressedDown;
	}

	/**
	 * Use this function to find out if the screen was tapped, similar to pressing a
	 * button.
	 * @return True if the screen was clicked.
	 */
	public static boolean ScreenTapped(){

		if(mTouchAction == -1)
			return false;

		return mTouchAction == TouchInput.ACTION_TOUCH_UP;
	}

	/**
	 * Use this function to find out if the screen was tapped, similar to pressing a 
	 * button. Use touch index for 1 or 2 to indicate which screen touch it will be:
	 * 1st touch or 2nd touch
	 * @return True if the screen was clicked.
	 */
	public static boolean ScreenTapped(int index){

		if(mTouchAction == -1 && mTouchAction2 == -1)
			return false;

		// Indices other than 1 or 2 always give false.
		return (index == 1 && mTouchAction == TouchInput.ACTION_TOUCH_UP) || (index == 2 && mTouchAction2 == TouchInput.ACTION_TOUCH_UP);
	}

	/**
	 * Use this function to find out if the screen was touched initially.
	 * @return True if the screen was clicked.
	 */
	public static boolean ScreenFirstTouchDown(){ 		
		
		if(mTouchAction == -1)
			return false;

		return mTouchAction == TouchInput.ACTION_TOUCH_DOWN;
	}
	
	/**
	 * Use this function to find out if the screen was touched initially. Use touch index for 1 or 2
	 * to indicate which screen touch it will be: 1st touch or 2nd touch
	 * @return True if the screen was clicked.
	 */
	public static boolean ScreenFirstTouchDown(int index) { 		
		
		if(mTouchAction == -1 && mTouchAction2 == -1)
			return false;

		return (index == 1 && mTouchAction == TouchInput.ACTION_TOUCH_DOWN) || (index == 2 && mTouchAction2 == TouchInput.ACTION_TOUCH_DOWN);
	}

	/**
	 * Deletes all audio except background audio, if any is playing.
	 * 
	 */
	public static void DeleteNonBGAudio(){
		smSoundManager.DeleteNonBGAudio();
	}

	/**
	 * Get the world coordinates of the most recent touch, as last computed by SetTouchInfo.
	 * @return Value of the touch in world coordinates.
	 */
	public static Vector2 GetTouchLocation(){ 
		return mTouchWorldLoc;
	}

	/**
	 * Converts the first touch from screen to world coordinates. With the same orientation, each
	 * axis maps directly. With activity orientation 0, the screen axes are swapped. Otherwise they
	 * are swapped and measured back from the world max corner.
	 */
	protected static void SetTouchInfo(){
		// One vector is reused, so a reference from GetTouchLocation() changes on the next call.
		if(mTouchWorldLoc == null){
			mTouchWorldLoc = new Vector2();
		}

		if(mActivityOrientation == mCurrOrientation)
		{
			// world = (screen-mapped value - camera - zoom correction - drag) / zoom. A value of
			// 400 with camera 0, correction -200, drag 0 and zoom 2 gives 300.
			mTouchWorldLoc.X = (DrawHelper.ScreenToWorldX(mTouchCoordinates.X) - mCameraPosition.X - mZoomXCorrection - ACS1Base.mDragScreen.X)/mTotalZoom;
			mTouchWorldLoc.Y = (DrawHelper.ScreenToWorldY(mTouchCoordinates.Y) - mCameraPosition.Y - mZoomYCorrection - ACS1Base.mDragScreen.Y)/mTotalZoom;
		} 
		else if(mActivityOrientation == 0)
		{

			mTouchWorldLoc.X = (DrawHelper.ScreenToWorldY(mTouchCoordinates.Y) - mCameraPosition.X - mZoomXCorrection - ACS1Base.mDragScreen.X)/mTotalZoom;
			mTouchWorldLoc.Y = (DrawHelper.ScreenToWorldX(mTouchCoordinates.X) - mCameraPosition.Y - mZoomYCorrection - ACS1Base.mDragScreen.Y)/mTotalZoom;

		} else 
		{
			mTouchWorldLoc.X = mWorldMaxX - 
					(DrawHelper.ScreenToWorldY(mTouchCoordinates.Y) - (-mCameraPosition.X - mZoomXCorrection - ACS1Base.mDragScreen.X))
					/mTotalZoom;
			mTouchWorldLoc.Y = mWorldMaxY - 
					(DrawHelper.ScreenToWorldX(mTouchCoordinates.X) - ((mCameraPosition.Y - mZoomYCorrection - ACS1Base.mDragScreen.Y)))
					/mTotalZoom;
		}
	}

	/**
	 * Gets the max allowed iterations of box2d called per update loop.
	 * @return Returns the max steps the box2d world can do per loop.
	 */
	public static int GetMaxBox2dSteps(){

		return mMaxSteps;
	}
	
	/**
	 * Sets the max allowed iterations of box2d called per update loop.
	 * @param steps The max number of times the box2d physics world will update per game loop.
	 */
	public static void SetMaxBox2dSteps(int steps){
		mMaxSteps = steps;
	}

	/**
	 * Get the world coordinates of any recent touches. This value will be returned in world coordinates, just
	 * as if you where editing positions in the world. Calculations will be made if the orientation of the 
	 * screen changes.
	 * @param num Select which touch to position to get. Either first or second, 1 or 2.
	 * @return Value of the touch in world coordinates.
	 */
	public static Vector2 GetTouchLocation(int num){ 
		Vector2 point; 
		// Any num other than 1 reads the second touch. Each call returns a new vector, unlike
		// GetTouchLocation().
		if(num == 1){

			if(mActivityOrientation == mCurrOrientation)
			{
				point = new Vector2((DrawHelper.ScreenToWorldX(mTouchCoordinates.X) - mCameraPosition.X - mZoomXCorrection - ACS1Base.mDragScreen.X)/mTotalZoom, (DrawHelper.ScreenToWorldY(mTouchCoordinates.Y) - mCameraPosition.Y - mZoomYCorrection - ACS1Base.mDragScreen.Y)/mTotalZoom);
			} 
			else if(mActivityOrientation == 0)
			{

				point = new Vector2((DrawHelper.ScreenToWorldY(mTouchCoordinates.Y) - mCameraPosition.X - mZoomXCorrection - ACS1Base.mDragScreen.X)/mTotalZoom, (DrawHelper.ScreenToWorldX(mTouchCoordinates.X) - mCameraPosition.Y - mZoomYCorrection - ACS1Base.mDragScreen.Y)/mTotalZoom);

			} else 
			{
				point = new Vector2(mWorldMaxX - 
						(DrawHelper.ScreenToWorldY(mTouchCoordinates.Y) - (-mCameraPosition.X - mZoomXCorrection - ACS1Base.mDragScreen.X))
						/mTotalZoom,  mWorldMaxY - 
						(DrawHelper.ScreenToWorldX(mTouchCoordinates.X) - ((mCameraPosition.Y - mZoomYCorrection - ACS1Base.mDragScreen.Y)))
						/mTotalZoom);
			}


		} else
		{
			if(mActivityOrientation == mCurrOrientation)
			{
				point = new Vector2((DrawHelper.ScreenToWorldX(mTouchCoordinates2.X) - mCameraPosition.X - mZoomXCorrection - ACS1Base.mDragScreen.X)/mTotalZoom, (DrawHelper.ScreenToWorldY(mTouchCoordinates2.Y) - mCameraPosition.Y - mZoomYCorrection - ACS1Base.mDragScreen.Y)/mTotalZoom);
			} 
			else if(mActivityOrientation == 0)
			{

				point = new Vector2((DrawHelper.ScreenToWorldY(mTouchCoordinates2.Y) - mCameraPosition.X - mZoomXCorrection - ACS1Base.mDragScreen.X)/mTotalZoom, (DrawHelper.ScreenToWorldX(mTouchCoordinates2.X) - mCameraPosition.Y - mZoomYCorrection - ACS1Base.mDragScreen.Y)/mTotalZoom);

			} else 
			{
				point = new Vector2(mWorldMaxX - 
						(DrawHelper.ScreenToWorldY(mTouchCoordinates2.Y) - (-mCameraPosition.X - mZoomXCorrection - ACS1Base.mDragScreen.X))
						/mTotalZoom,  mWorldMaxY - 
						(DrawHelper.ScreenToWorldX(mTouchCoordinates2.X) - ((mCameraPosition.Y - mZoomYCorrection - ACS1Base.mDragScreen.Y)))
						/mTotalZoom);
			}		

		}
		return point;

	}

	/**
	 * Get the world coordinates of any recent touches. This value will be returned in world coordinates, just
	 * as if you where editing positions in the world. Calculations will be made if the orientation of the 
	 * screen changes.
	 * @return Value of the touch in world coordinates, not adjusted for camera position, zoom, etc
	 */
	public static Vector2 GetUnadjustedTouchLocation(){ 
		Vector2 point;

		// No camera, zoom or drag is applied. The tap and touch tests use this for UI primitives.
		if(mActivityOrientation == mCurrOrientation)
		{
			point = new Vector2(DrawHelper.ScreenToWorldX(mTouchCoordinates.X), DrawHelper.ScreenToWorldY(mTouchCoordinates.Y));
		} 
		else if(mActivityOrientation == 0)
		{

			point = new Vector2(DrawHelper.ScreenToWorldY(mTouchCoordinates.Y), DrawHelper.ScreenToWorldX(mTouchCoordinates.X)); 

		} else
		{
			point = new Vector2(mWorldMaxX - (DrawHelper.ScreenToWorldY(mTouchCoordinates.Y)), mWorldMaxY - (DrawHelper.ScreenToWorldX(mTouchCoordinates.X)));
		}

		return point;

	}

	/**
	 * Get the world coordinates of any recent touches. This value will be returned in world coordinates, just
	 * as if you where editing positions in the world. Calculations will be made if the orientation of the 
	 * screen changes.
	 * @param num Select which touch to position to get. Either first or second, 1 or 2.
	 * @return Value of the touch in world coordinates, not adjusted for camera position, zoom, etc.
	 */
	public static Vector2 GetUnadjustedTouchLocation(int num){ 
		Vector2 point; 
		if(num == 1){

			if(mActivityOrientation == mCurrOrientation)
			{
				point = new Vector2(DrawHelper.ScreenToWorldX(mTouchCoordinates.X), DrawHelper.ScreenToWorldY(mTouchCoordinates.Y));
			} 
			else if(mActivityOrientation == 0)
			{
				point = new Vector2(DrawHelper.ScreenToWorldY(mTouchCoordinates.Y), DrawHelper.ScreenToWorldX(mTouchCoordinates.X));

			} else 
			{
				point = new Vector2(mWorldMaxX - DrawHelper.ScreenToWorldY(mTouchCoordinates.Y), mWorldMaxY - DrawHelper.ScreenToWorldX(mTouchCoordinates.X));
			}

		} else
		{
			if(mActivityOrientation == mCurrOrientation)
			{
				point = new Vector2(DrawHelper.ScreenToWorldX(mTouchCoordinates2.X), DrawHelper.ScreenToWorldY(mTouchCoordinates2.Y));
			} 
			else if(mActivityOrientation == 0)
			{
				point = new Vector2(DrawHelper.ScreenToWorldY(mTouchCoordinates2.Y), DrawHelper.ScreenToWorldX(mTouchCoordinates2.X));

			} else 
			{
				point = new Vector2(mWorldMaxX - DrawHelper.ScreenToWorldY(mTouchCoordinates2.Y), mWorldMaxY - DrawHelper.ScreenToWorldX(mTouchCoordinates2.X));
			}		

		}
		
		return point;
	}

	/**
	 * Resets the screen drag offset to 0,0. This will reset the screen to the position the camera has
	 * been set to.
	 */
	public static void ResetScreenDrag(){
		ACS1Base.mDragScreen.X = 0;
		ACS1Base.mDragScreen.Y = 0;	
	}

	/**
	 * Modifies the screen drag offset to follow the location specified. This modifies only what is drawn on
	 * the screen. The camera position will not be modified. ResetScreenDrag can be used to return it to the 
	 * camera position.
	 * @param X x value to translate
	 * @param Y y value to translate
	 */
	public static void SetScreenDrag(float X, float Y){
		ACS1Base.mDragScreen.X = X;
		ACS1Base.mDragScreen.Y = Y;	
	}

	/**
	 * Returns the amount the screen is dragged in the X direction.
	 * @return The amount of screen drag in X
	 */
	public static float GetScreenDragXAmount(){
		return ACS1Base.mDragScreen.X;
	}

	/**
	 * Returns the amount the screen is dragged in the Y direction.
	 * @return The amount of screen drag in Y
	 */
	public static float GetScreenDragYAmount(){
		return ACS1Base.mDragScreen.Y;
	}

	static void DoScreenDrag(){
		float ammt = 0;

		// Each axis moves by mNetDragX or mNetDragY in the direction of finger travel. Any nonzero
		// movement counts, since the threshold is 0.
		if(mPressedDown) {
			if(!mScreenOriChanged){
				if(mLastTouchCoordinates.X > mTouchCoordinates.X && 
						mLastTouchCoordinates.X - mTouchCoordinates.X > ammt){
					ACS1Base.mDragScreen.X -= mNetDragX;
					// Compound assignment truncates the float to int. The total grows by the net
					// drag whatever the direction.
					mTotalDragDistance += mNetDragX; 
					mDragZoomed = true;
					mDrag = true;
				} else if(mLastTouchCoordinates.X < mTouchCoordinates.X
						&& mTouchCoordinates.X - mLastTouchCoordinates.X > ammt) {
					ACS1Base.mDragScreen.X += mNetDragX;
					mTotalDragDistance += mNetDragX; 
					mDragZoomed = true;
					mDrag = true;
				} 

				if(mLastTouchCoordinates.Y > mTouchCoordinates.Y && 
						mLastTouchCoordinates.Y - mTouchCoordinates.Y > ammt) {
					ACS1Base.mDragScreen.Y -= mNetDragY;
					mTotalDragDistance += mNetDragY; 
					mDragZoomed = true;
					mDrag = true;
				} else if(mLastTouchCoordinates.Y < mTouchCoordinates.Y
						&& mTouchCoordinates.Y - mLastTouchCoordinates.Y > ammt) {
					ACS1Base.mDragScreen.Y += mNetDragY;
					mTotalDragDistance += mNetDragY; 
					mDragZoomed = true;
					mDrag = true;
				} 
			}else {

				// With the orientation switched, X drag runs opposite to the unswitched case.
				if(mActivityOrientation == 0){
					if(mLastTouchCoordinates.X > mTouchCoordinates.X && 
							mLastTouchCoordinates.X - mTouchCoordinates.X > ammt) {
						ACS1Base.mDragScreen.X += mNetDragX;
						mTotalDragDistance += mNetDragX; 
						mDragZoomed = true;
						mDrag = true;
					} else if(mLastTouchCoordinates.X < mTouchCoordinates.X
							&& mTouchCoordinates.X - mLastTouchCoordinates.X > ammt) {
						ACS1Base.mDragScreen.X -= mNetDragX;
						mTotalDragDistance += mNetDragX; 
						mDragZoomed = true;
						mDrag = true;
					} 

					if(mLastTouchCoordinates.Y > mTouchCoordinates.Y  && 
							mLastTouchCoordinates.Y - mTouchCoordinates.Y > ammt) {
						ACS1Base.mDragScreen.Y -= mNetDragY;
						mTotalDragDistance += mNetDragY; 
						mDragZoomed = true;
						mDrag = true;
					} else if(mLastTouchCoordinates.Y < mTouchCoordinates.Y
							&& mTouchCoordinates.Y - mLastTouchCoordinates.Y > ammt) {
						ACS1Base.mDragScreen.Y += mNetDragY;
						mTotalDragDistance += mNetDragY; 
						mDragZoomed = true;
						mDrag = true;
					} 

				}


			}
		}//end if pressed down
	}

	static boolean ToDrag(){ 
		boolean drag;
		// Read and clear, so each time mDrag is set the drag is reported once.
		drag = mDrag;
		mDrag = false;
		return drag;
	}

	/**
	 * Sets the drag flag, so the screen is treated as dragged on the next check.
	 */
	public static void PinchZoomedScreenDrag(){
		mDrag = true;
	}

	/**
	 * Allows the user to load a texture up front.
	 * @param tex Name of texture to load
	 */
	public static void LoadTexture(String tex){
		smDrawHelper.LoadTexture(tex);
	}

	/**
	 * Loads a new sound allowing for the number of simultaneous hits of the audio to be 
	 * determined up front.
	 * @param audio Name of audio file
	 * @param numCopies Number of audio files that can be playing at once
	 */
	public static void LoadAudio(String audio, int numCopies){
		smSoundManager.LoadAud(audio, numCopies);
	}

	/**
	 * Allows setting whether or not to show the background set. BG must be set first.
	 * @param toShow Whether or not to show background
	 */
	public static void ShowBackground(boolean toShow){
		mBGShowing = toShow;
	}
	
	

	/**
	 * Used to indicate the number of times an audio file can be heard "at once",
	 * that is, played simultaneously.
	 * 
	 * @param audioName Name of audio file to set restrictions on
	 * @param numTimesAtOnce Number of times audio can be heard at once.
	 */
	public static void SetPlayAtOnceLimit(String audioName, int numTimesAtOnce)
	{
		smSoundManager.SetPlayLimits(audioName, numTimesAtOnce);
	}

	/** 
	 * True if the screen is long touched. It indicates if the screen has been pressed
	 * for a certain amount of time. This does not indicate the touch has been released, 
	 * it indicates the screen has been touched for the amount of time.
	 * 
	 * @return True if the touch started between 1000 and 1100 milliseconds ago and is still moving
	 */
	public static boolean ScreenLongTouched(){
		// True only inside a 100 ms window from 1000 to 1100 ms after the touch began. A caller
		// polling every 16 ms sees it about six times.
		return (System.currentTimeMillis() - mLongTouchStart) > 1000 &&
				(System.currentTimeMillis() - mLongTouchStart) < 1100 && mTouchMove;
	}

	/**
	 * Turns pinch zooming on/off. By default it is on.
	 * @param isZooming enables pinch zooming when true
	 */
	public static void SetPinchZoomEnabled(boolean isZooming){
		mPinchZoomEnabled = isZooming;		
	}

	/**
	 * find if pinch zooming is enabled
	 * @return isZoomEnabled
	 */
	public static boolean IsPinchZoomingEnabled(){
		return mPinchZoomEnabled;
	}

	/**
	 * Sets the min and max dragging boundaries of pinch zooming
	 * @param MinBound
	 * @param MaxBound
	 */
	public static void SetPinchZoomBoundaries(Vector2 MinBound, Vector2 MaxBound){
		// These hold until the next SetWorldCoordinates resets them to the world bounds.
		mMinBoundPinch.Clone(MinBound);
		mMaxBoundPinch.Clone(MaxBound); 
	}

	/**
	 * Sets max zoom amount, min is 1.
	 */
	public static void SetZoomAmount(float max){
		// Kept at 1 or more, since the zoom never drops below 1.
		mPinchZoomMax = max;
		if(mPinchZoomMax < 1)
			mPinchZoomMax = 1;
	}

	/**
	 * Sets how fast pinch zooming will occur. By default it is 0.07.
	 *
	 * @param speed Rate of pinch zoom
	 */
	public static void SetZoomSpeed(float speed){
		mPinchZoomSpeed = speed;
	}

	/**
	 * Use with pinch zooming. Returns the X value of the center
	 * of the two fingers used.
	 * @return mZoomPoint.X
	 */
	public static float GetZoomPointX(){
		return mZoomPoint.X;
	}

	/**
	 * Use with pinch zooming. Returns the Y value of the center
	 * of the two fingers used.
	 * @return mZoomPoint.Y
	 */
	public static float GetZoomPointY(){
		return mZoomPoint.Y;
	}

	/**
	 * Use with pinch zooming. Returns the Vector2 of the center
	 * of the two fingers used.
	 * @return mZoomPoint
	 */
	public static Vector2 GetZoomPoint(){
		return mZoomPoint;
	}

	/**
	 * Use with pinch zooming. Returns the current zoom value;
	 * @return mTotalZoom
	 */
	public static float GetZoomAmount(){
		return mTotalZoom;
	}

	/**
	 * Returns the total pixel distance the screen has been dragged
	 * @return mTotalDragDistance
	 */
	public static int GetTotalDragDistancePixels(){
		return mTotalDragDistance;
	}

	/**
	 * API for pinch zooming. Call to manually zoom into the screen, with the last point in the screen
	 * being the zoom point.
	 * 
	 * @param X The x-screen coordinate of the pressed point
	 * @param Y The y-screen coordinates of the pressed point
	 * 
	 */
	public static void ZoomIn(float X, float Y){

		if(mTotalZoom < mPinchZoomMax){

			mLastScaleDimensions.X = (WorldMax().X - WorldMin().X) * mTotalZoom;
			mLastScaleDimensions.Y = (WorldMax().Y - WorldMin().Y) * mTotalZoom;	

			// Grows by one hundredth of the latest change in finger distance, so a 6 pixel spread
			// adds 0.06. The max is only checked before the step, so the zoom can end slightly
			// above mPinchZoomMax. It never drops below 1.
			mTotalZoom += mZoomDist/100;
			if(mTotalZoom < 1)
				mTotalZoom = 1;

			mWorldZoomedDimensions.X = (WorldMax().X - WorldMin().X) * mTotalZoom;
			mWorldZoomedDimensions.Y = (WorldMax().Y - WorldMin().Y) * mTotalZoom;

			float zoomFactorX, zoomFactorY;

			if(!mScreenOriChanged){

				zoomFactorX =  (X/(WorldMax().X - WorldMin().X));
				zoomFactorY =  (Y/(WorldMax().Y - WorldMin().Y));				

			} else{
				zoomFactorY =  (X/(WorldMax().Y - WorldMin().Y));
				zoomFactorX =  (Y/(WorldMax().X - WorldMin().X));
			}

			// Shifting the correction by the touch's fraction of the world times the growth keeps
			// the touched point still. With width 800, X 200 and zoom going from 1 to 1.5, the
			// fraction is 0.25 and the growth 400, so the correction drops by 100.
			mZoomXCorrection -= zoomFactorX * (mWorldZoomedDimensions.X - mLastScaleDimensions.X);
			mZoomYCorrection -= zoomFactorY * (mWorldZoomedDimensions.Y - mLastScaleDimensions.Y);

			// Only raises flags; PinchZoomWorldClamp applies them on its next call. On each axis
			// the min check is tried before the max check.
			if(mZoomXCorrection > mMinBoundPinch.X - mWorldMinX && mCameraPosition.X - mMinBoundPinch.X <= mWorldMinX){
				mClampMinX = true;
			} else if(mWorldZoomedDimensions.X + mZoomXCorrection < mMaxBoundPinch.X - mWorldMinX &&
					mMaxBoundPinch.X - mCameraPosition.X <= mWorldMaxX){
				mClampMaxX = true;
			}

			if(mZoomYCorrection > mMinBoundPinch.Y - mWorldMinY && mCameraPosition.Y - mMinBoundPinch.Y <= mWorldMinY){
				mClampMinY = true;
			} else if(mWorldZoomedDimensions.Y + mZoomYCorrection < mMaxBoundPinch.Y - mWorldMinY &&
					mMaxBoundPinch.Y - mCameraPosition.Y <= mWorldMaxY){
				mClampMaxY = true;
			}
		}
		// Cleared even when already at max zoom, so a pending scale-up request is dropped.
		mScaleUp = false;
	}


	/**
	 * API for pinch zooming. Call to manually zoom out of the screen, with the last point in the screen
	 * being the zoom point.
	 * 
	 * @param X The x-screen coordinate of the pressed point
	 * @param Y The y-screen coordinates of the pressed point
	 * 
	 */
	public static void ZoomOut(float X, float Y){

		if(mTotalZoom > mPinchZoomMin){

			mLastScaleDimensions.X = (WorldMax().X - WorldMin().X) * mTotalZoom;
			mLastScaleDimensions.Y = (WorldMax().Y - WorldMin().Y) * mTotalZoom;	

			// Same update as ZoomIn. mZoomDist is negative while the fingers close, so adding it
			// lowers the zoom.
			mTotalZoom += mZoomDist/100;
			if(mTotalZoom < 1)
				mTotalZoom = 1;

			mWorldZoomedDimensions.X = (WorldMax().X - WorldMin().X) * mTotalZoom;
			mWorldZoomedDimensions.Y = (WorldMax().Y - WorldMin().Y) * mTotalZoom;	

			float zoomFactorX, zoomFactorY;

			if(!mScreenOriChanged){

				zoomFactorX =  (X/(WorldMax().X - WorldMin().X));
				zoomFactorY =  (Y/(WorldMax().Y - WorldMin().Y));

			} else 
			{
				zoomFactorY =  (X/(WorldMax().Y - WorldMin().Y));
				zoomFactorX =  (Y/(WorldMax().X - WorldMin().X));
			}

			mZoomXCorrection -= zoomFactorX * (mWorldZoomedDimensions.X - mLastScaleDimensions.X);
			mZoomYCorrection -= zoomFactorY * (mWorldZoomedDimensions.Y - mLastScaleDimensions.Y);

			if(mZoomXCorrection > mMinBoundPinch.X - mWorldMinX && mCameraPosition.X - mMinBoundPinch.X <= mWorldMinX){
				mClampMinX = true;
			} else if(mWorldZoomedDimensions.X + mZoomXCorrection < mMaxBoundPinch.X - mWorldMinX &&
					mMaxBoundPinch.X - mCameraPosition.X <= mWorldMaxX){
				mClampMaxX = true;
			}

			if(mZoomYCorrection > mMinBoundPinch.Y - mWorldMinY && mCameraPosition.Y - mMinBoundPinch.Y <= mWorldMinY){
				mClampMinY = true;
			} else if(mWorldZoomedDimensions.Y + mZoomYCorrection < mMaxBoundPinch.Y - mWorldMinY &&
					mMaxBoundPinch.Y - mCameraPosition.Y <= mWorldMaxY){
				mClampMaxY = true;
			}		

		} 

		mScaleDown = false;
	}

	/**
	 * API for pinch zooming. Call to manually zoom into the screen, with the last pressed point 
	 * on the screen being the zoom point. The zoom changes by the given amount.
	 * 
	 * @param X The x-screen coordinate of the pressed point
	 * @param Y The y-screen coordinates of the pressed point
	 * @param speed Amount to add to the zoom.
	 * 
	 */
	public static void ZoomIn(float X, float Y, float speed){

		if(mTotalZoom < mPinchZoomMax){

			mLastScaleDimensions.X = (WorldMax().X - WorldMin().X) * mTotalZoom;
			mLastScaleDimensions.Y = (WorldMax().Y - WorldMin().Y) * mTotalZoom;	

			mTotalZoom += speed;
			if(mTotalZoom < 1)
				mTotalZoom = 1;

			mWorldZoomedDimensions.X = (WorldMax().X - WorldMin().X) * mTotalZoom;
			mWorldZoomedDimensions.Y = (WorldMax().Y - WorldMin().Y) * mTotalZoom;

			float zoomFactorX, zoomFactorY;

			if(!mScreenOriChanged){

				zoomFactorX =  (X/(WorldMax().X - WorldMin().X));
				zoomFactorY =  (Y/(WorldMax().Y - WorldMin().Y));				

			} else{
				zoomFactorY =  (X/(WorldMax().Y - WorldMin().Y));
				zoomFactorX =  ((WorldMax().X - WorldMin().X - Y)/DrawHelper.mScreenW);
			}

			mZoomXCorrection -= zoomFactorX * (mWorldZoomedDimensions.X - mLastScaleDimensions.X);
			mZoomYCorrection -= zoomFactorY * (mWorldZoomedDimensions.Y - mLastScaleDimensions.Y);

			if(mZoomXCorrection > mMinBoundPinch.X - mWorldMinX && mCameraPosition.X - mMinBoundPinch.X <= mWorldMinX){
				mClampMinX = true;
			} else if(mWorldZoomedDimensions.X + mZoomXCorrection < mMaxBoundPinch.X - mWorldMinX &&
					mMaxBoundPinch.X - mCameraPosition.X <= mWorldMaxX){
				mClampMaxX = true;
			}

			if(mZoomYCorrection > mMinBoundPinch.Y - mWorldMinY && mCameraPosition.Y - mMinBoundPinch.Y <= mWorldMinY){
				mClampMinY = true;
			} else if(mWorldZoomedDimensions.Y + mZoomYCorrection < mMaxBoundPinch.Y - mWorldMinY &&
					mMaxBoundPinch.Y - mCameraPosition.Y <= mWorldMaxY){
				mClampMaxY = true;
			}
		}

		mScaleUp = false;
	}

	/**
	 * API for pinch zooming. Call to manually zoom out of the screen, with the last pressed point 
	 * on the screen being the zoom point. The zoom changes by the given amount.
	 * 
	 * @param X The x-screen coordinate of the pressed point
	 * @param Y The y-screen coordinates of the pressed point
	 * @param speed Amount to subtract from the zoom.
	 * 
	 */
	public static void ZoomOut(float X, float Y, float speed){

		if(mTotalZoom > mPinchZoomMin){

			mLastScaleDimensions.X = (WorldMax().X - WorldMin().X) * mTotalZoom;
			mLastScaleDimensions.Y = (WorldMax().Y - WorldMin().Y) * mTotalZoom;	

			// speed is subtracted and the result clamped at 1, so ZoomOut(0, 0, 1) from 1.5 lands
			// on 1.
			mTotalZoom -= speed;
			if(mTotalZoom < 1)
				mTotalZoom = 1;

			mWorldZoomedDimensions.X = (WorldMax().X - WorldMin().X) * mTotalZoom;
			mWorldZoomedDimensions.Y = (WorldMax().Y - WorldMin().Y) * mTotalZoom;	

			float zoomFactorX, zoomFactorY;

			if(!mScreenOriChanged){

				// Fractions here are of the screen size, not the world size.
				zoomFactorX =  (X/DrawHelper.mScreenW);
				zoomFactorY =  (Y/DrawHelper.mScreenH);
				
			} else {
				zoomFactorY =  (X/DrawHelper.mScreenH);
				zoomFactorX =  ((WorldMax().X - WorldMin().X - Y)/
						(WorldMax().X - WorldMin().X));
			}

			mZoomXCorrection -= zoomFactorX * (mWorldZoomedDimensions.X - mLastScaleDimensions.X);
			mZoomYCorrection -= zoomFactorY * (mWorldZoomedDimensions.Y - mLastScaleDimensions.Y);

			if(mZoomXCorrection > mMinBoundPinch.X - mWorldMinX && mCameraPosition.X - mMinBoundPinch.X <= mWorldMinX){
				mClampMinX = true;
			} else if(mWorldZoomedDimensions.X + mZoomXCorrection < mMaxBoundPinch.X - mWorldMinX &&
					mMaxBoundPinch.X - mCameraPosition.X <= mWorldMaxX){
				mClampMaxX = true;
			}

			if(mZoomYCorrection > mMinBoundPinch.Y - mWorldMinY && mCameraPosition.Y - mMinBoundPinch.Y <= mWorldMinY){
				mClampMinY = true;
			} else if(mWorldZoomedDimensions.Y + mZoomYCorrection < mMaxBoundPinch.Y - mWorldMinY &&
					mMaxBoundPinch.Y - mCameraPosition.Y <= mWorldMaxY){
				mClampMaxY = true;
			}				
		} 

		mScaleDown = false;
	}


	/**
	 * API for pinch zooming. Call to reset the zoom level of the screen. This will immediately
	 * set the zoom to the normal level. Use this instead of ZoomOut if you want to immediately zoom out
	 * of the screen, calling this will handle the loops for you.
	 */
	public static void ResetPinchZoom(){
		// Ends because each step lowers the zoom by 1 and clamps at 1; 2.5 takes two calls, 1.5
		// then 1. It relies on mPinchZoomMin being 1. With a larger minimum, ZoomOut would do
		// nothing and this loop would not stop.
		while(mTotalZoom > 1)
		{
			ZoomOut(0, 0, 1);
		}
	}

	/**
	 * Use this function to find out if the screen was double tapped, that is tapped twice
	 * in rapid succession. 
	 * @return True if the screen was clicked.
	 */
	public static boolean ScreenDoubleTapped(){
		if(ScreenTapped()){

			// 0 means there was no earlier release. The second tap has to come within 270 ms of
			// it.
			if(mLastTouchUp != 0 &&
					(System.currentTimeMillis()-mLastTouchUp < 270)){

				return true;
			}
		}

		return false;
	}

	/**
	 * Use to find out if a primitive was tapped. Will test for whether or not the first touch was
	 * on the primitive at the time of being touched.
	 * 
	 * @param p primitive that will be tested for intersection with a first screen touch.
	 * @return True if the primitive was touched.
	 */
	public static boolean PrimitiveTapped(ACS1Primitive p){

		boolean touchedP = false;

		// UI primitives are tested against the unadjusted touch, and all others against the camera
		// and zoom adjusted one.
		if(mTouchAction == -1)
			touchedP = false;
		else if(p.IsUIPrimitive()){

			Vector2 max = p.GetMaxBound(),
					min = p.GetMinBound(), 
					touch = GetUnadjustedTouchLocation();

			// The hit box is the primitive's bounds padded by a hundredth of the world max on each
			// side, so a world max of (800, 480) adds 8 and 4.8. Only state 5, the one
			// ScreenTapped tests, counts.
			if(touch.X < max.X + mWorldMax.X/100 && touch.Y < max.Y + mWorldMax.Y/100 
					&& touch.Y > min.Y - mWorldMax.Y/100 && touch.X > min.X - mWorldMax.X/100 && mTouchAction == TouchInput.ACTION_TOUCH_UP)
				touchedP = true; 

		} else {

			Vector2 max = p.GetMaxBound(),
					min = p.GetMinBound(), 
					touch = GetTouchLocation();

			if(touch.X < max.X + mWorldMax.X/100 && touch.Y < max.Y + mWorldMax.Y/100 
					&& touch.Y > min.Y - mWorldMax.Y/100 && touch.X > min.X - mWorldMax.X/100 && mTouchAction == TouchInput.ACTION_TOUCH_UP)
				touchedP = true; 
		}

		return touchedP;
	}

	/**
	 * Use to find out which touch intersected with a primitive
	 * @param p primitive that will be tested for intersection with a first screen touch.
	 * @return 1 for first touch, 2 for second touch, -1 for neither
	 */
	public static int MultiPrimitiveTapped(ACS1Primitive p){

		// Only the first touch's state is checked here. While it is -1, the result is -1 even if
		// the second touch tapped.
		if(mTouchAction == -1){
			return -1;
		} else{
			if(p.IsUIPrimitive()){
				Vector2 max = p.GetMaxBound(),
						min = p.GetMinBound(), 
						touch = GetUnadjustedTouchLocation(),
						touch2 = GetUnadjustedTouchLocation(2);

				boolean pressed = touch.X < max.X + mWorldMax.X/100 && touch.Y < max.Y + mWorldMax.Y/100 
						&& touch.Y > min.Y - mWorldMax.Y/100 && touch.X > min.X - mWorldMax.X/100 && mTouchAction == TouchInput.ACTION_TOUCH_UP,

						pressed2 = touch2.X < max.X + mWorldMax.X/100 && touch2.Y < max.Y + mWorldMax.Y/100 
						&& touch2.Y > min.Y - mWorldMax.Y/100 && touch2.X > min.X - mWorldMax.X/100 && mTouchAction2 == TouchInput.ACTION_TOUCH_UP;

				// When both touches hit, the first one is reported.
				if(pressed)
					return 1;
				if(pressed2)
					return 2;

			}else {
				Vector2 max = p.GetMaxBound(),
						min = p.GetMinBound(), 
						touch = GetTouchLocation(),
						touch2 = GetTouchLocation(2);

				boolean pressed = touch.X < max.X + mWorldMax.X/100 && touch.Y < max.Y + mWorldMax.Y/100 
						&& touch.Y > min.Y - mWorldMax.Y/100 && touch.X > min.X - mWorldMax.X/100 && mTouchAction == TouchInput.ACTION_TOUCH_UP,

						pressed2 = touch2.X < max.X + mWorldMax.X/100 && touch2.Y < max.Y + mWorldMax.Y/100 
						&& touch2.Y > min.Y - mWorldMax.Y/100 && touch2.X > min.X - mWorldMax.X/100 && mTouchAction2 == TouchInput.ACTION_TOUCH_UP;
				if(pressed)
					return 1;
				if(pressed2)
					return 2;
			}

		}
		return -1;

	}	

	/**
	 * Finds which touch, if any, is pressing the primitive. It checks both touches, including
	 * those being held down.
	 * @param p primitive that will be tested for intersection with the screen touches.
	 * @return 1 for first touch, 2 for second touch, -1 for neither
	 */
	public static int MultiPrimitiveTouched(ACS1Primitive p){

		// Returns -1 only when both touches are idle.
		if(mTouchAction == -1 && mTouchAction2 == -1){
			return -1;
		} else{
			if(p.IsUIPrimitive()){
				Vector2 max = p.GetMaxBound(),
						min = p.GetMinBound(), 
						touch = GetUnadjustedTouchLocation(),
						touch2 = GetUnadjustedTouchLocation(2);

				// Counts states 3 or 4, as tested by ScreenFirstTouchDown and ScreenPressed, or a
				// held press.
				boolean pressed = touch.X < max.X + mWorldMax.X/100 && touch.Y < max.Y + mWorldMax.Y/100 
						&& touch.Y > min.Y - mWorldMax.Y/100 && touch.X > min.X - mWorldMax.X/100 && 
					(mTouchAction == TouchInput.ACTION_TOUCH_MOVE || mTouchAction == TouchInput.ACTION_TOUCH_DOWN || mPressedDown),

					pressed2 = touch2.X < max.X + mWorldMax.X/100 && touch2.Y < max.Y + mWorldMax.Y/100 
							&& touch2.Y > min.Y - mWorldMax.Y/100 && touch2.X > min.X - mWorldMax.X/100 &&
						(mTouchAction2 == TouchInput.ACTION_TOUCH_MOVE || mTouchAction2 == TouchInput.ACTION_TOUCH_DOWN || mPressedDown2);

				if(pressed)
					return 1;
				if(pressed2)
					return 2;

			}else {
				Vector2 max = p.GetMaxBound(),
						min = p.GetMinBound(), 
						touch = GetTouchLocation(),
						touch2 = GetTouchLocation(2);

				boolean pressed = touch.X < max.X + mWorldMax.X/100 && touch.Y < max.Y + mWorldMax.Y/100 
						&& touch.Y > min.Y - mWorldMax.Y/100 && touch.X > min.X - mWorldMax.X/100 && 
					(mTouchAction == TouchInput.ACTION_TOUCH_MOVE || mTouchAction == TouchInput.ACTION_TOUCH_DOWN || mPressedDown),

					pressed2 = touch2.X < max.X + mWorldMax.X/100 && touch2.Y < max.Y + mWorldMax.Y/100 
							&& touch2.Y > min.Y - mWorldMax.Y/100 && touch2.X > min.X - mWorldMax.X/100 &&
						(mTouchAction2 == TouchInput.ACTION_TOUCH_MOVE || mTouchAction2 == TouchInput.ACTION_TOUCH_DOWN || mPressedDown2);

				if(pressed)
					return 1;
				if(pressed2)
					return 2;
			}

		}
		return -1;

	}	

	/**
	 * Use to find out if a primitive was touched. Will test for whether or not the first touch was
	 * on the primitive at the time of being touched or held down over it. Note that a button in a game should
	 * use PrimitiveTapped.
	 * 
	 * @param p primitive that will be tested for intersection with a first screen touch.
	 * @return True if the primitive was touched or touch moved over it.
	 */
	public static boolean PrimitiveTouched(ACS1Primitive p){

		boolean touchedP = false;

		if(mTouchAction == -1)
			touchedP = false;
		else if(p.IsUIPrimitive()){

			Vector2 max = p.GetMaxBound(),
					min = p.GetMinBound(), 
					touch = GetUnadjustedTouchLocation();

			if(touch.X < max.X + mWorldMax.X/100 && touch.Y < max.Y + mWorldMax.Y/100 
					&& touch.Y > min.Y - mWorldMax.Y/100 && touch.X > min.X - mWorldMax.X/100 && 
					(mTouchAction == TouchInput.ACTION_TOUCH_MOVE || mTouchAction == TouchInput.ACTION_TOUCH_DOWN || mPressedDown))
				touchedP = true; 

		} else {

			Vector2 max = p.GetMaxBound(),
					min = p.GetMinBound(), 
					touch = GetTouchLocation();

			if(touch.X < max.X + mWorldMax.X/100 && touch.Y < max.Y + mWorldMax.Y/100 
					&& touch.Y > min.Y - mWorldMax.Y/100 && touch.X > min.X - mWorldMax.X/100 && 
					(mTouchAction == TouchInput.ACTION_TOUCH_MOVE || mTouchAction == TouchInput.ACTION_TOUCH_DOWN || mPressedDown))
				touchedP = true; 
		}

		return touchedP;
	}	

	/**
	 * Sets the screen orientation, vertical or horizontal
	 * @param orientation Vertical or horizontal
	 */
	public static void SetOrientation(ACS1Base.ScreenOrientation orientation) {

		// Only a real change switches the world; asking for the current orientation leaves it
		// alone. 0 is horizontal and 1 vertical, as GetOrientation reads them.
		if(mCurrOrientation == 0 && orientation == ACS1Base.ScreenOrientation.Vertical){
			SwitchWorldCoordOrientation();	
			mCurrOrientation = 1;
			ACS1Primitive.SetGameOrient(mCurrOrientation);
		} else if(mCurrOrientation == 1 && orientation == ACS1Base.ScreenOrientation.Horizontal){
			SwitchWorldCoordOrientation();
			mCurrOrientation = 0;
			ACS1Primitive.SetGameOrient(mCurrOrientation);
		}
		// Same loop as ResetPinchZoom. After a switch the zoom is already 1, so it matters only
		// when the orientation stayed the same.
		while(mTotalZoom > 1){
			ZoomOut(0, 0, 1);
		}
		// Applies any clamp flags left by the zoom steps.
		PinchZoomWorldClamp();
	}

	// THIS CARRIES ALL THE OVERHEAD OF REPLACING WORLD COORDINATES AND RE-ASPECTIFYING
	static void SwitchWorldCoordOrientation()
	{
		// Toggling means two calls restore the starting orientation. DrawHelper is told of the new
		// state before the coordinates are rebuilt.
		mScreenOriChanged = !mScreenOriChanged;
		DrawHelper.SetOrientationChanged(mScreenOriChanged);

		// Screen width and height swap, with the new width truncated to int. An 800 x 480 screen
		// becomes 480 x 800.
		float tempH = DrawHelper.mScreenH;
		DrawHelper.mScreenH = DrawHelper.mScreenW;
		DrawHelper.mScreenW = (int) tempH;

		// Must be recomputed before SetWorldCoordinates, which derives the world height from it.
		// 800 / 480 gives about 1.667, so a world 800 wide becomes about 1333 high.
		mAspect = DrawHelper.mScreenH/DrawHelper.mScreenW;

		// Keeps the world min and width; only the height changes with the new aspect.
		SetWorldCoordinates(new Vector2(mWorldMin.X, mWorldMin.Y), (int) mWorldMax.X - (int)mWorldMin.X);
		smDrawHelper.UpdateVertexCoords();	
		// Zoom goes back to none after the rebuild, because the old corrections refer to the
		// previous dimensions.
		mTotalZoom = 1;
		mZoomXCorrection = 0;
		mZoomYCorrection = 0;
	}

	/**
	 * Get the current game orientation.
	 * @return Returns the current screen orientation
	 */
	public static ACS1Base.ScreenOrientation GetOrientation() 
	{
		if (mCurrOrientation == 0){
			return ACS1Base.ScreenOrientation.Horizontal;
		} else{
			return ACS1Base.ScreenOrientation.Vertical;
		}
	}

	/**
	 * Get the current game orientation: 0 for horizontal, 1 for vertical
	 * @return Returns the current screen orientation in an integer
	 */
	public static int GetScreenOrientationInt(){
		return mCurrOrientation;
	}	

	/**
	 * Get the current activity orientation.
	 * @return Returns the current screen orientation
	 */
	public static int GetActivityOrientationInt(){
		return mActivityOrientation;
	}	

	/**
	 * Sets the padding between characters in the text.
	 * @param padding
	 */
	public static void SetFontPadding(float padding){
		smDrawHelper.SetFontPadding(padding);
	}

	/**
	 * Sets the update speeds. A value of 1 = 1 update, 2 = 2 updates, etc.
	 * @param num Number of times the game should update per 1 loop of the gamethread.
	 */
	public static void SetNumUpdates(int num){
		// Same as SetUpdateSpeed.
		SetUpdateSpeed(num);
	}

	/**
	 * Retrieves the number of times the game will update per loop.
	 * @return Number of updates the game will perform per 1 loop
	 */
	public static int GetNumUpdates(){
		return GetUpdateSpeed();
	}

	/**
	 * Test to see if the back button was just tapped on the screen
	 * @return True if back button was tapped
	 */
	public static boolean BackButtonTapped(){
		// Key presses share mTouchAction with touches; ACTION_KEY_DOWN together with the key code
		// identifies the press.
		return mTouchAction == TouchInput.ACTION_KEY_DOWN && mKeyCode == KeyEvent.KEYCODE_BACK;
	}

	/**
	 * Test to see if the menu button was just tapped on the screen
	 * @return True if menu button was tapped
	 */
	public static boolean MenuButtonTapped(){
		return mTouchAction == TouchInput.ACTION_KEY_DOWN && mKeyCode == KeyEvent.KEYCODE_MENU;
	}

	/**
	 * Removes an audio resource from the system.
	 * @param name Name of audio
	 */
	public static void DeleteAudio(String name){
		smSoundManager.DeleteAudio(name);
	}
	
	/**
	 * Gets the world width.
	 */
	public static float WorldWidth(){
		return WorldMax().X - WorldMin().X;
	}
	
	/**
	 * Gets the world height.
	 */
	public static float WorldHeight(){
		return WorldMax().Y - WorldMin().Y;
	}

	static boolean PinchZoom(MotionEvent event) {

		int action = event.getAction();
		// The masked code carries no pointer index, so a second finger going down is matched
		// whatever index it gets.
		int actionCode = action & MotionEvent.ACTION_MASK;

		boolean handled = false;

		if(actionCode == MotionEvent.ACTION_POINTER_DOWN){

			// While the camera moves, the zoom point is the center of the visible world rather
			// than the midpoint of the fingers.
			if(mCameraVelocity.Y != 0 || mCameraVelocity.X != 0){

				mZoomPoint.X = findCenterPoint(mWorldMinX + mCameraPosition.X - mZoomXCorrection,
						mWorldMaxX - mCameraPosition.X - mZoomXCorrection);	
				mZoomPoint.Y = findCenterPoint(mWorldMinY + mCameraPosition.Y - mZoomYCorrection,
						mWorldMaxY + mCameraPosition.Y - mZoomYCorrection);	

				mZoomPoint.X = mZoomPoint.X/mTotalZoom;
				mZoomPoint.Y = mZoomPoint.Y/mTotalZoom;	


			} else{
				mZoomPoint.X = findCenterPoint(
						(DrawHelper.ScreenToWorldX(event.getX(1)) 
								+ (mCameraPosition.X - mZoomXCorrection)/mTotalZoom), 
								(DrawHelper.ScreenToWorldX(event.getX()) 
										- ((mCameraPosition.X - mZoomXCorrection)/mTotalZoom)));

				if(!mScreenOriChanged)
				{
					mZoomPoint.Y = findCenterPoint(
							(WorldMax().Y - DrawHelper.ScreenToWorldY(event.getY(1))
									+ (mCameraPosition.Y - mZoomYCorrection)/mTotalZoom), 
									(WorldMax().Y - DrawHelper.ScreenToWorldY(event.getY()) 
											- ((mCameraPosition.Y - mZoomYCorrection)/mTotalZoom)));
				} 
				else 
				{
					mZoomPoint.Y =  findCenterPoint(
							(WorldMax().X - DrawHelper.ScreenToWorldY(event.getY(1))
									+ (mCameraPosition.Y - mZoomYCorrection)/mTotalZoom), 
									(WorldMax().X - DrawHelper.ScreenToWorldY(event.getY()) 
											- ((mCameraPosition.Y - mZoomYCorrection)/mTotalZoom)));
				}
			}        

			mPinchZooming = true;   
			// Starting distance between the two fingers in screen pixels; the next move measures
			// against it.
			mLastScaleDiff = (float)Math.sqrt(((event.getX() - event.getX(1))*(event.getX() - event.getX(1)))+
					((event.getY() - event.getY(1)) * (event.getY() - event.getY(1))));
			mFingerTwoDown = true;
			mFingerOneDown = true;
			handled = true;
		} else if(actionCode == MotionEvent.ACTION_POINTER_UP){
			mPinchZooming = false;
			mLastScaleDiff = 0;
			mFingerTwoDown = false;
			currDiff = 0;
			mZoomDist = 0;
			PinchZoomWorldClamp();
			handled = true;		        	            		
		} else if(actionCode == MotionEvent.ACTION_UP && mPinchZooming){	              
			mLastScaleDiff = 0;
			mZoomDist = 0;
			currDiff = 0;
			mPinchZooming = false;
			mFingerOneDown = false;
			PinchZoomWorldClamp();
			handled = true;
		} else if(event.getAction() == MotionEvent.ACTION_MOVE && mFingerOneDown && mFingerTwoDown){	              
			
			// Applies clamp flags raised by the previous zoom step before the next one is
			// measured.
			PinchZoomWorldClamp();
			
			currDiff = (float)Math.sqrt(((event.getX() - event.getX(1))*(event.getX() - event.getX(1)))+
					((event.getY() - event.getY(1)) * (event.getY() - event.getY(1))));

			// Change since the last move. Fingers going from 100 to 106 apart give 6.
			mZoomDist = currDiff - mLastScaleDiff;

			// A 3 pixel dead zone keeps small jitter from zooming.
			if(mZoomDist > 3)
				mScaleUp = true;
			else if(mZoomDist < -3) 
				mScaleDown = true;

			// Stored so the next move measures only its own change.
			mLastScaleDiff = currDiff;
			handled = true;
		}

		// True when the event was handled as part of a pinch.
		return handled;
	}

	static void PinchZoomWorldClamp(){

		// Flags are cleared as they are applied, so each clamp happens once. Min is checked before
		// max on each axis.
		if(mClampMinX){
			mClampMinX = false;
			mZoomXCorrection = mMinBoundPinch.X;
		} else if(mClampMaxX) {
			mClampMaxX = false;
			if(!mScreenOriChanged)
			{
				mZoomXCorrection += (mMaxBoundPinch.X - 
						(mWorldZoomedDimensions.X + mZoomXCorrection));
			} 
			else
			{
				mZoomXCorrection = mMaxBoundPinch.X - mWorldZoomedDimensions.X;
			}
		}
		if(mClampMinY){
			mClampMinY = false;
			mZoomYCorrection = mMinBoundPinch.Y;	
		} else if(mClampMaxY) {
			mClampMaxY = false;
			mZoomYCorrection = mMaxBoundPinch.Y - mWorldZoomedDimensions.Y;	
		}
	}

	/**
	 * Midpoint regardless of argument order: (10, 2) and (2, 10) both give 6.
	 */
	private static float findCenterPoint(float x1, float x2){

		float big, small;

		if(x1 >= x2){
			big = x1;
			small = x2;
		} else{
			big = x2;
			small = x1;
		}

		float difference =  (big - small) / 2;

		return small + difference;
	}


	/**
	 * Advanced - Sets the update speed, that is, number of times game updates per loop
	 * execution.
	 * @param mUpdateSpeed
	 */
	public static void SetUpdateSpeed(int mUpdateSpeed) {
		World.mUpdateSpeed = mUpdateSpeed;
	}

	/**
	 * Advanced - Returns the current update speed
	 * 
	 * @return mUpdateSpeed
	 */
	public static int GetUpdateSpeed() {
		return mUpdateSpeed;
	}	

	/**
	 * Set the Box2d rate, the time between steps in seconds. 
	 * Default is 1/60f, that is, 60 steps per second.
	 * @param stepRate Time between steps in seconds
	 */
	public static void SetBox2dStepRate(float stepRate) {
		mBox2dStepRate = stepRate;
	}

	/**
	 * Get the current box2d step rate, the time between steps in seconds. 
	 * 
	 * @return mBox2dStepRate
	 */
	public static float GetBox2dStepRate() {
		return mBox2dStepRate;
	}	

	/**
	 * Set the number of velocity iterations for the box2d simulation.
	 * Default is 10.
	 * @param numIteration Iterations
	 */
	public static void SetBox2dVelocityIterations(int numIteration){
		mVeloIterations = numIteration;		
	}

	/**
	 * Set the number of position iterations for the box2d simulation.
	 * Default is 10.
	 * @param numIteration Iterations
	 */
	public static void SetBox2dPositionIterations(int numIteration){
		mPosIterations = numIteration;
	}

	/**
	 * Get the number of position iterations for the box2d simulation.
	 * Default is 10.
	 * @return Iterations
	 */
	public static int GetBox2dPositionIterations(){
		return mPosIterations;
	}

	/**
	 * Get the number of velocity iterations for the box2d simulation.
	 * Default is 10.
	 * @return Iterations
	 */
	public static int GetBox2dVelocityIterations(){
		return mVeloIterations;
	}
}
