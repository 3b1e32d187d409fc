package com.SeldaDor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.InitHelper;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Activity that hosts the SeldaDor view. It holds a full wake lock from onResume to onPause so
 * the screen stays on during play.
 */
public class Main extends Activity {

    static EditText textbox;
    private static SeldaDor game;
    private PowerManager.WakeLock wl;

    // Handles uncaught exceptions thrown during game execution.
    protected PostMortemReportExceptionHandler mDamageReport = new PostMortemReportExceptionHandler(this);

	 @Override
     public void onCreate(Bundle savedInstanceState) 
     {
		
        mDamageReport.run();
        // Installed as the default handler, so uncaught exceptions on any thread without its own
        // handler go to mDamageReport.
        Thread.setDefaultUncaughtExceptionHandler(mDamageReport);
    	 
    	PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
    	wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
    	
       	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    	// requestFeature must run before setContentView, or Android throws when content is added
    	// later.
    	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    	setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
            
           //Get a Vibrator
    	   Vibrator v=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
           
         super.onCreate(savedInstanceState);
         
         // Create BrisaVio's "helper" class object before the game objects are created.
	    InitHelper.CreateInitHelper(this, getWindow(), v, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

         // Set the content layout
         setContentView(R.layout.main);

        // Configure the number of multi-touch inputs queued by BrisaVio system as 5.
         ACS1Base.INPUT_QUEUE_SIZE = 5;
         
         // Create an ad banner at the bottom of the screen.
         AdView adSense = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
         RelativeLayout screen = (RelativeLayout)this.findViewById(R.id.ad);
         screen.addView(adSense);
         screen.setGravity(Gravity.BOTTOM);
         adSense.loadAd(new AdRequest());
         
         // game is static and only set here. getContext and the lifecycle methods rely on onCreate
         // having run first.
         game = (SeldaDor)findViewById(R.id.base);
         SeldaDor.ad = adSense;

         // The banner starts hidden. SeldaDor.ad gives the game a handle to it.
         adSense.setVisibility(View.INVISIBLE);
         adSense.loadAd(new AdRequest());
     }

    @Override
    protected void onResume(){
        super.onResume();
        // Wake locks are reference-counted by default, so each acquire here must be matched by the
        // release in onPause.
        wl.acquire();
        game.onResume();
    }

    @Override
    protected void onPause(){
        // The game is paused before the Activity itself pauses.
        game.onPause();
        super.onPause();
        wl.release();
    }
    
    @Override 
    protected void onStop() {
    	super.onStop();
    }
    
    @Override 
    protected void onStart() {
    	super.onStart();
    }
    
    public static Context getContext(){
    	return game.getContext();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Keys the game consumes skip the Activity's default handling, such as Back closing the
    	// screen.
    	if (game.onKeyDown(keyCode, event)) {
    		return true;
    	}   	    
    	return super.onKeyDown(keyCode, event); 
    }
 


}
