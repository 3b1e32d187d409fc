/*
 * Holds one static table of 256 divisors, one for each character code. fonts stays null until
 * CreateFonts runs, and each call replaces it with a new table of 1s.
 */
package com.BrisaVio;

/**
 * Width divisor of each character of the built in font, indexed by the character's code. A
 * value of 1 keeps the full advance; larger values draw the next character closer.
 */
public class FontTexSizes
{
	public static float[] fonts;
	
	// Every entry starts at 1; games overwrite the characters their font image needs.
	public static void CreateFonts()
	{
		fonts = new float[256];
		java.util.Arrays.fill(fonts, 1.0f);
	}
}
