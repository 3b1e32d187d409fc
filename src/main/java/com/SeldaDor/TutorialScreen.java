/*
 * Shows tutorial pages one tap at a time: two full pages, then four tiles together in a 2x2 grid.
 * Each shown item slides in from the right through PanIn, driven by Update, and hiding resets
 * positions and pan flags for the next showing.
 */
package com.SeldaDor;

import com.BrisaVio.Extras.MenuItem;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;

public class TutorialScreen
{
	int mCurrTutorialIndex = 1;

	boolean mIsVisible = false;
	private int PAN_SPEED = -12;

	private MenuItem[] mMenuList = new MenuItem[6] ;

	MenuItem mTutorial1;
	MenuItem mTutorial2;
  MenuItem mTutorial3;
	MenuItem mTutorial4;
	MenuItem mTutorial5;
	MenuItem mTutorial6;

	public TutorialScreen()
	{
		Vector2 WorldCenter = new Vector2(
				World.WorldMax().X / 2.0f,
				World.WorldMax().Y / 2.0f);

		float pageSize = World.WorldMax().Y / 2.0f;
		float tileSize = World.WorldMax().X / 2.0f;

		mTutorial1 =
				new MenuItem(WorldCenter, pageSize, pageSize, "tutorial1");

		mTutorial2 =
				new MenuItem(WorldCenter, pageSize, pageSize, "tutorial2");

		// Tiles 3 to 6 are half the world width and sit half a tile left or right and above or
		// below the centre, filling four quadrants.
		mTutorial3 =
				new MenuItem(new Vector2(
						WorldCenter.X - tileSize / 2.0f,
						WorldCenter.Y + tileSize*0.5f), tileSize, tileSize, "tutorial3");

		mTutorial4 =
				new MenuItem(new Vector2(
						WorldCenter.X + tileSize/ 2.0f,
						WorldCenter.Y + tileSize*0.5f), tileSize, tileSize, "tutorial4");

		mTutorial5 =
				new MenuItem(new Vector2(
						WorldCenter.X - tileSize/ 2.0f,
						WorldCenter.Y - tileSize*0.5f), tileSize, tileSize, "tutorial5");

		mTutorial6 =
				new MenuItem(new Vector2(
						WorldCenter.X + tileSize/ 2.0f,
						WorldCenter.Y - tileSize*0.5f), tileSize, tileSize, "tutorial6");

		mMenuList[0] = mTutorial1;
		mMenuList[1] = mTutorial2;
		mMenuList[2] = mTutorial3;
		mMenuList[3] = mTutorial4;
		mMenuList[4] = mTutorial5;
		mMenuList[5] = mTutorial6;

	}

	public void SetVisible(boolean isVis)
	{
		mCurrTutorialIndex = 1;
		mIsVisible = isVis;

		// Restoring mStartX and clearing both pan flags lets the slide-in run again next time.
		if (isVis == false)
		{
			for (int i = 0; i < mMenuList.length; ++i)
			{
				mMenuList[i].RemoveFromAutoDrawSet();
				mMenuList[i].SetCenterX(mMenuList[i].mStartX);
				mMenuList[i].mPanned = false;
				mMenuList[i].mBeginForwardPan = false;
			}
		}
		else
		{
			for (int i = 0; i < mMenuList.length; ++i)
			{
				// Shifts every item 100 units right so PanIn has distance to cover, including
				// tiles not drawn until later.
				mMenuList[i].ChangeCenterX(100);
			}

			mTutorial1.AddToAutoDrawSet(3);

		}

	}

	public void Update()
	{
		PanIn();
	}

	public void PanIn()
	{
		// Only drawn, unfinished items move. From start 50 shifted to 150, eight updates of -12
		// reach 54; the ninth drops to 42, passes the check, moves back to 54 and snaps to 50,
		// marking the item panned.
		for (int i = 0, num = mMenuList.length; i < num; ++i)
		{
			float start = mMenuList[i].mStartX;

			if (! mMenuList[i].mPanned && mMenuList[i].IsInAutoDrawSet())
			{
				if (! mMenuList[i].mBeginForwardPan)
				{
					mMenuList[i].ChangeCenterX(PAN_SPEED);
				}

				if (mMenuList[i].GetCenterX() <= start
						|| mMenuList[i].mBeginForwardPan)
				{
					mMenuList[i].ChangeCenterX(-PAN_SPEED);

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


	public boolean IsVisible() {
		return mIsVisible;
	}

	public void UpdateTouch()
	{
		if (World.ScreenTapped())
		{
			// Index 2 swaps page one for page two, 3 shows the four tiles, and any later tap hides
			// the screen.
			mCurrTutorialIndex += 1;

			switch (mCurrTutorialIndex)
			{
				case 2:
					mTutorial1.RemoveFromAutoDrawSet();
					mTutorial2.AddToAutoDrawSet(3);
				break;

				case 3:
					mTutorial2.RemoveFromAutoDrawSet();
					mTutorial3.AddToAutoDrawSet(3);
					mTutorial4.AddToAutoDrawSet(3);
					mTutorial5.AddToAutoDrawSet(3);
					mTutorial6.AddToAutoDrawSet(3);
				break;

				case 4:
				case 5:
				case 6:
				case 7:
					SetVisible(false);

					break;

			}

		}

	}

}
