/*
 * Drives the game through Player and watches the static SeldaDor.ad view. It starts hidden, shows
 * when a level opens, and is gone after back. When the level is opened again it shows until the
 * level's timer runs out. Level 1 is unlocked first through the static SeldaDor.smUnlockedLevel.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

    @Test
    public void bannerShowsWithALevelAndHidesOnBackAndAfterItsTimer() throws Exception {
        Player player = new Player();
        SeldaDor.smUnlockedLevel = 1;
        assertEquals(View.INVISIBLE, SeldaDor.ad.getVisibility());

        player.openLevel(1);
        assertEquals(View.VISIBLE, SeldaDor.ad.getVisibility());
        player.back();
        assertEquals(View.GONE, SeldaDor.ad.getVisibility());

        player.openLevel(1);
        assertEquals(View.VISIBLE, SeldaDor.ad.getVisibility());
        // the level's ad timer counts 300 updates from the level's reset
        player.update(299);
        assertEquals(View.VISIBLE, SeldaDor.ad.getVisibility());
        player.update();
        assertEquals(View.GONE, SeldaDor.ad.getVisibility());
    }
}
