/*
 * Exercises SoundManager and AudioClip directly on the Robolectric application context, without a
 * running game. The manager's private mPlaying list is read by reflection to count playing clips
 * by name. The tests cover background track switching, per-cue play limits, and whether an
 * AudioClip ever appears more than once in the paused and playing lists it is given.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.BrisaVio.Internal.AudioClip;
import com.BrisaVio.Internal.SoundManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {

    private final SoundManager sound = new SoundManager();

    @Before
    public void setUp() {
        // Each MediaPlayer gets a duration of 100 and no preparation delay, so tracks can start
        // right after SetupContext.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        sound.SetupContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void backgroundTrackSwitchesByNameAndEmptyStopsIt() {
        sound.PlayBackgroundAudio("kanchikinqqueststudy", 1f);
        assertTrue(sound.BackgroundIsPlaying());
        sound.PlayBackgroundAudio("crickets", 0.5f);
        assertEquals("crickets", sound.GetBackgroundAudio());
        assertTrue(sound.BackgroundIsPlaying());
        // After the switch only one clip is playing, so the first track was stopped.
        assertEquals(1, playing().size());

        sound.PauseBackgroundAudio();
        assertFalse(sound.BackgroundIsPlaying());
        sound.ResumeBackgroundAudio();
        assertTrue(sound.BackgroundIsPlaying());

        // An empty name stops the background track, and a later resume does not restart anything.
        sound.PlayBackgroundAudio("", 0);
        assertEquals("", sound.GetBackgroundAudio());
        assertFalse(sound.BackgroundIsPlaying());
        sound.ResumeBackgroundAudio();
        assertFalse(sound.BackgroundIsPlaying());
    }

    @Test
    public void cuesPlayNoMoreCopiesThanTheirLimit() {
        // Three plays of each leave two copies of tap, the limit set here, and two of bomb, whose
        // LoadAud argument is 2.
        sound.LoadAud("tap", 3);
        sound.SetPlayLimits("tap", 2);
        sound.LoadAud("bomb", 2);
        for (int i = 0; i < 3; i++) {
            sound.PlayACue("tap");
            sound.PlayACue("bomb");
        }
        assertEquals(2, count("tap"));
        assertEquals(2, count("bomb"));

        // Stopping a cue removes all its copies from mPlaying, so the next play counts from one.
        sound.StopACue("tap");
        assertEquals(0, count("tap"));
        sound.PlayACue("tap");
        assertEquals(1, count("tap"));
    }

    @Test
    public void aClipIsInOneListOnceHoweverOftenItIsPausedOrPlayed() {
        ArrayList<AudioClip> paused = new ArrayList<>(), playing = new ArrayList<>();
        new AudioClip("wind", new SoundPool(1, AudioManager.STREAM_MUSIC, 0), true, paused, playing);
        // paused is cleared after the wind clip is built, so the counts below concern only the tap
        // clip.
        paused.clear();
        AudioClip clip = new AudioClip("tap", MediaPlayer.create(RuntimeEnvironment.getApplication(), R.raw.tap),
                false, paused, playing);
        clip.Pause();
        assertEquals(1, paused.size());
        clip.Play();
        // Played twice to show that a second Play adds no duplicate entry.
        clip.Play();
        assertEquals(1, playing.size());
        clip.Pause();
        // Pause moves the clip from playing to paused, where it appears only once.
        assertEquals(0, playing.size());
        assertEquals(1, paused.size());
    }

    private List<?> playing() {
        return ReflectionHelpers.getField(sound, "mPlaying");
    }

    private long count(String name) {
        // Counts mPlaying entries whose private mClipName equals name.
        return playing().stream().filter(clip -> name.equals(ReflectionHelpers.getField(clip, "mClipName"))).count();
    }
}
