/*
 * A scrolling stage picker built on Menu: the constructor swaps the inherited item list for
 * StageSelectItems stacked downwards and builds two arrow rectangles. SetVisible derives how many
 * stages are unlocked from SeldaDor.smUnlockedLevel and tints the rest grey. GetSelection and
 * UpdateTouch then read that grey tint back to decide which items may react. Each stage can carry
 * a LevelSelect, stored and fetched by index.
 */
package com.SeldaDor;

import com.BrisaVio.Extras.MenuItem;
import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;

public class StageSelect extends Menu
{
	private ACS1Rectangle mUpArrow;
	private ACS1Rectangle mDownArrow;
	private boolean mMovingUp = false;
	private boolean mMovingDown = false;
	private float mTotalMove = 0.0f;


	public StageSelect(Vector2 start, int numButtons, ACS1Color touchColor,
		ACS1Color untouchedColor)
	{
		super(start, numButtons+1, 70, 70, null,touchColor, untouchedColor);

		// Full-screen background centred on the world; after being handed to the menu it is taken
		// out of the auto-draw set.
		ACS1Rectangle bg = new ACS1Rectangle(new Vector2(
			World.WorldMax().X/2.0f, World.WorldMax().Y/2.0f),
				World.WorldMax().X, World.WorldMax().Y, "stageselect");
		SetPopupBackground(bg);
		bg.RemoveFromAutoDrawSet();

		// Replaces whatever list the superclass built; only numButtons entries exist from here on.
		mMenuList = new StageSelectItem[numButtons];

		Vector2 buttonStart = new Vector2(start);

		for (int i = 0; i < numButtons; ++i)
		{
			mMenuList[i] = new StageSelectItem (buttonStart, null);

			mMenuList[i].SetAsUIPrimitive(true);

			// Each next item sits one fifth of the world height lower, so with a height of 100 the
			// centres run Y, Y-20, Y-40 and so on.
			buttonStart.Y -= (World.WorldMax().Y/5.0f);

		}

		mTapColor = new ACS1Color(touchColor);

		mUntappedColor = new ACS1Color(untouchedColor);

		mUpArrow = new ACS1Rectangle(new Vector2(33,
			World.WorldMax().Y*0.9f),
				20,20, "uparrow");

		mDownArrow = new ACS1Rectangle(new Vector2(66,
			World.WorldMax().Y*0.9f),
				20,20, "downarrow");

		mUpArrow.SetAsUIPrimitive(true);
		mDownArrow.SetAsUIPrimitive(true);

		// Runs after both arrows exist, so the arrow branch of SetVisible removes them from
		// drawing.
		SetVisible(false);
	}

	public void SetStageTexture(int id, String tex)
	{
		mMenuList[id].SetTexture(tex);
	}

	public void SetStageLevelSelect(int id, LevelSelect levelSelect)
	{
		((StageSelectItem)mMenuList[id]).SetLevelSelect(levelSelect);
	}

	public LevelSelect GetStageLevelSelect(int id)
	{
		return (((StageSelectItem)mMenuList[id]).GetLevelSelect());
	}


	public void Update()
	{
		super.Update();

		//move up

		if (mMovingUp && mTotalMove < (mMenuList.length - 2) * 90.0f)
		{
			mTotalMove += 2.0f;

			System.out.println(mTotalMove);

			for (int i = 0, num = mMenuList.length; i < num; ++i)
			{
				mMenuList[i].ChangeCenterY(2.0f);
			}
		}
		else
		{
			if (mMovingDown && mTotalMove > -(mMenuList.length - 2) * 90.0f)
			{
				mTotalMove -= 2.0f;

				System.out.println(mTotalMove);

				for (int i = 0, num = mMenuList.length; i < num; ++i)
				{
					mMenuList[i].ChangeCenterY(-2.0f);
				}
			}
		}

	}

	public void SetVisible(boolean isVis)
	{
		super.SetVisible(isVis);

		// The arrow and tint handling is skipped whenever the arrows have not yet been assigned.
		if (mUpArrow != null)
		{
			if (isVis)
			{

				int start = 1;

				//get unlocked level

				if (SeldaDor.smUnlockedLevel < 22)
				{
					start = 1;
				}
				else
				{
					if (SeldaDor.smUnlockedLevel < 43)
					{
						start = 2;
					}
					else
					{
						if (SeldaDor.smUnlockedLevel < 64)
						{
							start = 3;
						}
						else
						{
							start = 4;
						}

					}

				}

				// Reset everything to white first so a stage unlocked since the last showing loses
				// its grey tint.
				for (int i = 0; i < mMenuList.length; ++i)
				{
					mMenuList[i].SetTextureTintColor(ACS1Color.White);
				}

				for (int i = start; i < mMenuList.length; ++i)
				{
					mMenuList[i].SetTextureTintColor(new ACS1Color(50, 50, 50, 255));

				}

			}
			else
			{
				mUpArrow.RemoveFromAutoDrawSet();
				mDownArrow.RemoveFromAutoDrawSet();
			}
		}

	}

	protected void GetSelection()
	{
		for (int i = 0, len = mMenuList.length; i < len; ++i)
		{
			// A tint with R and B both 50 marks a locked stage; only unlocked, tapped items that
			// are being drawn become the selection.
			if ((mMenuList[i].GetTextureTintColor().R != 50  || mMenuList[i].GetTextureTintColor().B != 50)
				&& World.PrimitiveTapped(mMenuList[i]) && mMenuList[i].IsInAutoDrawSet())
			{
				SetMenuSelection(i);
			}
		}
	}

	public void UpdateTouch()
	{
		GetSelection();

		// Ensures at most one item, the first touched in list order, shows the tap colour per
		// update.
		boolean sel = false;

		for (int i = 0, len = mMenuList.length; i < len; ++i)
		{
			MenuItem menu = mMenuList[i];

		  // Locked stages are tinted grey and ignore touches
		  if (mMenuList[i].GetTextureTintColor().R != 50  || mMenuList[i].GetTextureTintColor().B != 50)
		  {
			if (World.PrimitiveTouched(menu) && sel == false)
			{
				menu.SetTextureTintColor(mTapColor);
				sel = true;
			}
			else
			{
				// Compares references, so an item tinted white or grey-equal but distinct is still
				// reset to the untapped colour.
				if (menu.GetTextureTintColor() != mUntappedColor)
				{
					menu.SetTextureTintColor(mUntappedColor);
				}
			}
			 }
		}

	}

}
