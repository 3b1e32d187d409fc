/*
 * Opens the credits from the main menu's third item and checks that the menu and logo hide while
 * the credits draw. A tap anywhere then brings the menu and logo back.
 */
package com.SeldaDor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.BrisaVio.Internal.ACS1Rectangle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

    @Test
    public void creditsShowFromTheMenuAndAnyTapReturns() throws Exception {
        Player player = new Player();
        SeldaDor game = player.game;
        player.update(10);
        // Both fields are private, so they are read with ReflectionHelpers.
        ACS1Rectangle credits = ReflectionHelpers.getField(game, "mCredits");
        ACS1Rectangle logo = ReflectionHelpers.getField(game, "mLogo");

        player.tap(game.mMainMenu.mMenuList[2]);
        player.update(5);
        assertTrue(credits.IsInAutoDrawSet());
        assertFalse(game.mMainMenu.IsVisible());
        assertFalse(logo.IsInAutoDrawSet());

        // No update follows the tap: handling it alone swaps the screens back.
        player.tap(10, 10);
        assertFalse(credits.IsInAutoDrawSet());
        assertTrue(game.mMainMenu.IsVisible());
        assertTrue(logo.IsInAutoDrawSet());
    }
}
