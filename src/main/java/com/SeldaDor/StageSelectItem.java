/*
 * A menu item for one stage, sized from the world height, that also holds the LevelSelect opened
 * for it; null until set.
 */
package com.SeldaDor;

import com.BrisaVio.Extras.MenuItem;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;

public class StageSelectItem extends MenuItem
{

	LevelSelect mLevelSelect;

	public StageSelectItem(Vector2 center, String texture)
	{
		super(
				center, World.WorldMax().Y / 2.0f,
				World.WorldMax().Y / 5.5f,
				texture);
	}

	public LevelSelect GetLevelSelect()
	{
		return mLevelSelect;
	}

	public void SetLevelSelect(LevelSelect s)
	{
		mLevelSelect = s;
	}
}
