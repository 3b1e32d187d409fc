/*
 * Shows the end-of-level popup: a full-screen background, a message, a star icon and three buttons
 * labelled Menu, Redo and Next. The constructor builds everything hidden. SetStars must be called
 * before SetVisible(true), because showing reads mNumStars to pick the star texture and the
 * message. Showing with zero stars, or after the level whose ID equals SeldaDor.NUM_LEVELS, takes
 * the Next button off the draw set.
 */
package com.SeldaDor;

import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;

public class LevelAward extends Menu
{
	private ACS1Rectangle mStarsIcon;
	private ACS1Rectangle mLevelMessage;
	/**
	 * Stays 0 unless SetStars is called, and SetVisible(true) treats 0 as a failed level.
	 */
	private int mNumStars = 0;
	private Level mCurrLevel;
	
	public LevelAward(Level level)
	{
		super(new Vector2(World.WorldMax().X/2.0f, World.WorldMax().Y/2.0f), 3, 20.0f, 20.0f, "orangebutton2", ACS1Color.Red, ACS1Color.White);
		
		SetPopupBackground(new ACS1Rectangle(new Vector2(World.WorldMax().X/2.0f, World.WorldMax().Y/2.0f), World.WorldMax().X, World.WorldMax().Y, "popup"));

		mLevelMessage = new ACS1Rectangle(new Vector2(World.WorldMax().X/2.0f, World.WorldMax().Y/1.2f), 1.0f, 1.0f);
		mLevelMessage.SetColor(ACS1Color.Blue);
		mLevelMessage.SetLabelShowing(true);
		mLevelMessage.SetLabelSize(10.0f);
		mLevelMessage.SetLabelColor(ACS1Color.Green);
		mLevelMessage.SetLabel("Level Passed!");
		
		mStarsIcon = new ACS1Rectangle(new Vector2(World.WorldMax().X/2.0f, World.WorldMax().Y/1.65f), 50.0f, 20.0f);
		mStarsIcon.SetColor(ACS1Color.Red);
		
		mStarsIcon.SetAsUIPrimitive(true);
		mLevelMessage.SetAsUIPrimitive(true);

		SetButtonLabel(0, "Menu", 10.0f);
		SetButtonLabel(1, "Redo", 10.0f);
		SetButtonLabel(2, "Next", 10.0f);
		
		// Buttons sit in one row at x = WorldMin.X + 25, 50 and 75, and mStartX records each
		// button's home X next to its center.
		mMenuList[0].SetCenter(new Vector2(World.WorldMin().X + 25.0f, World.WorldMax().Y / 2.5f));
		mMenuList[0].mStartX = World.WorldMin().X + 25.0f;
		mMenuList[1].SetCenter(new Vector2(World.WorldMin().X + 50.0f, World.WorldMax().Y / 2.5f));
		mMenuList[1].mStartX = World.WorldMin().X + 50.0f;
		mMenuList[2].SetCenter(new Vector2(World.WorldMin().X + 75.0f, World.WorldMax().Y / 2.5f));
		mMenuList[2].mStartX = World.WorldMin().X + 75.0f;
		
		mIsVisible = true;
		SetVisible(false);
		
		mCurrLevel = level;
	}

	//Sets how many stars the player earned.
	public void SetStars(int num)
	{
		mNumStars = num;
	}
	
	public void SetVisible(boolean isVis)
	{
		super.SetVisible(isVis);
		// Skips the icon and message work while mStarsIcon is still unassigned.
		if(mStarsIcon != null)
		{
			if(isVis)
			{
				mLevelMessage.AddToAutoDrawSet(3);
				//Set the stars icon to be drawn.
				mStarsIcon.AddToAutoDrawSet(3);
				// The texture name comes from the star count, e.g. 2 stars gives "stars2".
				mStarsIcon.SetTexture("stars" + Integer.toString(mNumStars));
				if(mNumStars == 0)
				{
					mLevelMessage.SetLabel("Level Failed!");
					mMenuList[2].RemoveFromAutoDrawSet();
				}
				else
				{
					if(mCurrLevel.GetLevelID() == SeldaDor.NUM_LEVELS)
					{
						mLevelMessage.SetLabel("Zeke the zombie\nhas a full tummy!\nCongratulations!");
						mMenuList[2].RemoveFromAutoDrawSet();
					}
					else
					{
						mLevelMessage.SetLabel("Level Passed!");
					}
				}
			}
			else
			{
				mStarsIcon.RemoveFromAutoDrawSet();
				mLevelMessage.RemoveFromAutoDrawSet();
			}
		}
	}
}
