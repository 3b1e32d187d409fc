/*
 * Saves the sound setting, the highest unlocked level and star counts per level in three SQLite
 * tables, using the db and values objects of the DBHelper base. The settings and unlocked-level
 * tables hold a single row: each save deletes every row first, then inserts one. Star rows are
 * keyed by level ID, so saving a level that already has a row falls back to replace. Every method
 * after the constructor calls OpenDB first, and the load methods return defaults when no row
 * exists.
 */
package com.SeldaDor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.Internal.DBHelper;

import java.util.LinkedList;

public class GameDB extends DBHelper
{

    private static final String STAR_TABLE = "LevelStarTable";
    private static final String SETTINGS_TABLE = "Settings";
    private static final String LEVEL_TABLE = "LevelStatusTable";
    private static final String BLOOD_SETTING = "BloodSettings";
    private static final String LEVEL_ID = "LevelID";
    private static final String NUM_STARS = "NumStars";
    private static final String SOUND_ON = "SoundOn";
    private static final String UNLOCKED_LEVEL = "UnlockedLevel";
    static Object mGameSave = new Object();

	private static class GameDBHelper extends DatabaseHelper
	{

		GameDBHelper(Context context)
		{
			super(context);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			db.execSQL("CREATE TABLE Settings(SoundOn NUMERIC )");
			db.execSQL("CREATE TABLE LevelStatusTable(UnlockedLevel NUMERIC) ");
			// Because LevelID is the primary key, a second insert for the same level fails, and
			// saveStars relies on that failure.
			db.execSQL("CREATE TABLE LevelStarTable(LevelID INTEGER PRIMARY KEY, NumStars NUMERIC ) ");
			super.onCreate(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			super.onUpgrade(db, oldVersion, newVersion);
		}
	}

	public GameDB(Context context)
	{
		this.context = context;
		openHelper = new GameDBHelper(context);
		db = openHelper.getWritableDatabase();
	}

    public void saveSettings(int soundOn)
    {
        OpenDB();
        db.delete(SETTINGS_TABLE, null, null);
        values.clear();
        values.put(SOUND_ON, soundOn);

        try
        {
            db.insertOrThrow(SETTINGS_TABLE, BLOOD_SETTING, values);
        }
        catch (Exception e)
        {
            db.replace(SETTINGS_TABLE, BLOOD_SETTING, values);
            System.out.println(e.getMessage());
        }
    }

    public boolean loadSettings()
    {
        OpenDB();
        LinkedList<String> data = new LinkedList<String>();
        Cursor cursor = db.query(SETTINGS_TABLE,
                new String[] { SOUND_ON },
                null, null, null, null, null);

        if (cursor.moveToFirst())
        {
            // Reads only column 0, the single SoundOn column, from the first row.
            for (int i = 0; i < 1; i++)
            {
                data.add(cursor.getString(i));
            }
        }

        if (!cursor.isClosed())
            cursor.close();

        // With no saved row, sound defaults to on; otherwise the stored number is parsed and
        // turned into a boolean by IntegerToBoolean.
        return data.size() == 0 ? true : ACS1Base.IntegerToBoolean(Integer.parseInt(data.get(0)));
    }
	
	public void saveUnlockedLevel(int id)
	{
		OpenDB();
		db.delete(LEVEL_TABLE, null, null);
		values.clear();
		values.put(UNLOCKED_LEVEL, id);
		
		try
		{
			db.insertOrThrow(LEVEL_TABLE, UNLOCKED_LEVEL, values);
		}
		catch (Exception e)
		{
			db.replace(LEVEL_TABLE, UNLOCKED_LEVEL, values);
			System.out.println(e.getMessage());
		}
	}

	public int loadUnlockedLevel()
	{
		OpenDB();
		LinkedList<String> data = new LinkedList<String>();
		Cursor cursor = db.query(LEVEL_TABLE,
				new String[] { UNLOCKED_LEVEL },
				null, null, null, null, null);

		int num = -1;
		
		if (cursor.moveToFirst())
		{			
			num = Integer.parseInt(cursor.getString(0));
			
			cursor.close();
		}
		else
		{
			if (!cursor.isClosed())
				cursor.close();
			
			// With no saved row, only level 1 counts as unlocked.
			num = 1;
		}

		return num;
	}


	public int loadLevelStars(int id)
	{
		OpenDB();

		String idStr = Integer.toString(id);
		LinkedList<String> data = new LinkedList<String>();
		// Groups by LevelID and uses the HAVING clause "LevelID = id" to keep only that level's
		// row; column 1 of the result is NumStars.
		Cursor cursor = db.query(STAR_TABLE,
				new String[] { LEVEL_ID, NUM_STARS },
				null, null,
				LEVEL_ID,
				LEVEL_ID + " = " + id,
				null);

		// Stays 0 when the level has no saved row.
		int num = 0;
		if (cursor.moveToFirst())
		{
			num = Integer.parseInt(cursor.getString(1));

			cursor.close();
		}

		if (!cursor.isClosed())
			cursor.close();

		return num;
	}
	
	@Override
	public void deleteAll()
	{
		OpenDB();
		db.delete(SETTINGS_TABLE, null, null);
		db.delete(LEVEL_TABLE, null, null);
		db.delete(STAR_TABLE, null, null);
	}

	public void saveStars(int id, int stars)
	{		
		OpenDB();
		values.clear();
		values.put(NUM_STARS, stars);
		values.put(LEVEL_ID, id);

		try
		{
			db.insertOrThrow(STAR_TABLE, LEVEL_ID, values);
		}
		catch (Exception e)
		{
			// Runs when the insert throws, for example when the level already has a row; replace
			// then overwrites that row with the new star count.
			db.replace(STAR_TABLE, LEVEL_ID, values);
			System.out.println(e.getMessage());
		}
	}

}
