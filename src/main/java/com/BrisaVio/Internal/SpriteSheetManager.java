/*
 * Sheets are keyed by a string such as "4x2p5", built from columns, rows and pad. AddSheet builds
 * a new format on every call and replaces any sheet with the same key, while GetSheet only looks
 * one up, so AddSheet has to come first.
 */
package com.BrisaVio.Internal;

import java.util.HashMap;

/**
 * Keeps one SpriteSheetFormat per columns, rows and padding, shared by every primitive using it.
 */
public class SpriteSheetManager
{
	private static HashMap<String, SpriteSheetFormat> smSheets = new HashMap<String, SpriteSheetFormat>();
	
	// returns null if no sheet with this format was added yet
	public static synchronized SpriteSheetFormat GetSheet(int cols, int rows, int pad)
	{
		return smSheets.get(cols + "x" + rows + "p" + pad);
	}
	
	public static synchronized void AddSheet(int cols, int rows, int pad)
	{
		smSheets.put(cols + "x" + rows + "p" + pad, new SpriteSheetFormat(cols, rows, pad));
	}
}
