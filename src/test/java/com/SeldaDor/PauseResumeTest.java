/*
 * Drives the game from the main menu into level 1, with sound switched off first, then pauses and
 * resumes the activity and checks what is kept. The open level is dropped, and the main menu, logo
 * and sound button are drawn again. The unlocked level and the sound setting are read back from
 * mGameDB, so both must have been written while pausing. Their in-memory copies must still hold
 * the same values.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.BrisaVio.Internal.ACS1Rectangle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {

    @Test
    public void pauseClearsTheLevelAndKeepsProgressAndSound() throws Exception {
        Player player = new Player();
        SeldaDor game = player.game;
        SeldaDor.smUnlockedLevel = 1;
        ACS1Rectangle sound = ReflectionHelpers.getField(game, "mSoundButton");
        ACS1Rectangle logo = ReflectionHelpers.getField(game, "mLogo");
        player.update(10);
        // Turns sound off while still on the main menu, so the checks after resume can show that
        // the off setting was kept.
        player.tap(sound);
        player.tap(game.mMainMenu.mMenuList[0]);
        player.update(10);
        player.tap(game.mStageSelect.mMenuList[0]);
        player.update(10);
        LevelSelectButton[] buttons = ReflectionHelpers.getField(game.mLevelSelect[0], "mLevelButtons");
        player.tap(buttons[0]);
        Level level = SeldaDor.mCurrLevel;
        assertTrue(level.IsVisible());
        // Raised only in memory after the level is open, so reading 7 back from loadUnlockedLevel
        // later shows the pause path saved the current value, not one stored earlier.
        SeldaDor.smUnlockedLevel = 7;

        player.pauseAndResume();
        assertNull(SeldaDor.mCurrLevel);
        assertFalse(level.IsVisible());
        assertTrue(game.mMainMenu.IsVisible());
        assertTrue(logo.IsInAutoDrawSet());
        assertTrue(sound.IsInAutoDrawSet());
        assertEquals(7, SeldaDor.mGameDB.loadUnlockedLevel());
        assertEquals(7, SeldaDor.smUnlockedLevel);
        assertFalse(SeldaDor.mGameDB.loadSettings());
        assertFalse(SeldaDor.smSoundOn);
        assertEquals("soundoff", sound.GetTexture());
    }
}
