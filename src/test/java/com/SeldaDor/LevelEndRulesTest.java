/*
 * Checks the stars awarded at the end of level 1, and that a weaker win leaves the saved best
 * stars and the unlocked level unchanged. It sets the bombs left and brains eaten, calls Level's
 * private AwardStars by reflection, and reads the result from the stars icon's texture.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;

import com.BrisaVio.Internal.ACS1Rectangle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LevelEndRulesTest {

    /** Ends a run of level 1 (one brain) with the given brains eaten and bombs left. */
    private static void end(Player player, Level level, int brainsEaten, int bombsLeft) {
        player.game.mGameUI.SetNumBombs(bombsLeft);
        // Level 1 has one brain, so 1 means every brain was eaten and 0 means one was left.
        ReflectionHelpers.setField(level, "mBrainsEaten", brainsEaten);
        ReflectionHelpers.callInstanceMethod(level, "AwardStars");
    }

    @Test
    public void starsFollowTheBombsLeftAndALeftBrainGivesNone() throws Exception {
        Player player = new Player();
        Level level = LevelBuilder.CreateLevel(1);
        // With these thresholds, 3, 2 and 1 bombs left give 3, 2 and 1 stars, as the table below
        // checks.
        level.SetStars(0, 2, 3);
        ACS1Rectangle stars = RunTest.award(level, "mStarsIcon");
        int[][] starsByBombsLeft = {{3, 3}, {2, 2}, {1, 1}};
        for (int[] row : starsByBombsLeft) {
            end(player, level, 1, row[0]);
            assertEquals("bombs left " + row[0], "stars" + row[1], stars.GetTexture());
        }
        // Leaving the brain uneaten gives no stars, even with all 3 bombs left.
        end(player, level, 0, 3);
        assertEquals("stars0", stars.GetTexture());
    }

    @Test
    public void winsNeitherLowerTheUnlockedLevelNorTheBestStars() throws Exception {
        Player player = new Player();
        SeldaDor.mGameDB.saveStars(1, 3);
        SeldaDor.mGameDB.saveUnlockedLevel(5);
        // The saved and the in-memory unlocked level both start at 5, so winning level 1 would
        // have nothing to raise.
        SeldaDor.smUnlockedLevel = 5;
        Level level = LevelBuilder.CreateLevel(1);
        level.SetStars(0, 2, 3);
        // One bomb left earns one star, fewer than the three already saved, so the saved 3 must
        // remain.
        end(player, level, 1, 1);
        assertEquals("stars1", RunTest.award(level, "mStarsIcon").GetTexture());
        assertEquals(3, SeldaDor.mGameDB.loadLevelStars(1));
        assertEquals(5, SeldaDor.smUnlockedLevel);
        assertEquals(5, SeldaDor.mGameDB.loadUnlockedLevel());
    }
}
