/*
 * Starts the activity, then halts the engine's own logic loop, so every later Engine.update call
 * comes from the test. Each update runs one logic step, draws one frame and drains the main
 * looper, so work the game posts there is done before the next assertion. Touches are given in
 * world units and converted to screen pixels with y flipped. Every touch event is followed by an
 * update, so a tap costs two updates and a drag costs three.
 */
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
import org.robolectric.util.ReflectionHelpers;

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
    /**
     * The one GL10 passed to every surface and draw callback of this player.
     */
    private final GL10 gl = StandInGL10.create();

    Player() throws InterruptedException {
        SeldaDor.mCurrLevel = null; // static, as in a new process: no level is open yet
        // Gives every MediaPlayer a duration of 100 and no preparation delay, so audio resources
        // load and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
        game = main.findViewById(R.id.base);
        // Stopped after setup so that from here on only update() advances the game.
        Engine.stopLogic();
        DisplayMetrics screen = main.getResources().getDisplayMetrics();
        // The surface is created and sized by hand with the display's pixel size, before any frame
        // is drawn.
        game.onSurfaceCreated(gl, null);
        game.onSurfaceChanged(gl, screen.widthPixels, screen.heightPixels);
        // One update, so the game has run a step and drawn a frame before any test code acts.
        update();
    }

    /** One logic update, then a drawn frame and what the game posted to the main looper. */
    void update() {
        Engine.update(game);
        game.onDrawFrame(gl);
        // Runs the tasks the game posted to the main looper, so their effects are visible as soon
        // as update() returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void update(int times) {
        for (int i = 0; i < times; i++) {
            update();
        }
    }

    /** The player's way into a level: Play!, its stage, then the level's button. */
    Level openLevel(int level) {
        // Stages hold 21 levels each. Level 7 gives (7-1)/21 = 0 and button index 6, and level 22
        // gives stage 1 and index 0.
        int stage = (level - 1) / 21;
        // Updates between the taps give each screen time to appear before its button is tapped.
        update(10);
        tap(game.mMainMenu.mMenuList[0]);
        update(20);
        tap(game.mStageSelect.mMenuList[stage]);
        update(20);
        LevelSelectButton[] buttons = ReflectionHelpers.getField(game.mLevelSelect[stage], "mLevelButtons");
        tap(buttons[level - 1 - 21 * stage]);
        // Returns the level SeldaDor now holds as current after the last tap.
        return SeldaDor.mCurrLevel;
    }

    /** Drags a bomb from the bomb icon to a world position and drops it there. */
    void placeBomb(float x, float y) {
        drag(game.mGameUI.mBombIcon.GetCenter().X, game.mGameUI.mBombIcon.GetCenter().Y, x, y);
    }

    void tap(ACS1Primitive p) {
        tap(p.GetCenter().X, p.GetCenter().Y);
    }

    /** A finger down and up at a world position (no zoom or drag), an update after each. */
    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A finger down at one world position, moved to another and lifted there. */
    void drag(float x, float y, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Screen y runs down from the top while world y runs up, so the screen y is mScreenH minus
        // the converted world y.
        MotionEvent event = MotionEvent.obtain(now, now, action, DrawHelper.WorldToScreenX(x),
                DrawHelper.mScreenH - DrawHelper.WorldToScreenY(y), 0);
        main.dispatchTouchEvent(event);
        // Recycled after dispatch because the event was obtained from the MotionEvent pool.
        event.recycle();
        // Each event gets its own update, so down, move and up are handled in separate logic
        // steps.
        update();
    }

    void back() {
        // Sent straight to onKeyDown rather than dispatched through the view tree.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        update();
    }

    /** The activity paused and resumed, as when the player leaves the game and comes back. */
    void pauseAndResume() throws InterruptedException {
        controller.pause();
        controller.resume();
        // Stopped again after resume, as in the constructor, so updates stay under the test's
        // control.
        Engine.stopLogic();
        update();
    }
}
