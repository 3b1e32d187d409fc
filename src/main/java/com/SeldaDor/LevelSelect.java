/*
 * Builds and drives one level select screen: a background plus one LevelSelectButton per level
 * from levelFrom to levelTo, laid out in a grid. SetVisible(true) places everything off to the
 * right and resets the pan flags, and each Update then slides the background and buttons left into
 * place. UpdateTouch tints the touched button and stores a tapped unlocked level in mSelection,
 * which hides the screen. The caller reads that value with GetMenuSelection and clears it with
 * ResetSelection.
 */
package com.SeldaDor;

import com.BrisaVio.Extras.MenuItem;
import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;

public class LevelSelect
{
	private ACS1Rectangle mBGTexture;
	private LevelSelectButton[] mLevelButtons;

	private final float PAN_SPEED = -14.0f;
	private String mBGTexName;
	private boolean mIsVisible = false;
	private int mSelection = -1;
	private boolean mBGPanned = false;
	private boolean mBGBeginForwardPan = false;

	public LevelSelect(int levelFrom, int levelTo, String bg, String buttonTex)
	{
		mBGTexName = bg;
		SetBGTexture(new ACS1Rectangle(new Vector2(World.WorldMax().X/2.0f, World.WorldMax().Y/2.0f), World.WorldMax().X, World.WorldMax().Y, bg));
		// This is the shape template for every button, a square WorldMax.Y/10 on a side. It is
		// taken off the draw set so it never shows by itself.
		MenuItem buttonTemplate = new MenuItem(World.WorldMin(), World.WorldMax().Y /  10.0f, World.WorldMax().Y /  10.0f);
		buttonTemplate.RemoveFromAutoDrawSet();
		// Holds one slot per level, counting both ends, e.g. levels 4 to 9 give 6 buttons.
		mLevelButtons = new LevelSelectButton[(levelTo -(levelFrom - 1))];
		Vector2 startCenter = new Vector2();
		startCenter.X = World.WorldMin().X + 25.0f;
		startCenter.Y = World.WorldMax().Y - World.WorldMax().Y / 7.0f;
		for(int i = levelFrom; i <= levelTo; i++)
		{
			mLevelButtons[(i-levelFrom)] = new LevelSelectButton(startCenter, i, levelFrom, buttonTemplate , buttonTex, ACS1Color.White);
			startCenter.X += 25.0f;
			// Starts a new row, WorldMax.Y/9 lower, after each level ID divisible by 3, so levels
			// 1 to 6 form rows 1-3 and 4-6. The test uses the absolute level ID, not the array
			// index.
			if((i %3 == 0) && i != 0 )
			{
				startCenter.Y -= World.WorldMax().Y / 9.0f;
				startCenter.X = World.WorldMin().X + 25.0f;
			}
		}
		SetVisible(false);
		GetBGTexture().RemoveFromAutoDrawSet();
	}
	
	public boolean IsVisible()
	{
		return mIsVisible;
	}
	
	public void ResetSelection()
	{
		mSelection = -1;
	}
	
	//figure out which level is selected from the menu and set the menu selection
	private void GetSelection()
	{
		int len =mLevelButtons.length;
		for(int i = 0; i < len; i++)
		{
			if(World.PrimitiveTapped(mLevelButtons[i]))
			{
				// Taps on locked levels, those with an ID above SeldaDor.smUnlockedLevel, are
				// ignored.
				if(SeldaDor.smUnlockedLevel >= mLevelButtons[i].GetID())
				SetMenuSelection(mLevelButtons[i].GetID());
			}
		}

	}
	
	public int GetMenuSelection()
	{
		return mSelection;
	}
	
	void SetMenuSelection(int nextLevel)
	{
		mSelection = nextLevel;
		SetVisible(false);
	}
	
	public void SetVisible(boolean isVis)
	{
    	if(isVis)
    	{
			GetBGTexture().SetTexture(mBGTexName);
    		mIsVisible = true;
    		GetBGTexture().AddToAutoDrawSet(3);
			// Everything starts off to the right, the background at x 150 and each button 100 past
			// its home X, so PanIn can slide it in.
			GetBGTexture().SetCenterX(150.0f);
			mBGPanned = false;
			mBGBeginForwardPan = false;
    		int num = mLevelButtons.length;
    		for(int i = 0; i < num; i++)
    		{
    			mLevelButtons[i].AddToAutoDrawSet();
    			mLevelButtons[i].SetCenterX(mLevelButtons[i].mStartX + 100.0f);
    			mLevelButtons[i].mPanned = false;
    			mLevelButtons[i].mBeginForwardPan = false;
    		}
    	}
    	else
    	{
    		mIsVisible = false;
    		GetBGTexture().RemoveFromAutoDrawSet();
    		int num = mLevelButtons.length;
    		for(int i = 0; i < num; i++)
    		{
    			mLevelButtons[i].RemoveFromAutoDrawSet();
    		}
    	}
	}
	
	public void UpdateTouch()
	{
		//Check to see if any of the menu items are selected
		GetSelection();
		
		//highlight the menu items that are touched.
		boolean sel = false;
		int len = mLevelButtons.length;
		for(int i = 0; i < len; i++)
		{
			ACS1Rectangle menu = mLevelButtons[i];
			if(World.PrimitiveTouched(menu))
			{
				// Only the first touched button turns green. Any later button that is still green
				// turns back to white, touched or not, so at most one button is highlighted.
				if(sel == false)
				{
					menu.SetTextureTintColor(ACS1Color.Green);
					sel = true;
				}
				else
				{
					if(menu.GetTextureTintColor().equals(ACS1Color.Green))
					{
						menu.SetTextureTintColor(ACS1Color.White);
					}
				}
			}
			else
			{
				if(menu.GetTextureTintColor().equals(ACS1Color.Green))
				{
					menu.SetTextureTintColor(ACS1Color.White);
				}
			}
		}

	}
	
	public void Update()
	{
		PanIn();
	}
	
	private void PanIn()
	{
		if(mBGPanned == false && GetBGTexture() != null)
		{
			// Moves left by 14 on each call until the background reaches the middle or passes it.
			// It then steps back right and snaps to the middle once past it.
			if(mBGBeginForwardPan == false)
			{
				GetBGTexture().ChangeCenterX(PAN_SPEED);
			}
			if(GetBGTexture().GetCenterX() <= World.WorldMax().X/2.0f || mBGBeginForwardPan == true)
			{
				GetBGTexture().ChangeCenterX(-PAN_SPEED);
				mBGBeginForwardPan = true;
				if(GetBGTexture().GetCenterX() > World.WorldMax().X/2.0f)
				{
					GetBGTexture().SetCenterX(World.WorldMax().X/2.0f);
					mBGPanned = true;
				}
			}
		}

	
		int num = mLevelButtons.length;
		for(int i = 0; i < num; i++)
		{
			float startX = mLevelButtons[i].mStartX;
			if(mLevelButtons[i].mPanned == false)
			{
				if(mLevelButtons[i].mBeginForwardPan == false)
				{
					mLevelButtons[i].ChangeCenterX(PAN_SPEED);
				}
				
				// Trace for a button starting 100 past startX: after seven -14 steps it is at
				// startX+2. The eighth step reaches startX-12, and the reverse +14 step gives
				// startX+2, which is past startX. So the button snaps to startX and stops.
				if(mLevelButtons[i].GetCenterX() <= startX || mLevelButtons[i].mBeginForwardPan == true)
				{
					mLevelButtons[i].ChangeCenterX(-PAN_SPEED);
					mLevelButtons[i].mBeginForwardPan = true;
					if(mLevelButtons[i].GetCenterX() > startX)
					{
						mLevelButtons[i].SetCenterX(startX);
						mLevelButtons[i].mPanned = true;
					}
				}
			}
		}
	}

	public void SetBGTexture(ACS1Rectangle mBGTexture)
	{
		this.mBGTexture = mBGTexture;
	}

	public ACS1Rectangle GetBGTexture()
	{
		return mBGTexture;
	}
}
