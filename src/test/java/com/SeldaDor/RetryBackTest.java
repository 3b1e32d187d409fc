/*
 * Places one bomb in level 1 and starts the run until the bomb has gone off. Retry is then tapped
 * twice, and each time the same bomb object must be back at its drop position with the bomb and
 * start icons shown. Back then leaves the level for the main menu, returns the placed bomb to the
 * count and leaves the menu music playing.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.BrisaVio.ACS1Base;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetryBackTest {

    @Test
    public void retryPutsBackTheBombsAndBackReturnsToTheMenu() throws Exception {
        Player player = new Player();
        SeldaDor.smUnlockedLevel = 1;
        // Sound is on so the menu music can be checked as playing after Back.
        SeldaDor.smSoundOn = true;
        SeldaDor game = player.game;
        Level level = player.openLevel(1);
        GameUI ui = game.mGameUI;
        player.placeBomb(45, 50);
        Bomb bomb = level.mBombs.getFirst();
        // The position is saved before start, so each retry can be compared with where the bomb
        // was dropped.
        float x = bomb.GetCenter().X, y = bomb.GetCenter().Y;

        player.tap(ui.mStartIcon);
        assertTrue(level.IsRunning());
        // Starting the run hides the bomb icon, so no bombs can be added while it runs.
        assertFalse(ui.mBombIcon.IsInAutoDrawSet());
        player.update(30);
        assertFalse(bomb.IsInAutoDrawSet()); // it went off under the zombie
        // Retry is done twice, so a retry from a level that has not run since must also leave
        // exactly one bomb, not a copy or none.
        for (int retry = 0; retry < 2; retry++) {
            player.tap(ui.mRetryIcon);
            assertFalse(level.IsRunning());
            assertEquals(1, level.mBombs.size());
            assertSame(bomb, level.mBombs.getFirst());
            assertTrue(bomb.IsInAutoDrawSet());
            assertEquals(x, bomb.GetCenter().X, 0.001);
            assertEquals(y, bomb.GetCenter().Y, 0.001);
            assertEquals("1", ui.mBombIcon.GetLabel());
            assertTrue(ui.mBombIcon.IsInAutoDrawSet() && ui.mStartIcon.IsInAutoDrawSet());
        }

        player.back();
        assertEquals(2, ui.mNumBombs); // the placed bomb is given back once
        assertFalse(level.IsVisible());
        assertFalse(bomb.IsInAutoDrawSet() || ui.mBombIcon.IsInAutoDrawSet());
        assertTrue(game.mMainMenu.IsVisible());
        // Back leaves no select screen showing, only the main menu.
        assertFalse(game.mStageSelect.IsVisible() || game.mCurrLevelSelect.IsVisible());
        assertEquals("kanchikinqqueststudy", ACS1Base.GetBackgroundAudio());
        assertTrue(ACS1Base.BackgroundAudioPlaying());
    }
}
