/*
 * With only level 1 unlocked, opens stage select from the main menu and taps the locked second
 * stage, which leaves the screen as it was. Back then returns to the main menu. From there the
 * first stage opens its level select, which becomes mCurrLevelSelect.
 */
package com.SeldaDor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageSelectTest {

    @Test
    public void lockedStagesIgnoreTapsAndBackReturnsToTheMenu() throws Exception {
        Player player = new Player();
        SeldaDor game = player.game;
        StageSelect stages = game.mStageSelect;
        SeldaDor.smUnlockedLevel = 1;
        player.update(10);

        player.tap(game.mMainMenu.mMenuList[0]);
        player.update(10);
        assertTrue(stages.IsVisible());
        assertFalse(game.mMainMenu.IsVisible());

        // Stage 1 starts at level 22, so with only level 1 unlocked this tap is ignored.
        player.tap(stages.mMenuList[1]);
        assertTrue(stages.IsVisible());
        assertFalse(game.mLevelSelect[1].IsVisible());

        player.back();
        assertFalse(stages.IsVisible());
        assertTrue(game.mMainMenu.IsVisible());

        // The menu gets ten updates to reappear before it is tapped again.
        player.update(10);
        player.tap(game.mMainMenu.mMenuList[0]);
        player.update(10);
        player.tap(stages.mMenuList[0]);
        assertFalse(stages.IsVisible());
        assertTrue(game.mLevelSelect[0].IsVisible());
        assertSame(game.mLevelSelect[0], game.mCurrLevelSelect);
    }
}
