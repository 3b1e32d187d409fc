/*
 * Runs the game by hand for a set time: it builds Main, finds the SeldaDor view, and gives it its
 * surface callbacks in the order a device would, created and then changed, before the first
 * onDrawFrame. Each pass then draws, drains the main looper, handles at most one due tap and
 * sleeps. Taps are press and release pairs, with each one due a second after the last.
 */
package com.SeldaDor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInGL10;

/**
 * Starts the game as a phone's launcher would, with Robolectric as the host:
 * {@code mvn -q test -Dtest=Launch -Dseconds=10 -Dtaps="160,290 160,200"}.
 * It plays the GL thread's part with the GL stand-in (a frame about every 16 ms), lets the main
 * looper run what the game posts, taps the given screen pixels one second apart, and after the
 * given seconds pauses and finishes the activity. Not a test: the plain test command skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws InterruptedException {
        // Every media source reports a 100 ms duration and no preparation delay, so the game's
        // MediaPlayer calls can prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        SeldaDor game = main.findViewById(R.id.base);
        GL10 gl = StandInGL10.create();
        DisplayMetrics screen = main.getResources().getDisplayMetrics();
        game.onSurfaceCreated(gl, null);
        game.onSurfaceChanged(gl, screen.widthPixels, screen.heightPixels);

        // With no taps property, splitting the empty string gives one empty entry, and the isEmpty
        // check below then skips tapping entirely.
        String[] taps = System.getProperty("taps", "").trim().split("\\s+");
        // The default is 10 seconds; for example, -Dseconds=3 ends the loop 3000 ms from now.
        long end = System.currentTimeMillis() + 1000L * Long.parseLong(System.getProperty("seconds", "10"));
        // The first tap waits a second so that frames have been drawn before any input arrives.
        long nextTap = System.currentTimeMillis() + 1000;
        int tap = 0;
        while (System.currentTimeMillis() < end) {
            game.onDrawFrame(gl);
            // Runs the tasks posted to the main looper since the last pass, so posted work happens
            // between frames while this loop holds the thread.
            shadowOf(Looper.getMainLooper()).idle();
            if (tap < taps.length && !taps[tap].isEmpty() && System.currentTimeMillis() >= nextTap) {
                // Each entry is x,y in screen pixels. An entry without a comma or with a bad
                // number throws and ends the run.
                String[] xy = taps[tap++].split(",");
                touch(main, MotionEvent.ACTION_DOWN, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                // Holds the press for 60 ms of wall time before releasing at the same point.
                Thread.sleep(60);
                touch(main, MotionEvent.ACTION_UP, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                nextTap = System.currentTimeMillis() + 1000;
            }
            Thread.sleep(16);
        }
        // Pausing before finish sends the activity through its pause path, as leaving the app
        // would.
        controller.pause();
        main.finish();
    }

    private static void touch(Main main, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with its down time and event time both set to now and no meta
        // state. It goes through Activity.dispatchTouchEvent, so it reaches the view as a real
        // touch would.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        main.dispatchTouchEvent(event);
        // obtain takes the event from a shared pool, so it is handed back once it has been
        // dispatched.
        event.recycle();
    }
}
