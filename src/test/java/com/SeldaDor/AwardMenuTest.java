/*
 * Plays level 1 through to its award screen and checks each of the three award buttons.
 * mMenuList[1] restarts the same level with its bomb and UI back but not running, mMenuList[2]
 * goes on to level 2, and mMenuList[0] returns to the main menu. Level 84 is unlocked at the start
 * so it can be opened later; there the award shows the stars3 texture and hides mMenuList[2].
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.BrisaVio.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AwardMenuTest {

    @Test
    public void awardRedoesTheLevelGoesToTheNextAndBackToTheMenu() throws Exception {
        Player player = new Player();
        SeldaDor game = player.game;
        SeldaDor.smUnlockedLevel = 84;
        Level level = player.openLevel(1);
        LevelAward award = level.mAward;
        RunTest.placeBomb(player, -4, -6);
        player.tap(game.mGameUI.mStartIcon);
        RunTest.runToAward(player);

        // The restart keeps the one bomb placed before, restores the start icon and the first
        // brain to drawing, leaves the level stopped and pinch zoom on.
        player.tap(award.mMenuList[1]);
        player.update();
        assertFalse(award.IsVisible());
        assertTrue(level.IsVisible());
        assertEquals(1, level.GetLevelID());
        assertEquals(1, level.mBombs.size());
        assertEquals("1", game.mGameUI.mBombIcon.GetLabel());
        assertTrue(game.mGameUI.mStartIcon.IsInAutoDrawSet());
        assertTrue(level.mBrains.getFirst().IsInAutoDrawSet());
        assertFalse(level.IsRunning());
        assertTrue(World.IsPinchZoomingEnabled());

        player.tap(game.mGameUI.mStartIcon);
        RunTest.runToAward(player);
        // After a second run, mMenuList[2] opens level 2, whose first brain sits at x 45 and whose
        // bomb icon reads "2".
        player.tap(award.mMenuList[2]);
        player.update();
        assertFalse(award.IsVisible());
        assertTrue(SeldaDor.mCurrLevel.IsVisible());
        assertEquals(2, SeldaDor.mCurrLevel.GetLevelID());
        assertEquals(45, SeldaDor.mCurrLevel.mBrains.getFirst().GetCenterX(), 0);
        assertEquals("2", game.mGameUI.mBombIcon.GetLabel());

        player.back();
        // Back leaves level 2, so level 84 can be opened from the level list.
        level = player.openLevel(84);
        assertEquals(84, level.GetLevelID());
        RunTest.placeBomb(player, -7, -5);
        player.tap(game.mGameUI.mStartIcon);
        RunTest.runToAward(player);
        assertEquals("stars3", RunTest.award(level, "mStarsIcon").GetTexture());
        assertTrue(award.mMenuList[0].IsInAutoDrawSet());
        assertFalse(award.mMenuList[2].IsInAutoDrawSet());

        player.tap(award.mMenuList[0]);
        // Ten updates are given before the level is checked as hidden and the main menu as shown.
        player.update(10);
        assertFalse(level.IsVisible());
        assertFalse(game.mGameUI.mStartIcon.IsInAutoDrawSet());
        assertTrue(game.mMainMenu.IsVisible());
    }
}
