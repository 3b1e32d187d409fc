/*
 * Stores the activity, vibrator, requested orientation and display size in static fields once at
 * start-up, and returns the same activity as both Context and Activity. Every field and getter
 * reads null or 0 until CreateInitHelper has run.
 */
package com.BrisaVio;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Window;

/**
 * Holds what the engine needs from the activity. CreateInitHelper must run before the ACS1Base
 * view is built, since its constructor reads these fields.
 */
public class InitHelper
{
	public static Activity smActivity;
	// ActivityInfo orientation: 0 landscape (horizontal), 1 portrait (vertical)
	public static int smOrient;
	public static Vibrator smVibrator;
	// display width in pixels, and height over width
	public static int smWidth;
	public static float smAspect;
	
	public static void CreateInitHelper(Activity activity, Window window, Vibrator vibrator, int orientation)
	{
		smActivity = activity;
		smOrient = orientation;
		smVibrator = vibrator;
		
		DisplayMetrics dm = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(dm);
		smWidth = dm.widthPixels;
		// Height divided by width; for example, a 480 by 800 portrait display gives 800 / 480 ≈
		// 1.667, and the float cast keeps the fraction.
		smAspect = (float) dm.heightPixels / dm.widthPixels;
	}
	
	public static Context GetContext()
	{
		return smActivity;
	}
	
	public static Activity GetActivity()
	{
		return smActivity;
	}
}
