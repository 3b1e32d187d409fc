/*
 * Checks how the level-select and stage-select screens lock their buttons by
 * SeldaDor.smUnlockedLevel. Each case sets the level first and then calls SetVisible(true) again,
 * because the textures and tints are checked only after that call.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SelectRulesTest {

    @Test
    public void levelButtonsPastTheUnlockedLevelAreLocked() throws Exception {
        SeldaDor game = new Player().game;
        LevelSelect second = game.mLevelSelect[1];
        LevelSelectButton[] buttons = ReflectionHelpers.getField(second, "mLevelButtons");

        // Stage two starts at level 22, so at 22 only its first button is open. At 23 the second
        // button opens, labelled 2, its number within the stage.
        SeldaDor.smUnlockedLevel = 22;
        second.SetVisible(true);
        assertEquals("buttonpurple0", buttons[0].GetTexture());
        assertEquals("lock", buttons[1].GetTexture());

        SeldaDor.smUnlockedLevel = 23;
        second.SetVisible(true);
        assertEquals("buttonpurple0", buttons[1].GetTexture());
        assertEquals("2", buttons[1].GetLabel());
        assertEquals("lock", buttons[2].GetTexture());
    }

    @Test
    public void stagesPastTheUnlockedLevelAreGrey() throws Exception {
        StageSelect stages = new Player().game.mStageSelect;
        // Each pair is an unlocked level and the number of open stages. Each stage covers 21
        // levels, so 21 keeps one stage open and 22 opens the second.
        int[][] openStagesByLevel = {{1, 1}, {21, 1}, {22, 2}, {42, 2}, {43, 3}, {63, 3}, {64, 4}, {84, 4}};
        for (int[] row : openStagesByLevel) {
            SeldaDor.smUnlockedLevel = row[0];
            stages.SetVisible(true);
            for (int i = 0; i < 4; i++) {
                // A stage counts as grey when its red tint is 50.
                boolean grey = stages.mMenuList[i].GetTextureTintColor().R == 50;
                // Stage i is grey exactly when i is at or past the number of open stages; at level
                // 43, stages 0 to 2 are open and stage 3 is grey.
                assertEquals("level " + row[0] + " stage " + i, i >= row[1], grey);
            }
        }
    }
}
