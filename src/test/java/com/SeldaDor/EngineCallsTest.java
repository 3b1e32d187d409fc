/*
 * Every test first builds the game through Player, then uses one engine feature directly. The
 * features are menus and popups, the score board, preset emitters, the accelerometer, joints,
 * polygons, collision, echo labels, emitter color cycles, resizing, draw order by Y, joint lines,
 * a logic thread and clearing the save. Private state is read through ReflectionHelpers, and time
 * advances through player.update or a primitive's own Update.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.Extras.Menu;
import com.BrisaVio.Extras.MenuItem;
import com.BrisaVio.Extras.Popup;
import com.BrisaVio.LogicThread;
import com.BrisaVio.Internal.ACS1Circle;
import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Emitter;
import com.BrisaVio.Internal.ACS1Particle;
import com.BrisaVio.Internal.ACS1Polygon;
import com.BrisaVio.Internal.ACS1Primitive;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.DynamicScoreBoard;
import com.BrisaVio.Internal.TextLabel;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.PresetParticleEffects.FireExplosionEmitter;
import com.BrisaVio.PresetParticleEffects.Shield;
import com.BrisaVio.World;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** The engine's calls that no screen of the game makes, each on an engine set up by the game's start. */
@RunWith(RobolectricTestRunner.class)
public class EngineCallsTest {

    @Test
    public void menuAndPopupAnswerTheTappedButton() throws Exception {
        Player player = new Player();
        player.game.mMainMenu.SetVisible(false);
        Menu menu = new Menu(new Vector2(50, 120), 2, 40, 10, "button0", ACS1Color.Orange, ACS1Color.White);
        menu.SetVisible(true);
        // Sixty direct Update calls are made before item 1 is checked at x 50, the menu's own
        // center x.
        for (int i = 0; i < 60; i++) {
            menu.Update();
        }
        MenuItem[] items = ReflectionHelpers.getField(menu, "mMenuList");
        assertEquals(50, items[1].GetCenterX(), 0.01);
        player.tap(items[1]);
        // UpdateTouch handles the tap: item 1 becomes the selection and the menu hides itself.
        menu.UpdateTouch();
        assertEquals(1, menu.GetMenuSelection());
        assertFalse(menu.IsVisible());

        Popup popup = new Popup("popup", "button0", true, "Quit?", "Yes", "No");
        popup.SetVisible(true);
        // Each tap is followed by UpdateTouch, and the result follows the latest tap: Yes gives
        // OK, No gives CANCEL, and a tap at (50, 100) gives NO_RETURN.
        player.tap(popup.mYesButton);
        popup.UpdateTouch();
        assertEquals(Popup.OK, popup.GetResult());
        player.tap(popup.mNoButton);
        popup.UpdateTouch();
        assertEquals(Popup.CANCEL, popup.GetResult());
        player.tap(50, 100);
        popup.UpdateTouch();
        assertEquals(Popup.NO_RETURN, popup.GetResult());
    }

    @Test
    public void scoreBoardAddsToTheScoreShownAndPops() throws Exception {
        Player player = new Player();
        DynamicScoreBoard board = new DynamicScoreBoard(new Vector2(50, 100), 5, 20, 10, 5);
        // Adding 3 shows "8", so the board's score started at 5. The font is 20 right after the
        // change and back to 10 three updates later.
        board.ChangeLabel(3);
        assertEquals("8", ReflectionHelpers.getField(board, "mString"));
        assertEquals(20, (float) ReflectionHelpers.getField(board, "mFontSize"), 0);
        player.update(3);
        assertEquals(10, (float) ReflectionHelpers.getField(board, "mFontSize"), 0);
    }

    @Test
    public void shieldCirclesItsPrimitiveAndFireFliesFromItsTop() throws Exception {
        Player player = new Player();
        ACS1Rectangle ship = new ACS1Rectangle(new Vector2(50, 70), 10, 10);
        Shield shield = new Shield(ship, 0.5f, 2, "particle", ACS1Color.Red, ACS1Color.Yellow, 15, 0, 30);
        LinkedList<ACS1Particle> ring = ReflectionHelpers.getField(shield.getShieldPart(0), "mParticleList");
        player.update(10);
        assertFalse(ring.isEmpty());
        // The ship moves 10 to the right; after 40 more updates every ring particle is still 15
        // from the ship's new center.
        ship.SetCenter(new Vector2(60, 70));
        player.update(40);
        assertFalse(ring.isEmpty());
        for (ACS1Particle p : ring) {
            assertEquals(15, Vector2.subtract(p.GetCenter(), ship.GetCenter()).Length(), 0.01);
        }

        // The fire's sparks start near the ship's top edge: 70 + 10 / 2 = 75, within 6.
        FireExplosionEmitter fire = new FireExplosionEmitter(ship, "particle");
        player.update(5);
        for (ACS1Emitter emitter : fire.GetEmitterList()) {
            LinkedList<ACS1Particle> live = ReflectionHelpers.getField(emitter, "mParticleList");
            ACS1Particle spark = live.getFirst();
            assertEquals(75, spark.GetCenter().Y, 6);
            Vector2 before = new Vector2(spark.GetTotalTravelled());
            Vector2 velocity = spark.GetVelocity();
            // One more update must add exactly the spark's velocity to its distance travelled.
            // Each component stays within 5, and the velocity is not zero.
            player.update();
            assertTrue(Math.abs(velocity.X) <= 5 && Math.abs(velocity.Y) <= 5);
            assertNotEquals(0, velocity.Length(), 0);
            assertEquals(before.X + velocity.X, spark.GetTotalTravelled().X, 0.001);
            assertEquals(before.Y + velocity.Y, spark.GetTotalTravelled().Y, 0.001);
        }
    }

    @Test
    public void accelerometerReadingsFollowTheSensorUntilStopped() throws Exception {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // The accelerometer is added to the shadow sensor manager before the game is built.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        new Player();
        ACS1Base.StartAccelerometer();
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {1, 2, 3}).build());
        // a portrait screen: the readings are the device's, X and Y turned to the screen
        assertEquals(-1, ACS1Base.GetAccelerometerVelocityX(), 0);
        assertEquals(-2, ACS1Base.GetAccelerometerVelocityY(), 0);
        assertEquals(3, ACS1Base.GetAccelerometerVelocityZ(), 0);
        // After StopAccelerometer, an event carrying 4, 5, 6 leaves the last readings, -1 and 3,
        // in place.
        ACS1Base.StopAccelerometer();
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {4, 5, 6}).build());
        assertEquals(-1, ACS1Base.GetAccelerometerVelocityX(), 0);
        assertEquals(3, ACS1Base.GetAccelerometerVelocityZ(), 0);
    }

    @Test
    public void revoluteJointSwingsAndLineJointSlidesAlongItsAxis() throws Exception {
        Player player = new Player();
        // Gravity of 10 pulls straight down the Y axis.
        World.CreatePhysicsWorld(new Vector2(0, -10), false);
        ACS1Rectangle pivot = new ACS1Rectangle(new Vector2(30, 100), 4, 4);
        pivot.CreatePhysicsShape(BodyDef.BodyType.StaticBody);
        ACS1Rectangle bob = new ACS1Rectangle(new Vector2(40, 100), 4, 4);
        bob.CreatePhysicsShape();
        // bob starts 10 to the right of the pivot. After 30 updates it must have swung below y 95
        // while staying 10 from the pivot, within 0.1.
        bob.CreateRevoluteJoint(pivot, pivot.GetCenter());

        ACS1Rectangle rail = new ACS1Rectangle(new Vector2(70, 120), 4, 4);
        rail.CreatePhysicsShape(BodyDef.BodyType.StaticBody);
        ACS1Rectangle slider = new ACS1Rectangle(new Vector2(70, 100), 4, 4);
        slider.CreatePhysicsShape();
        float axis = World.PIXEL_TO_METER_RATIO * (float) Math.sqrt(0.5);
        // The axis points down and to the right at 45 degrees, so the slider's drop below y 100
        // must equal its move right of x 70.
        slider.CreateLineJoint(rail, slider.GetCenter(), new Vector2(axis, -axis));

        player.update(30);
        assertEquals(1, bob.GetNumJoints());
        assertTrue(bob.GetCenterY() < 95);
        assertEquals(10, Vector2.subtract(bob.GetCenter(), pivot.GetCenter()).Length(), 0.1);
        assertTrue(slider.GetCenterY() < 95);
        assertEquals(100 - slider.GetCenterY(), slider.GetCenterX() - 70, 0.1);
    }

    @Test
    public void physicsPolygonFallsOntoAStaticWallAndStays() throws Exception {
        Player player = new Player();
        World.CreatePhysicsWorld(new Vector2(0, -10), false);
        // The wall's top is at 60 + 4 / 2 = 62. The wedge's corners run from -0.5 to 0.5 of its 10
        // height, so it comes to rest with its center at 62 + 5 = 67.
        ACS1Rectangle wall = new ACS1Rectangle(new Vector2(50, 60), 60, 4);
        wall.CreatePhysicsShape(BodyDef.BodyType.StaticBody);
        // clockwise, as the engine takes them: bottom left, top, bottom right
        LinkedList<Vector2> corners = new LinkedList<>(Arrays.asList(
                new Vector2(-0.5f, -0.5f), new Vector2(0, 0.5f), new Vector2(0.5f, -0.5f)));
        ACS1Polygon wedge = new ACS1Polygon(new Vector2(50, 80), corners, null, 10, 10);
        wedge.CreatePhysicsShape();

        player.update(150);
        assertEquals(67, wedge.GetCenterY(), 0.5);
        player.update(30);
        assertEquals(67, wedge.GetCenterY(), 0.5);
        assertEquals(50, wedge.GetCenterX(), 0.5);
    }

    @Test
    public void collidedTellsTouchingFromApartForTurnedBoxesAndCircles() throws Exception {
        new Player();
        // Two 10-wide boxes touch while their centers are closer than 5 + 5 = 10. At 9 apart they
        // collide; at 11 apart they do not.
        ACS1Rectangle box = new ACS1Rectangle(new Vector2(50, 50), 10, 10);
        ACS1Rectangle other = new ACS1Rectangle(new Vector2(59, 50), 10, 10);
        assertTrue(box.Collided(other));
        other.SetCenter(new Vector2(61, 50));
        assertFalse(box.Collided(other));
        // Turned 45°, box reaches 5 × √2 ≈ 7.07 from its center along x, past other's left edge at
        // 61 - 5 = 56.
        box.SetRotateAngle(45);
        assertTrue(box.Collided(other));
        // inside the turned box's bounds, outside the box itself
        other.SetCenter(new Vector2(61, 61));
        // Here other's nearest corner is (56, 56). Along box's diagonal it lies (6 + 6) / √2 ≈
        // 8.49 from the center, past the half size of 5.
        assertFalse(box.Collided(other));

        ACS1Circle ball = new ACS1Circle(new Vector2(20, 20), 5);
        ACS1Circle ball2 = new ACS1Circle(new Vector2(27, 27), 5);
        // The radii add to 10. Centers 7 apart on each axis are 7 × √2 ≈ 9.90 apart; at 7.5 on
        // each axis they are 10.61 apart.
        assertTrue(ball.Collided(ball2));
        ball2.SetCenter(new Vector2(27.5f, 27.5f));
        assertFalse(ball.Collided(ball2));
    }

    @Test
    public void echoLabelsShowAndHide() throws Exception {
        new Player();
        ACS1Rectangle top = ReflectionHelpers.getStaticField(World.class, "mTopEcho");
        ACS1Rectangle bottom = ReflectionHelpers.getStaticField(World.class, "mBottomEcho");
        TextLabel topLabel = ReflectionHelpers.getField(top, "mLabel");
        TextLabel bottomLabel = ReflectionHelpers.getField(bottom, "mLabel");
        // Text is set before the labels are made visible, and both labels are then hidden again.
        ACS1Base.EchoToTopStatus("fps 30");
        ACS1Base.EchoToBottomStatus("level 1");
        ACS1Base.SetTopEchoVisible(true);
        ACS1Base.SetBottomEchoVisible(true);
        assertEquals("fps 30", top.GetLabel());
        assertEquals("level 1", bottom.GetLabel());
        assertTrue(topLabel.IsVisible() && bottomLabel.IsVisible());
        ACS1Base.SetTopEchoVisible(false);
        ACS1Base.SetBottomEchoVisible(false);
        assertFalse(topLabel.IsVisible());
        assertFalse(bottomLabel.IsVisible());
    }

    @Test
    public void emitterColorCyclesVelocitiesAndSizesHoldAsSet() throws Exception {
        Player player = new Player();
        assertEquals(0, ACS1Color.DecreasedRandomColor(new ACS1Color(10, 20, 10, 255), 30, 40).G);
        ACS1Rectangle holder = new ACS1Rectangle(new Vector2(50, 100), 2, 2);
        // An emitter with a single cycle color and a unified color change must still release
        // particles.
        ACS1Emitter single = new ACS1Emitter(holder, 60, 2, "particle", ACS1Color.White, 5);
        single.AddColorToColorCycle(ACS1Color.Red);
        single.SetParticleUnifiedColorChange(true);
        ACS1Emitter three = new ACS1Emitter(holder, 60, 2, "particle", ACS1Color.White, 5);
        three.AddColorToColorCycle(ACS1Color.Red);
        three.AddColorToColorCycle(ACS1Color.Green);
        three.AddColorToColorCycle(ACS1Color.Blue);
        three.SetParticleUnifiedColorChange(true);
        int changes = 0;
        for (int i = 0, last = 0; i < 60; i++, last = ReflectionHelpers.getField(three, "mCurrentColor")) {
            player.update();
            changes += last == (int) ReflectionHelpers.getField(three, "mCurrentColor") ? 0 : 1;
        }
        assertFalse(((LinkedList<?>) ReflectionHelpers.getField(single, "mParticleList")).isEmpty());
        assertTrue(changes <= 4); // a life of 60 over three colours: 20 updates a colour

        // the pool grows with the velocity and the size range as set
        ACS1Emitter bubbles = new ACS1Emitter(holder, 60, 2, "particle", ACS1Color.White, 5);
        bubbles.AddColorToColorCycle(ACS1Color.White);
        bubbles.SetParticleVelocity(new Vector2(0, -0.5f));
        bubbles.SetParticleEndVelocity(new Vector2(0, 2.8f));
        bubbles.SetParticleVelocityChangeOverTime(true);
        bubbles.SetRandomSizes(0.2f, 0.8f);
        bubbles.AddParticles(1);
        for (ACS1Particle p : (LinkedList<ACS1Particle>) ReflectionHelpers.getField(bubbles, "mDeadParticleList")) {
            assertEquals(-0.5f, p.GetVelocity().Y, 0);
            assertTrue(p.GetRadius() >= 0.2f);
        }
    }

    @Test
    public void resizedAndAttachedPrimitivesKeepTheirTurnAndPlace() throws Exception {
        new Player();
        World.CreatePhysicsWorld(new Vector2(0, 0), false);
        LinkedList<Vector2> corners = new LinkedList<>(Arrays.asList(
                new Vector2(-0.5f, -0.5f), new Vector2(0, 0.5f), new Vector2(0.5f, -0.5f)));
        ACS1Polygon wedge = new ACS1Polygon(new Vector2(50, 80), corners, null, 10, 10);
        wedge.CreatePhysicsShape();
        // The body is turned to 30°, about 0.5236 radians, and each resize must keep that angle.
        wedge.SetRotateAngle(30);
        wedge.ChangeWidth(4);
        assertEquals(Math.toRadians(30), wedge.GetPhysicsBody().getAngle(), 0.001);
        wedge.ChangeHeight(4);
        assertEquals(Math.toRadians(30), wedge.GetPhysicsBody().getAngle(), 0.001);

        ACS1Circle ball = new ACS1Circle(new Vector2(20, 20), 5);
        ball.CreatePhysicsShape();
        // The radius change comes after the body is destroyed, and must still apply.
        ball.DestroyPhysicsBody();
        ball.SetRadius(8);
        assertEquals(8, ball.GetRadius(), 0);

        ACS1Rectangle parent = new ACS1Rectangle(new Vector2(50, 50), 10, 10);
        ACS1Rectangle child = new ACS1Rectangle(new Vector2(60, 70), 4, 4);
        child.SetParentPrimitive(parent);
        child.SetAttachedToParentPrimitive(true);
        // The parent moves up 30, from y 50 to 80, so the attached child must move from 70 to 100.
        // The child's own SetCenterX must still move it while it is attached.
        parent.SetCenterY(80);
        assertEquals(100, child.GetCenterY(), 0.001);
        child.SetCenterX(65);
        assertEquals(65, child.GetCenterX(), 0.001);
    }

    @Test
    public void aLayerDrawnByYDrawsLowerPrimitivesLater() throws Exception {
        Player player = new Player();
        // Layer 6 is sorted by Y. The boxes are 4 high, centered at bottom + 2, and added in mixed
        // order. After one update the draw set must run from the highest center, 62, down to the
        // lowest, 7.
        World.SetDrawByYValue(true, 6);
        for (float bottom : new float[] {30, 10, 50, 20, 40, 60, 5}) {
            ACS1Rectangle box = new ACS1Rectangle(new Vector2(10, bottom + 2), 4, 4);
            box.RemoveFromAutoDrawSet();
            box.AddToAutoDrawSet(6);
        }
        player.update();
        LinkedList<?> layers = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(ACS1Base.class, "mDrawHelper"), "mDrawLayers");
        List<ACS1Primitive> drawn = ReflectionHelpers.getField(layers.get(6), "mDrawSet");
        for (int i = 1; i < drawn.size(); i++) {
            assertTrue(drawn.get(i - 1).GetCenterY() >= drawn.get(i).GetCenterY());
        }
    }

    @Test
    public void jointLinesTurnByTheJointsTheyDraw() throws Exception {
        Player player = new Player();
        World.CreatePhysicsWorld(new Vector2(0, 0), false);
        // Three hubs sit at the same place. hub gets its joint to right built by hand and
        // registered through AddJointToJointList, madeHub gets its joint through
        // CreateRevoluteJoint, and their first joint lines must point the same way.
        ACS1Rectangle hub = still(50, 100), madeHub = still(50, 100), freshHub = still(50, 100);
        ACS1Rectangle right = still(70, 100), up = still(50, 120);
        RevoluteJointDef def = new RevoluteJointDef();
        // The anchor is given in meters: pixel values divided by PIXEL_TO_METER_RATIO.
        def.initialize(right.GetPhysicsBody(), hub.GetPhysicsBody(),
                new Vector2(50 / World.PIXEL_TO_METER_RATIO, 100 / World.PIXEL_TO_METER_RATIO));
        hub.AddJointToJointList(World.GetPhysicsWorld().createJoint(def), right);
        madeHub.CreateRevoluteJoint(right, madeHub.GetCenter());
        hub.CreateJointLines(ACS1Color.White, 1);
        madeHub.CreateJointLines(ACS1Color.White, 1);
        player.update();
        assertEquals(lineAngle(madeHub), lineAngle(hub), 0.01);

        // After its joint graphics are removed and a joint to up is added, hub's new lines must
        // match those of freshHub, which only ever had the joint to up.
        hub.DestroyJointGraphics();
        hub.CreateRevoluteJoint(up, hub.GetCenter());
        hub.CreateJointLines(ACS1Color.White, 1);
        freshHub.CreateRevoluteJoint(up, freshHub.GetCenter());
        freshHub.CreateJointLines(ACS1Color.White, 1);
        player.update();
        assertEquals(lineAngle(freshHub), lineAngle(hub), 0.01);
    }

    /**
     * A static 4 by 4 box that gravity and joints cannot move.
     */
    private static ACS1Rectangle still(float x, float y) {
        ACS1Rectangle box = new ACS1Rectangle(new Vector2(x, y), 4, 4);
        box.CreatePhysicsShape(BodyDef.BodyType.StaticBody);
        return box;
    }

    private static float lineAngle(ACS1Rectangle hub) {
        return hub.GetJointLines().getFirst().GetRotateAngle();
    }

    @Test
    public void aLogicThreadRunsOnceStarted() throws Exception {
        Player player = new Player();
        // A second LogicThread runs on the same game. Joining after stop waits until its thread
        // ends, so it cannot outlive the test.
        LogicThread logic = new LogicThread(player.game);
        logic.start();
        Thread thread = ReflectionHelpers.getField(logic, "mThread");
        assertTrue(thread.isAlive());
        logic.stop();
        thread.join();
    }

    @Test
    public void clearSaveEmptiesTheGameSave() throws Exception {
        new Player();
        GameDB save = SeldaDor.mGameDB;
        // Saves 2 stars for level 3, unlocks level 5 and turns the setting off. ClearSave must
        // bring back 0 stars, level 1 and the setting on.
        save.saveStars(3, 2);
        save.saveUnlockedLevel(5);
        save.saveSettings(ACS1Base.BooleanToInteger(false));
        ACS1Base.ClearSave();
        assertEquals(0, save.loadLevelStars(3));
        assertEquals(1, save.loadUnlockedLevel());
        assertTrue(save.loadSettings());
    }
}
