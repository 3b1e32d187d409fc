/*
 * Starts the game and checks the opening screen after ten updates. The main menu shows its three
 * labelled buttons, the logo and sound button are drawn, sound is shown as on and the menu track
 * is playing. Tapping Play! then shows stage select.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.Internal.ACS1Rectangle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheMainMenuWithMusic() throws Exception {
        Player player = new Player();
        SeldaDor game = player.game;
        player.update(10);

        assertTrue(game.mMainMenu.IsVisible());
        assertEquals("Play!", game.mMainMenu.mMenuList[0].GetLabel());
        assertEquals("Tutorial", game.mMainMenu.mMenuList[1].GetLabel());
        assertEquals("Credits", game.mMainMenu.mMenuList[2].GetLabel());
        ACS1Rectangle logo = ReflectionHelpers.getField(game, "mLogo");
        ACS1Rectangle sound = ReflectionHelpers.getField(game, "mSoundButton");
        assertTrue(logo.IsInAutoDrawSet() && sound.IsInAutoDrawSet());
        assertEquals("soundon", sound.GetTexture());
        assertEquals("kanchikinqqueststudy", ACS1Base.GetBackgroundAudio());
        assertTrue(ACS1Base.BackgroundAudioPlaying());

        player.tap(game.mMainMenu.mMenuList[0]);
        // Checked right after the tap's two updates, with no extra wait.
        assertTrue(game.mStageSelect.IsVisible());
    }
}
