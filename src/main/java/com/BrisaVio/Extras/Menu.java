/*
 * Builds a vertical stack of tappable buttons, with an optional background, that slide in from the
 * right when shown and report which button was tapped. SetVisible(true) adds everything to draw
 * layer 3 and parks it right of its resting x. Each Update then runs PanIn, which eases it left
 * past the resting x, moves it back right, and snaps it in place. UpdateTouch stores a tapped
 * button's index, which hides the menu, and tints the button being touched.
 */
package com.BrisaVio.Extras;

import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;

public class Menu
{
	protected MenuItem[] mMenuList;
	/**
	 * -1 means nothing has been chosen; any other value is an index into mMenuList.
	 */
	private int mMenuSelection = -1;
	protected ACS1Color mTapColor;
	protected ACS1Color mUntappedColor;
	private float mCurrSpeed;
	/**
	 * Negative, so eased steps move items left, and its negation moves them back right by 14 per
	 * update.
	 */
	protected final float PAN_SPEED = -14.0f;
	
	protected boolean mIsVisible;
	public ACS1Rectangle mBackground;
	
	/**
	 * Background pan state: mBGBeginForwardPan is set once the background has passed its target
	 * and is moving back right, and mBGPanned once it has snapped to the target.
	 */
	boolean mBGPanned = false;
	boolean mBGBeginForwardPan = false;

	public Menu(Vector2 start, int numButtons, float buttonWid, float buttonHei,
			String buttonTexture, ACS1Color touchColor, ACS1Color untouchedColor)
	{
		mMenuList = new MenuItem[numButtons];
		Vector2 buttonStart = new Vector2(start);
		for(int i = 0; i < numButtons; ++i)
		{
			mMenuList[i] = new MenuItem(buttonStart, buttonWid, buttonHei, buttonTexture);
			mMenuList[i].SetAsUIPrimitive(true);
			// Each button sits one button height lower in Y than the previous one, so they stack
			// with no gaps.
			buttonStart.Y -= buttonHei;
		}
		
		mTapColor = new ACS1Color(touchColor);
		mUntappedColor = new ACS1Color(untouchedColor);
		
		SetVisible(false);
		
		mCurrSpeed = PAN_SPEED;
	}
	
	private void PanIn()
	{
		if (!mBGPanned && mBackground != null)
		{
			if (!mBGBeginForwardPan)
			{
				// The step is speed*(1 - target/center). For example, a target of 50 and a center
				// of 150 give a pcntMoved of 1/3 and a step of -14*2/3 ≈ -9.33, and the step
				// shrinks as the center nears the target.
				float pcntMoved = (World.WorldMax().X / 2) / mBackground.GetCenterX();
				mBackground.ChangeCenterX(mCurrSpeed - mCurrSpeed * pcntMoved);
			}

			// Once the center reaches or passes the target, it moves right by 14 per update until
			// it exceeds the target, then snaps to it. The first rightward step runs in the same
			// call as the crossing.
			if (mBackground.GetCenterX() <= World.WorldMax().X / 2 || mBGBeginForwardPan)
			{
				mBackground.ChangeCenterX(-mCurrSpeed);
				mBGBeginForwardPan = true;

				if (mBackground.GetCenterX() > World.WorldMax().X / 2)
				{
					mBackground.SetCenterX(World.WorldMax().X / 2);
					mBGPanned = true;

					mCurrSpeed = PAN_SPEED;
				}
			}
		}

		int num = mMenuList.length;
		for (int i = 0; i < num; ++i)
		{
			// Buttons use the same two-phase slide as the background, with mStartX as the target.
			float start = mMenuList[i].mStartX;

			if (!mMenuList[i].mPanned)
			{
				if (!mMenuList[i].mBeginForwardPan)
				{
					float pcntMoved = start / mMenuList[i].GetCenterX();
					mMenuList[i].ChangeCenterX(mCurrSpeed - mCurrSpeed * pcntMoved);
				}

				if (mMenuList[i].GetCenterX() <= start || mMenuList[i].mBeginForwardPan)
				{
					mMenuList[i].ChangeCenterX(-mCurrSpeed);
					mMenuList[i].mBeginForwardPan = true;

					if (mMenuList[i].GetCenterX() > start)
					{
						mMenuList[i].SetCenterX(start);
						mMenuList[i].mPanned = true;
					}
				}
			}
		}
	}
	
	public void SetPopupBackground(ACS1Rectangle bg)
	{
		// A null background is allowed and turns off background drawing and panning.
		mBackground = bg;
		
		if(mBackground != null)
		{
			mBackground.SetAsUIPrimitive(true);
			// Kept out of the draw set until SetVisible(true) adds it.
			mBackground.RemoveFromAutoDrawSet();
		}
	}
	
	public void SetButtonLabel(int buttonNum, String label, float size)
	{
		// An out-of-range index is ignored without error, and this overload colours the label red.
		if(buttonNum < 0 || buttonNum >= mMenuList.length)
			return;
		
		ACS1Rectangle button = mMenuList[buttonNum];
		button.SetLabel(label);
		button.SetLabelSize(size);
		button.SetLabelShowing(true);
		button.SetLabelColor(ACS1Color.Red);
	}
	
	public void SetButtonLabel(int buttonNum, String label, float size, ACS1Color labelColor)
	{
		if(buttonNum < 0 || buttonNum >= mMenuList.length)
			return;
		
		ACS1Rectangle button = mMenuList[buttonNum];
		button.SetLabel(label);
		button.SetLabelSize(size);
		button.SetLabelShowing(true);
		button.SetLabelColor(labelColor);
	}
	
	public void SetButtonLabel(int buttonNum,
								String label,
								float size,
								ACS1Color labelColor,
								String texture)
	{
		if(buttonNum < 0 || buttonNum >= mMenuList.length)
			return;
		
		ACS1Rectangle button = mMenuList[buttonNum];
		button.SetLabel(label);
		button.SetLabelSize(size);
		button.SetLabelShowing(true);
		button.SetTexture(texture);
		button.SetLabelColor(labelColor);
	}
	
	/**
	 * Leaves the label colour as it was.
	 */
	public void SetButtonLabel(int buttonNum, String label, float size, String texture)
	{
		if(buttonNum < 0 || buttonNum >= mMenuList.length)
			return;
		
		ACS1Rectangle button = mMenuList[buttonNum];
		button.SetLabel(label);
		button.SetLabelSize(size);
		button.SetLabelShowing(true);
		button.SetTexture(texture);
	}
	
	protected void GetSelection()
	{
		int len = mMenuList.length;
		for(int i = 0; i < len; ++i)
		{	
			// A tap counts only while the button is in the draw set, so taps on a hidden menu are
			// ignored.
			if(World.PrimitiveTapped(mMenuList[i])
					&& mMenuList[i].IsInAutoDrawSet())
			{
				SetMenuSelection(i);
			}
		}
	}
	
	public int GetMenuSelection(){return mMenuSelection;}
	
	/**
	 * Storing a selection also hides the whole menu.
	 */
	protected void SetMenuSelection(int selection)
	{
		mMenuSelection = selection;
		SetVisible(false);
	}
	
	public void SetVisible(boolean isVisible)
	{
		if(!isVisible)
		{
			int num = mMenuList.length;
			for (int i = 0; i < num; ++i)
				mMenuList[i].RemoveFromAutoDrawSet();

			if (mBackground != null)
				mBackground.RemoveFromAutoDrawSet();

			mIsVisible = false;
		}
		else if(isVisible)
		{
			if (mBackground != null)
			{
				mBackground.AddToAutoDrawSet(3);
				// Parks the background at x 150 and each button 100 past its mStartX, and clears
				// the pan flags so PanIn slides them in again.
				mBackground.SetCenterX(150.0f);
				mBGPanned = false;
				mBGBeginForwardPan = false;
			}

			int num = mMenuList.length;
			for (int i = 0; i < num; i++)
			{
				mMenuList[i].AddToAutoDrawSet(3);

				mMenuList[i].mPanned = false;
				mMenuList[i].mBeginForwardPan = false;
				mMenuList[i].SetCenterX(mMenuList[i].mStartX + 100.0f);
			}

			mIsVisible = true;
		}
	}
	
	public void ResetSelection()
	{
		mMenuSelection = -1;
	}
	
	public boolean IsVisible(){return mIsVisible;}

	public void Update()
	{
		// Must run every update for the slide to progress; it runs even while the menu is hidden.
		PanIn();
	}
	
	public void UpdateTouch()
	{
		GetSelection();
		
		boolean sel = false;
		
		int len = mMenuList.length;
		for(int i = 0; i < len; ++i)
		{
			MenuItem menu = mMenuList[i];
			
			// Only the first touched button in index order gets the tap colour. The others get the
			// untapped colour, and the reference comparison skips buttons whose tint is already
			// that object.
			if(World.PrimitiveTouched(menu) && !sel)
			{
				menu.SetTextureTintColor(mTapColor);
				sel = true;
			}
			else if(menu.GetTextureTintColor() != mUntappedColor)
			{
				menu.SetTextureTintColor(mUntappedColor);
			}
		}
	}
}
