/*
 * Interface fields are implicitly public static final, so each color is one shared instance. Code
 * that sets the channels of one of these, rather than of a copy, changes that color for every
 * user. Every preset has alpha 255.
 */
package com.BrisaVio.Internal;

/**
 * Preset opaque colours, reached through ACS1Color (for example ACS1Color.Red).
 */
public interface Prototypes
{
	ACS1Color White		= new ACS1Color(255, 255, 255, 255);
	ACS1Color Black		= new ACS1Color(0, 0, 0, 255);
	ACS1Color Red		= new ACS1Color(255, 0, 0, 255);
	ACS1Color Green		= new ACS1Color(0, 255, 0, 255);
	ACS1Color Blue		= new ACS1Color(0, 0, 255, 255);
	ACS1Color Yellow	= new ACS1Color(255, 255, 0, 255);
	ACS1Color Orange	= new ACS1Color(255, 165, 0, 255);
	ACS1Color OrangeRed	= new ACS1Color(255, 69, 0, 255);
	ACS1Color Gray		= new ACS1Color(128, 128, 128, 255);
	ACS1Color DarkBrown	= new ACS1Color(101, 67, 33, 255);
	ACS1Color Brown		= new ACS1Color(150, 75, 0, 255);
	ACS1Color Violet	= new ACS1Color(238, 130, 238, 255);
	ACS1Color PinkRose	= new ACS1Color(255, 102, 204, 255);
	ACS1Color BabyBlue	= new ACS1Color(137, 207, 240, 255);
}
