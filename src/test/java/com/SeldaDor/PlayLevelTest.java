/*
 * Opens level 7 and checks the level that appears against fixed layout values. These cover the
 * graveyard background and floor, the zombie at x 35, one brain at x 57, a snowman obstacle, all
 * five UI icons and a bomb allowance of two. It then reads Level's static snow emitter by
 * reflection and follows one flake from the live particle list. The flake must be created, keep
 * moving, and finally move to the dead list.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.BrisaVio.Internal.ACS1Emitter;
import com.BrisaVio.Internal.ACS1Particle;
import com.BrisaVio.World;

import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {

    @Test
    public void pickedLevelIsBuiltFromTheLevelFileWithIconsAndSnow() throws Exception {
        Player player = new Player();
        SeldaDor.smUnlockedLevel = 7;
        // Level 7 lies in stage 0, because openLevel maps levels 1 to 21 to the first stage.
        Level level = player.openLevel(7);
        GameUI ui = player.game.mGameUI;

        assertTrue(level.IsVisible());
        assertEquals(7, level.GetLevelID());
        assertEquals("graveyardlvl", World.GetBackgroundTexture());
        assertEquals("graveyardbot", level.mWalls.mBotWall.GetTexture());
        assertTrue(level.mWalls.mBotWall.IsInAutoDrawSet());
        assertEquals(35, level.mZombie.mTorso.GetCenter().X, 0.01);
        assertTrue(level.mZombie.mTorso.IsInAutoDrawSet() && level.mZombie.mHead.IsInAutoDrawSet());
        assertEquals(1, level.mBrains.size());
        assertEquals(57, level.mBrains.get(0).GetCenter().X, 0.01);
        assertTrue(level.mBrains.get(0).IsInAutoDrawSet());
        assertEquals(1, level.mObstacles.size());
        Obstacle snowman = level.mObstacles.get(0);
        assertEquals("snowman", snowman.mPrim.GetTexture());
        assertEquals(68, snowman.mPrim.GetCenter().X, 0.01);
        // The snowman's height is given as 0.55 of the world's top, so this check holds whatever
        // World.WorldMax returns.
        assertEquals(0.55f * World.WorldMax().Y, snowman.mPrim.GetCenter().Y, 0.01);
        assertTrue(snowman.mPrim.IsInAutoDrawSet());
        assertTrue(ui.mBombIcon.IsInAutoDrawSet() && ui.mStartIcon.IsInAutoDrawSet() && ui.mUndoIcon.IsInAutoDrawSet()
                && ui.mSeeIcon.IsInAutoDrawSet() && ui.mRetryIcon.IsInAutoDrawSet());
        assertEquals("2", ui.mBombIcon.GetLabel());

        ACS1Emitter snow = ReflectionHelpers.getStaticField(Level.class, "snow");
        // Both lists are read once and checked after later updates, so the test relies on the
        // emitter changing these same list objects.
        LinkedList<ACS1Particle> live = ReflectionHelpers.getField(snow, "mParticleList");
        LinkedList<ACS1Particle> dead = ReflectionHelpers.getField(snow, "mDeadParticleList");
        // Fifty updates give the emitter time to create at least one flake.
        player.update(50);
        assertFalse(live.isEmpty());
        ACS1Particle flake = live.getFirst();
        float travelled = flake.GetTotalTravelled().Y;
        player.update(10);
        // The flake's distance is compared across ten more updates to show it is still moving, not
        // just created.
        assertNotEquals(travelled, flake.GetTotalTravelled().Y, 0.001);
        player.update(400);
        // After 400 more updates the flake must be retired: it is in the dead list and no longer
        // in the live one.
        assertTrue(dead.contains(flake) && !live.contains(flake));
    }
}
