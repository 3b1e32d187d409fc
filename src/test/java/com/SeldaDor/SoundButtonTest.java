/*
 * Taps the main menu's sound button off, then pauses and resumes. The off setting must be stored,
 * still shown, and the music still stopped. A second tap shows sound as on and starts the music
 * again.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.Internal.ACS1Rectangle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundButtonTest {

    @Test
    public void soundButtonTogglesMusicAndTheSettingSurvivesPause() throws Exception {
        Player player = new Player();
        player.update(10);
        ACS1Rectangle sound = ReflectionHelpers.getField(player.game, "mSoundButton");

        player.tap(sound);
        assertEquals("soundoff", sound.GetTexture());
        assertFalse(ACS1Base.BackgroundAudioPlaying());

        player.pauseAndResume();
        // loadSettings returns false after the tap, so the off setting is in the database once the
        // pause and resume are over.
        assertFalse(SeldaDor.mGameDB.loadSettings());
        assertEquals("soundoff", sound.GetTexture());
        // Resume does not restart the music while sound is off.
        assertFalse(ACS1Base.BackgroundAudioPlaying());

        player.tap(sound);
        assertEquals("soundon", sound.GetTexture());
        assertTrue(ACS1Base.BackgroundAudioPlaying());
    }
}
