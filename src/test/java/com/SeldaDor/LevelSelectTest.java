/*
 * Goes from the main menu through stage one to its level select. It checks each button's texture
 * against the saved stars and the unlocked level, that a locked level does not start, that back
 * returns to the stage select, and that an unlocked level opens.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

    @Test
    public void levelSelectShowsStarsLocksLevelsAndStartsOne() throws Exception {
        Player player = new Player();
        SeldaDor game = player.game;
        // Level 1 has 3 stars, level 2 has 1 and level 3 has none. With level 3 unlocked, the
        // fourth button shows a lock.
        SeldaDor.mGameDB.saveStars(1, 3);
        SeldaDor.mGameDB.saveStars(2, 1);
        SeldaDor.smUnlockedLevel = 3;
        LevelSelect select = game.mLevelSelect[0];
        LevelSelectButton[] buttons = ReflectionHelpers.getField(select, "mLevelButtons");
        // Ten updates between taps let each screen change run before the next tap.
        player.update(10);
        player.tap(game.mMainMenu.mMenuList[0]);
        player.update(10);
        player.tap(game.mStageSelect.mMenuList[0]);
        player.update(10);

        assertEquals("button3", buttons[0].GetTexture());
        assertEquals("button1", buttons[1].GetTexture());
        assertEquals("button0", buttons[2].GetTexture());
        assertEquals("lock", buttons[3].GetTexture());

        // Tapping the locked fourth button keeps the select shown and starts no level.
        player.tap(buttons[3]);
        assertTrue(select.IsVisible());
        assertNull(SeldaDor.mCurrLevel);

        player.back();
        assertFalse(select.IsVisible());
        assertTrue(game.mStageSelect.IsVisible());

        // Back hid the level select, so it is opened again from the stage select.
        player.update(10);
        player.tap(game.mStageSelect.mMenuList[0]);
        player.update(10);
        // Index 1 is level 2, which is unlocked.
        player.tap(buttons[1]);
        assertFalse(select.IsVisible());
        assertTrue(SeldaDor.mCurrLevel.IsVisible());
        assertEquals(2, SeldaDor.mCurrLevel.GetLevelID());
    }
}
