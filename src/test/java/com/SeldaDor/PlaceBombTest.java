/*
 * Plays level 1 by dragging bombs from the bomb icon onto the field. The icon's label counts down
 * from the level's allowance, and undo removes the last bomb placed. The see toggle hides the bomb
 * and undo icons, so taps on them then do nothing. Once the run has started, undo no longer
 * removes a bomb.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceBombTest {

    @Test
    public void bombsAreDraggedFromTheIconUndoneAndTheIconsHidden() throws Exception {
        Player player = new Player();
        SeldaDor.smUnlockedLevel = 1;
        Level level = player.openLevel(1);
        GameUI ui = player.game.mGameUI;

        player.placeBomb(60, 90);
        Bomb first = level.mBombs.getLast();
        assertEquals(1, level.mBombs.size());
        assertEquals(60, first.GetCenter().X, 0.5);
        assertEquals(90, first.GetCenter().Y, 0.5);
        assertTrue(first.IsInAutoDrawSet());
        // Level 1 allows two bombs, so the label reads 1 after the first drop and 0 after the
        // second.
        assertEquals("1", ui.mBombIcon.GetLabel());
        player.placeBomb(30, 100);
        Bomb second = level.mBombs.getLast();
        assertEquals(2, level.mBombs.size());
        assertEquals("0", ui.mBombIcon.GetLabel());

        player.tap(ui.mUndoIcon);
        assertEquals(1, level.mBombs.size());
        // Undo takes the most recent bomb, so the first one placed is the one left.
        assertSame(first, level.mBombs.getFirst());
        assertFalse(second.IsInAutoDrawSet());
        assertEquals("1", ui.mBombIcon.GetLabel());

        player.tap(ui.mSeeIcon);
        player.update(20);
        assertEquals("nosee", ui.mSeeIcon.GetTexture());
        // Twenty updates are run after the tap before this check, so both icons' alpha has reached
        // zero or below by then.
        assertTrue(ui.mBombIcon.GetTextureTintColor().A <= 0 && ui.mUndoIcon.GetTextureTintColor().A <= 0);
        // The bomb icon is hidden, so this tap places nothing and the count stays at one.
        player.tap(ui.mBombIcon);
        assertEquals(1, level.mBombs.size());
        player.tap(ui.mSeeIcon);
        player.update(20);
        assertEquals("see", ui.mSeeIcon.GetTexture());
        // Toggling see back restores the full alpha of 255 after another twenty updates.
        assertEquals(255, ui.mBombIcon.GetTextureTintColor().A);

        player.tap(ui.mStartIcon);
        // Undo is tapped after start, and the bomb count stays at one.
        player.tap(ui.mUndoIcon);
        assertEquals(1, level.mBombs.size());
    }
}
