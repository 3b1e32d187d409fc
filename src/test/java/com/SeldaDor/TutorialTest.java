/*
 * Walks the tutorial through a game run under Robolectric by way of a Player. A tap on the second
 * entry of the main menu's mMenuList opens the tutorial and hides the menu. Each tap then moves
 * one page on: mTutorial1, then mTutorial2, then mTutorial3 shown together with mTutorial6, and
 * the third tap closes the tutorial and brings the menu back. The tutorial is then opened a second
 * time to check that back() closes it as well.
 */
package com.SeldaDor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void tapsStepThroughTheTutorialAndBackClosesIt() throws Exception {
        Player player = new Player();
        SeldaDor game = player.game;
        TutorialScreen tutorial = game.mTutorialScreen;
        player.update(10);

        player.tap(game.mMainMenu.mMenuList[1]);
        player.update(10);
        assertTrue(tutorial.IsVisible());
        assertFalse(game.mMainMenu.IsVisible());
        assertTrue(tutorial.mTutorial1.IsInAutoDrawSet());

        // The tap at (50, 50) is aimed at no widget, so the assertions after it expect any tap on
        // the screen to advance the tutorial.
        player.tap(50, 50);
        assertFalse(tutorial.mTutorial1.IsInAutoDrawSet());
        assertTrue(tutorial.mTutorial2.IsInAutoDrawSet());

        player.tap(50, 50);
        assertFalse(tutorial.mTutorial2.IsInAutoDrawSet());
        assertTrue(tutorial.mTutorial3.IsInAutoDrawSet() && tutorial.mTutorial6.IsInAutoDrawSet());

        player.tap(50, 50);
        assertFalse(tutorial.IsVisible());
        assertFalse(tutorial.mTutorial3.IsInAutoDrawSet());
        assertTrue(game.mMainMenu.IsVisible());

        // On reopening the tutorial must start over at mTutorial1, so closing it on the last page
        // has to reset the page it shows.
        player.update(10);
        player.tap(game.mMainMenu.mMenuList[1]);
        player.update(10);
        assertTrue(tutorial.mTutorial1.IsInAutoDrawSet());
        // Back on the first page has to do what the last tap did: hide the page and the tutorial
        // and show the menu again.
        player.back();
        assertFalse(tutorial.IsVisible());
        assertFalse(tutorial.mTutorial1.IsInAutoDrawSet());
        assertTrue(game.mMainMenu.IsVisible());
    }
}
