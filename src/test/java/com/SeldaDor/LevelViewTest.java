/*
 * Checks that spreading two fingers zooms the level view in, that dragging one finger pans it, and
 * that panning stops at the world's edges. Touches are given in world units, converted to screen
 * pixels and sent through the activity, with one game update after each.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.BrisaVio.Internal.DrawHelper;
import com.BrisaVio.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LevelViewTest {

    /**
     * Shifted into the action, this marks pointer index 1 as the one going down or up.
     */
    static final int SECOND = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    /** A touch event with one pointer per (x, y) pair, in world units. */
    static MotionEvent event(int action, float... xy) {
        // xy holds x,y pairs, so four values give two pointers with ids 0 and 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = DrawHelper.WorldToScreenX(xy[2 * i]);
            // World y grows upward while screen y grows downward, so the y value is flipped
            // against the screen height.
            coords[i].y = DrawHelper.mScreenH - DrawHelper.WorldToScreenY(xy[2 * i + 1]);
        }
        long now = SystemClock.uptimeMillis();
        // No meta state or buttons, a precision of 1 on both axes, device 0, and no edge flags,
        // source or flags.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void fingers(Player player, int action, float... xy) {
        MotionEvent event = event(action, xy);
        player.main.dispatchTouchEvent(event);
        event.recycle();
        player.update();
    }

    @Test
    public void pinchZoomsAndDragMovesTheViewWithinTheWorld() throws Exception {
        Player player = new Player();
        SeldaDor.smUnlockedLevel = 1;
        player.openLevel(1);
        // A newly opened level starts unzoomed.
        assertEquals(1, World.GetZoomAmount(), 0.001);

        fingers(player, MotionEvent.ACTION_DOWN, 40, 70);
        fingers(player, MotionEvent.ACTION_POINTER_DOWN | SECOND, 40, 70, 60, 70);
        // The fingers spread from 20 apart to 28 apart, zooming in, and then to 36 apart, zooming
        // in further.
        fingers(player, MotionEvent.ACTION_MOVE, 36, 70, 64, 70);
        float zoom = World.GetZoomAmount();
        assertTrue(zoom > 1);
        fingers(player, MotionEvent.ACTION_MOVE, 32, 70, 68, 70);
        assertTrue(World.GetZoomAmount() > zoom);
        zoom = World.GetZoomAmount();

        // the second finger lifts and the first one drags on
        fingers(player, MotionEvent.ACTION_POINTER_UP | SECOND, 32, 70, 68, 70);
        // This first one-finger move sets the drag to compare against. Moving up and right then
        // raises both drag amounts.
        fingers(player, MotionEvent.ACTION_MOVE, 34, 72);
        float dragX = World.GetScreenDragXAmount(), dragY = World.GetScreenDragYAmount();
        fingers(player, MotionEvent.ACTION_MOVE, 38, 74);
        assertTrue(World.GetScreenDragXAmount() > dragX && World.GetScreenDragYAmount() > dragY);
        // Ten more steps of 8 right and 6 up end at 118,134, well past where the view can follow.
        for (int i = 1; i <= 10; i++) {
            fingers(player, MotionEvent.ACTION_MOVE, 38 + 8 * i, 74 + 6 * i);
        }
        fingers(player, MotionEvent.ACTION_UP, 118, 134);
        // Dragging leaves the zoom unchanged.
        assertEquals(zoom, World.GetZoomAmount(), 0.001);
        // Zoom correction plus drag gives the position of the zoomed world's left edge, and the
        // next line does the same for its bottom edge.
        float left = (float) ReflectionHelpers.getStaticField(World.class, "mZoomXCorrection") + World.GetScreenDragXAmount();
        float bottom = (float) ReflectionHelpers.getStaticField(World.class, "mZoomYCorrection") + World.GetScreenDragYAmount();
        // dragged as far as it goes, the zoomed world's left and bottom edges stop at the screen's
        assertEquals(0, left, 0.01);
        assertEquals(0, bottom, 0.01);
        World.ResetPinchZoom(); // World's zoom is static: later tests start unzoomed
        player.update();
    }
}
