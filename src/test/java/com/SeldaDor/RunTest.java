/*
 * Runs level 1 from bomb placement to the award screen, once to a pass and once to a fail. The
 * helpers place bombs relative to the zombie's torso and update until the award shows. They also
 * read Robolectric's record of SoundPool plays and reach award widgets by field name. The passing
 * test wraps the level's own contact listener, counting contacts between the zombie's parts and
 * the floor while passing every callback on to the level. The award, stars and unlocked level are
 * then checked both in memory and in mGameDB.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.World;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RunTest {

    /** Places a bomb at (dx, dy) from the zombie's torso. */
    static void placeBomb(Player player, float dx, float dy) {
        ACS1Rectangle torso = SeldaDor.mCurrLevel.mZombie.mTorso;
        player.placeBomb(torso.GetCenterX() + dx, torso.GetCenterY() + dy);
    }

    /** Updates until the award shows and its buttons have panned in. */
    static void runToAward(Player player) {
        // Stops after 1000 updates even if the award never shows, so a broken run fails on its
        // assertions rather than looping forever.
        for (int i = 0; i < 1000 && !SeldaDor.mCurrLevel.mAward.IsVisible(); i++) {
            player.update();
        }
        player.update(10);
    }

    private static ShadowSoundPool sounds() {
        // Read from SeldaDor's static field on every call, so it follows the pool the current game
        // uses.
        return shadowOf((SoundPool) ReflectionHelpers.getStaticField(SeldaDor.class, "soundPool"));
    }

    /** The award's stars icon (its texture) or message (its label). */
    static ACS1Rectangle award(Level level, String part) {
        // part names a private field of the level's award, such as mStarsIcon or mLevelMessage.
        return ReflectionHelpers.getField(level.mAward, part);
    }

    @Test
    public void aBombUnderZekeThrowsHimIntoTheBrainAndUnlocksTheNextLevel() throws Exception {
        Player player = new Player();
        SeldaDor.smUnlockedLevel = 1;
        SeldaDor.smSoundOn = true;
        GameUI ui = player.game.mGameUI;
        Level level = player.openLevel(1);
        ZomBody zeke = level.mZombie;
        // Four units left of and six below the torso centre puts the bomb just under the zombie.
        placeBomb(player, -4, -6);
        Bomb bomb = level.mBombs.getFirst();
        assertEquals("1", ui.mBombIcon.GetLabel());

        List<Body> zekeParts = Arrays.asList(zeke.mTorso.GetPhysicsBody(), zeke.mHead.GetPhysicsBody(),
                zeke.mLeftArm.GetPhysicsBody(), zeke.mRightArm.GetPhysicsBody(), zeke.mLeftLeg.GetPhysicsBody(), zeke.mRightLeg.GetPhysicsBody());
        Body floor = level.mWalls.mBotWall.GetPhysicsBody();
        // The level's own listener is kept so the wrapper can forward every callback to it;
        // without forwarding, the level would stop reacting to contacts.
        ContactListener levels = ReflectionHelpers.getField(level, "mContactListener");
        // An array, so the anonymous listener can increment a count that the test method reads.
        int[] floorContacts = {0};
        World.GetPhysicsWorld().setContactListener(new ContactListener() {
            public void beginContact(Contact c) {
                Body a = c.getFixtureA().getBody(), b = c.getFixtureB().getBody();
                // Counts only contacts between the floor and one of the six zombie bodies,
                // whichever fixture comes first.
                if (a == floor && zekeParts.contains(b) || b == floor && zekeParts.contains(a)) floorContacts[0]++;
                levels.beginContact(c);
            }
            public void endContact(Contact c) { levels.endContact(c); }
            public void preSolve(Contact c, Manifold m) { levels.preSolve(c, m); }
            public void postSolve(Contact c, ContactImpulse i) { levels.postSolve(c, i); }
        });

        player.tap(ui.mStartIcon);
        assertTrue(level.IsRunning());
        assertFalse(ui.mStartIcon.IsInAutoDrawSet());
        player.update(20);
        assertFalse(bomb.IsInAutoDrawSet());
        assertTrue(sounds().wasResourcePlayed(R.raw.bomb));
        // A torso above 100 world units shows the blast threw the zombie upward.
        assertTrue(zeke.mTorso.GetCenterY() > 100);
        // The brain is no longer drawn, and the brain sound has played, so the zombie reached it.
        assertFalse(level.mBrains.getFirst().IsInAutoDrawSet());
        assertTrue(sounds().wasResourcePlayed(R.raw.brainss));

        // Reset so that only floor contacts after the throw are counted.
        floorContacts[0] = 0;
        runToAward(player);
        // The top edge of the floor is its centre plus half its height.
        float floorTop = level.mWalls.mBotWall.GetCenterY() + level.mWalls.mBotWall.GetHeight() / 2;
        assertTrue(floorContacts[0] > 0);
        // The torso ends within ten units above the floor top, so the zombie came down onto the
        // floor.
        assertTrue(zeke.mTorso.GetCenterY() > floorTop && zeke.mTorso.GetCenterY() < floorTop + 10);

        assertEquals("stars3", award(level, "mStarsIcon").GetTexture());
        assertEquals("Level Passed!", award(level, "mLevelMessage").GetLabel());
        // The third award button is drawn only on a pass; the failing test checks that it is
        // hidden.
        assertTrue(level.mAward.mMenuList[2].IsInAutoDrawSet());
        assertEquals(3, SeldaDor.mGameDB.loadLevelStars(1));
        // Passing level 1 unlocks level 2 both in memory and in the database.
        assertEquals(2, SeldaDor.smUnlockedLevel);
        assertEquals(2, SeldaDor.mGameDB.loadUnlockedLevel());
    }

    @Test
    public void aRunThatLeavesTheBrainGivesNoStarsAndUnlocksNothing() throws Exception {
        Player player = new Player();
        SeldaDor.smUnlockedLevel = 1;
        SeldaDor.smSoundOn = true;
        Level level = player.openLevel(1);
        // Placed 45 units right of and 70 above the torso, where it never goes off: the bomb is
        // still drawn after the run and the brain is untouched.
        placeBomb(player, 45, 70);
        player.tap(player.game.mGameUI.mStartIcon);
        runToAward(player);

        assertTrue(level.mBombs.getFirst().IsInAutoDrawSet());
        assertTrue(level.mBrains.getFirst().IsInAutoDrawSet());
        assertEquals("stars0", award(level, "mStarsIcon").GetTexture());
        assertEquals("Level Failed!", award(level, "mLevelMessage").GetLabel());
        assertFalse(level.mAward.mMenuList[2].IsInAutoDrawSet());
        assertTrue(sounds().wasResourcePlayed(R.raw.fail));
        assertEquals(0, SeldaDor.mGameDB.loadLevelStars(1));
        // A failed run leaves the unlocked level at 1 in memory and in the database, and stores 0
        // stars.
        assertEquals(1, SeldaDor.smUnlockedLevel);
        assertEquals(1, SeldaDor.mGameDB.loadUnlockedLevel());
    }
}
