/*
 * Level button for the level select grid. It shows the level number and a star texture when
 * unlocked, or a lock texture otherwise.
 */
package com.SeldaDor;

import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.Vector2;

public class LevelSelectButton extends ACS1Rectangle
{
	private ACS1Rectangle mStars;
	public int labelID;
	public boolean mPanned = false;
	public boolean mBeginForwardPan = false;
	
	private int mID;
	private String mTexBase;
	public float mStartX;

	public LevelSelectButton(Vector2 center, int id, int startID, ACS1Rectangle buttonTemplate , String texBase, ACS1Color unlockColor) 
	{
		super(center, buttonTemplate);
		// The label is numbered from the screen's first level, e.g. id 7 with startID 4 gives
		// label 4.
		labelID = id - (startID-1);
		if(id <= SeldaDor.smUnlockedLevel)
		{
			SetTextureTintColor(unlockColor);
			SetLabel(Integer.toString(labelID));
			SetLabelSize(10.0f);
			SetLabelShowing(true);
			SetLabelColor(ACS1Color.White);
			int stars = SeldaDor.mGameDB.loadLevelStars(id);
			// The texture name is texBase plus the saved star count, e.g. "btn" with 2 stars gives
			// "btn2".
			SetTexture(texBase + stars);
			mTexBase = texBase;
			mID = id;
		}
		else 
		{
			mID = id;
			mTexBase = texBase;
			SetTexture("lock");
		}
		
		SetAsUIPrimitive(true);
		mStartX = center.X;
	}
	
	//Get the ID of this button
	public int GetID()
	{
		return mID;
	}
	
	public void AddToAutoDrawSet()
	{
		// Rereads the unlock state and star count each time the button is shown, so progress made
		// since construction appears.
		super.AddToAutoDrawSet(3);
		int stars = SeldaDor.mGameDB.loadLevelStars(mID);
		if(SeldaDor.smUnlockedLevel >= mID)
		{
			SetLabel(Integer.toString(labelID));
			SetLabelSize(10.0f);
			SetLabelShowing(true);
			SetLabelColor(ACS1Color.White);
			SetTexture(mTexBase + stars);
		}
		else
		{
			SetTexture("lock");
			SetLabelShowing(false);
		}
	}
}
