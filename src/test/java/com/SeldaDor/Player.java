package com.SeldaDor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.BrisaVio.Engine;
import com.BrisaVio.Internal.ACS1Primitive;
import com.BrisaVio.Internal.DrawHelper;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInGL10;

/**
 * Starts the game as Launch does (Main under Robolectric, the GL stand-in playing the GL thread's
 * part) and acts as a player: touches at a primitive's screen position, the Back key, pause and
 * resume. The tests run each logic update themselves, so nothing rests on timing.
 */
class Player {

    final ActivityController<Main> controller;
    final Main main;
    final SeldaDor game;
    private final GL10 gl = StandInGL10.create();

    Player() throws InterruptedException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
        game = main.findViewById(R.id.base);
        Engine.stopLogic();
        DisplayMetrics screen = main.getResources().getDisplayMetrics();
        game.onSurfaceCreated(gl, null);
        game.onSurfaceChanged(gl, screen.widthPixels, screen.heightPixels);
        update();
    }

    /** One logic update, then a drawn frame and what the game posted to the main looper. */
    void update() {
        Engine.update(game);
        game.onDrawFrame(gl);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void update(int times) {
        for (int i = 0; i < times; i++) {
            update();
        }
    }

    void tap(ACS1Primitive p) {
        tap(p.GetCenter().X, p.GetCenter().Y);
    }

    /** A finger down and up at a world position (no zoom or drag), an update after each. */
    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, DrawHelper.WorldToScreenX(x),
                DrawHelper.mScreenH - DrawHelper.WorldToScreenY(y), 0);
        main.dispatchTouchEvent(event);
        event.recycle();
        update();
    }

    void back() {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        update();
    }

    /** The activity paused and resumed, as when the player leaves the game and comes back. */
    void pauseAndResume() throws InterruptedException {
        controller.pause();
        controller.resume();
        Engine.stopLogic();
        update();
    }
}
