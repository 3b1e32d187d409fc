/*
 * Checks that GameDB keeps its settings and its unlocked level in one row each, and its stars in
 * one row per level. Row counts are read straight from the SQLite handle, and each test starts
 * from a new GameDB built on the Robolectric application.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameDBTest {

    private GameDB db;
    private SQLiteDatabase sql;

    @Before
    public void open() {
        db = new GameDB(RuntimeEnvironment.getApplication());
        // GameDB keeps its SQLiteDatabase in a private field named db. Reading it by reflection
        // lets the tests count table rows rather than rely on the load methods alone.
        sql = ReflectionHelpers.getField(db, "db");
    }

    @Test
    public void settingsKeepOneRowAndDefaultToSoundOn() {
        // With no row yet loadSettings returns true. Saving 1 makes it return false and saving 0
        // makes it true again, so the stored value and the returned flag are opposites.
        assertTrue(db.loadSettings());
        db.saveSettings(1);
        db.saveSettings(1);
        // Two saves must leave one Settings row, so saveSettings overwrites rather than adds.
        assertEquals(1, DatabaseUtils.queryNumEntries(sql, "Settings"));
        assertFalse(db.loadSettings());
        db.saveSettings(0);
        assertEquals(1, DatabaseUtils.queryNumEntries(sql, "Settings"));
        assertTrue(db.loadSettings());
    }

    @Test
    public void starsAreReplacedAndMissingLevelsHaveNone() {
        // A level with no saved stars reads as 0.
        assertEquals(0, db.loadLevelStars(5));
        db.saveStars(5, 1);
        db.saveStars(6, 2);
        db.saveStars(5, 3);
        // Levels 5 and 6 give two rows because the second save for level 5 replaced its 1 with 3.
        assertEquals(2, DatabaseUtils.queryNumEntries(sql, "LevelStarTable"));
        assertEquals(3, db.loadLevelStars(5));
        assertEquals(2, db.loadLevelStars(6));
        assertEquals(0, db.loadLevelStars(7));
    }

    @Test
    public void unlockedLevelRoundTripsInOneRow() {
        // An empty table reads as level 1 unlocked.
        assertEquals(1, db.loadUnlockedLevel());
        db.saveUnlockedLevel(12);
        db.saveUnlockedLevel(30);
        // After saving 12 and then 30 there is still one row, and it holds the later value.
        assertEquals(1, DatabaseUtils.queryNumEntries(sql, "LevelStatusTable"));
        assertEquals(30, db.loadUnlockedLevel());
    }
}
