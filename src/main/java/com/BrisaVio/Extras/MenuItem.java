/*
 * A rectangle button that keeps its starting X and two pan flags, which Menu's slide-in reads and
 * resets to move the button back to mStartX.
 */
package com.BrisaVio.Extras;

import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.Vector2;

public class MenuItem extends ACS1Rectangle {

	 public boolean mPanned = false; 
	 public boolean mBeginForwardPan = false;
	 public float mStartX; 
	  
	public MenuItem(Vector2 buttonStart, float buttonWid, float buttonHei) {
		super(buttonStart, buttonWid, buttonHei);
		mStartX = buttonStart.X;
	}

	public MenuItem(Vector2 buttonStart, float buttonWid, float buttonHei,
			String buttonTexture) {
		super(buttonStart, buttonWid, buttonHei, buttonTexture);
		mStartX = buttonStart.X;
	}
	 
}
