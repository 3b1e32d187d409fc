/*
 * Tests the input layer below the game. It covers TouchInput built from MotionEvents, ACS1Base's
 * private static ProcessInput that feeds World's touch state, and World's tap rules for UI and
 * world primitives. It also covers World's private PinchZoom. Events come from
 * LevelViewTest.event, private statics are read and called by reflection, and each test creates a
 * Player first so the screen and world mapping exist before coordinates are converted.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.DrawHelper;
import com.BrisaVio.Internal.TouchInput;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class TouchRulesTest {

    /**
     * OR'd into a pointer action to make it the second finger's event.
     */
    private static final int SECOND = LevelViewTest.SECOND;

    private static TouchInput input(int action, float... xy) {
        // Each call makes a new TouchInput filled from a single event.
        TouchInput input = new TouchInput(null);
        input.useEvent(LevelViewTest.event(action, xy));
        return input;
    }

    private static void process(TouchInput input) {
        // ProcessInput is private in ACS1Base, so it is called by reflection with its parameter
        // type given explicitly.
        ReflectionHelpers.callStaticMethod(ACS1Base.class, "ProcessInput", ClassParameter.from(TouchInput.class, input));
    }

    private static void tap(float x, float y) {
        process(input(MotionEvent.ACTION_DOWN, x, y));
        process(input(MotionEvent.ACTION_UP, x, y));
    }

    private static <T> T world(String field) {
        return ReflectionHelpers.getStaticField(World.class, field);
    }

    private static boolean pinch(int action, float... xy) {
        // Returns PinchZoom's result: here true while the event is taken as part of a two-finger
        // gesture, false for single-finger events.
        return ReflectionHelpers.callStaticMethod(World.class, "PinchZoom", ClassParameter.from(MotionEvent.class, LevelViewTest.event(action, xy)));
    }

    @Test
    public void touchInputAndProcessInputTrackBothFingers() throws Exception {
        new Player();
        // multitouched is static, so it is reset before the sequence that depends on it.
        TouchInput.multitouched = false;
        TouchInput down = new TouchInput(null);
        down.useEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        down.useEvent(LevelViewTest.event(MotionEvent.ACTION_DOWN, 50, 70)); // a pooled input used again
        // keyCode is 0 after the touch, so the earlier Back key event does not carry over.
        assertEquals(0, down.keyCode);
        assertEquals(TouchInput.ACTION_TOUCH_DOWN, down.action);
        // With one finger the second slot holds 10000, the same value World's action fields hold
        // after the repeated up events below.
        assertEquals(10000, down.action2);
        process(down);
        assertTrue(World.ScreenFirstTouchDown() && World.ScreenPressed());

        TouchInput second = input(MotionEvent.ACTION_POINTER_DOWN | SECOND, 50, 70, 60, 70);
        // A second finger going down leaves the first slot at 0, reports the down in action2 and
        // sets the static multitouched.
        assertEquals(0, second.action);
        assertEquals(TouchInput.ACTION_TOUCH_DOWN, second.action2);
        assertTrue(TouchInput.multitouched);
        process(second);
        // The argument 2 asks about the second finger.
        assertTrue(World.ScreenFirstTouchDown(2) && World.IsMultitouched());
        TouchInput move = input(MotionEvent.ACTION_MOVE, 45, 70, 65, 70);
        assertTrue(move.action == TouchInput.ACTION_TOUCH_MOVE && move.action2 == TouchInput.ACTION_TOUCH_MOVE);

        TouchInput secondUp = input(MotionEvent.ACTION_POINTER_UP | SECOND, 45, 70, 65, 70);
        assertEquals(0, secondUp.action);
        assertEquals(TouchInput.ACTION_TOUCH_UP, secondUp.action2);
        // Lifting the second finger clears multitouched before the event is processed.
        assertFalse(TouchInput.multitouched);
        process(secondUp);
        assertTrue(World.ScreenTapped(2) && !World.IsMultitouched());
        // Processing the same up again resets mTouchAction2 to 10000, so the second finger's tap
        // is seen only once.
        process(secondUp);
        assertEquals(10000, (int) world("mTouchAction2"));

        TouchInput up = input(MotionEvent.ACTION_UP, 45, 70);
        assertEquals(TouchInput.ACTION_TOUCH_UP, up.action);
        process(up);
        assertTrue(World.ScreenTapped() && !World.ScreenPressed());
        process(up);
        assertEquals(10000, (int) world("mTouchAction"));
        // The repeated up leaves no tap, so a tap lasts for one processing only.
        assertFalse(World.ScreenTapped());
    }

    @Test
    public void primitivesAreTappedOnTheUpWithinAHundredthOfTheWorld() throws Exception {
        Player player = new Player();
        World.ResetPinchZoom();
        player.update();
        // Both rectangles are 10 by 10 at (50, 70), so their right edge is at 55; only button is a
        // UI primitive.
        ACS1Rectangle button = new ACS1Rectangle(new Vector2(50, 70), 10, 10);
        button.SetAsUIPrimitive(true);
        ACS1Rectangle thing = new ACS1Rectangle(new Vector2(50, 70), 10, 10);

        process(input(MotionEvent.ACTION_DOWN, 55.5f, 70));
        // A down alone is a touch, not a tap; taps count only on the up.
        assertFalse(World.ScreenTapped() || World.PrimitiveTapped(button));
        assertTrue(World.PrimitiveTouched(button));
        process(input(MotionEvent.ACTION_UP, 55.5f, 70));
        // 55.5 is 0.5 past the edge and still counts as a tap on both rectangles.
        assertTrue(World.ScreenTapped() && World.PrimitiveTapped(button) && World.PrimitiveTapped(thing));
        tap(56.5f, 70);
        assertTrue(World.ScreenTapped());
        // 56.5 is 1.5 past the edge and misses, so the allowance lies between 0.5 and 1.5 units.
        assertFalse(World.PrimitiveTapped(button));

        // a dragged view moves world primitives under the finger, not UI primitives
        World.SetScreenDrag(20, 0);
        // The tap at x 70 is 15 past the rectangles' edge, so thing is hit only because the drag
        // of 20 moves world positions; button stays where it was.
        tap(70, 70);
        World.ResetScreenDrag();
        assertTrue(World.PrimitiveTapped(thing));
        assertFalse(World.PrimitiveTapped(button));
    }

    @Test
    public void pinchZoomFollowsTheDistanceBetweenTwoFingers() throws Exception {
        new Player();
        // One finger alone is not a pinch.
        assertFalse(pinch(MotionEvent.ACTION_DOWN, 40, 70));
        assertTrue(pinch(MotionEvent.ACTION_POINTER_DOWN | SECOND, 40, 70, 60, 70));
        assertTrue(world("mPinchZooming"));
        // At the second down the fingers are 20 world units apart, stored as a screen distance.
        assertEquals(DrawHelper.WorldToScreenX(20), (float) world("mLastScaleDiff"), 0.01);

        // Each finger moves 0.3 outward, giving a gap of 20.6, too small a change to set either
        // scale flag.
        assertTrue(pinch(MotionEvent.ACTION_MOVE, 39.7f, 70, 60.3f, 70));
        assertFalse((boolean) world("mScaleUp") || (boolean) world("mScaleDown"));
        assertTrue(pinch(MotionEvent.ACTION_MOVE, 37, 70, 63, 70));
        assertTrue(world("mScaleUp"));
        // mZoomDist is measured from the previous move's 20.6, not from 20, so the last distance
        // is updated on every move even when no zoom is flagged.
        assertEquals(DrawHelper.WorldToScreenX(26) - DrawHelper.WorldToScreenX(20.6f), (float) world("mZoomDist"), 0.01);
        // The flags are cleared by hand, so each assert sees only the result of the next move.
        ReflectionHelpers.setStaticField(World.class, "mScaleUp", false);
        assertTrue(pinch(MotionEvent.ACTION_MOVE, 40, 70, 60, 70));
        // Back to 20 apart narrows the gap, so scale down is set.
        assertTrue(world("mScaleDown"));
        ReflectionHelpers.setStaticField(World.class, "mScaleDown", false);

        // lifting the second finger ends the pinch; the first one goes on as a plain touch
        assertTrue(pinch(MotionEvent.ACTION_POINTER_UP | SECOND, 40, 70, 60, 70));
        assertFalse(world("mPinchZooming"));
        assertFalse(pinch(MotionEvent.ACTION_MOVE, 42, 70));
        assertFalse(pinch(MotionEvent.ACTION_UP, 42, 70));

        assertTrue(pinch(MotionEvent.ACTION_POINTER_DOWN | SECOND, 40, 70, 60, 70));
        // A pinch started again also ends when the first finger's ACTION_UP arrives.
        assertTrue(pinch(MotionEvent.ACTION_UP, 40, 70));
        assertFalse(world("mPinchZooming"));
    }
}
