/*
 * Checks how LevelBuilder turns level XML into obstacles. Attributes must give moving, turning,
 * rebounding and resizing behaviour, levels missing required attributes must fail, and every level
 * in the raw levels file must build with its own id and bomb count. Test levels are given as
 * strings by wrapping the builder's shared SAX reader. A Player runs updates so the behaviours can
 * be seen over time.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.BrisaVio.Internal.ACS1Primitive;
import com.BrisaVio.Internal.Vector2;

import java.io.StringReader;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

@RunWith(RobolectricTestRunner.class)
public class LevelBuilderTest {

    /**
     * A level tag with one zombie and one brain. The tests append obstacles and the closing level
     * tag.
     */
    private static final String LEVEL = "<level id=\"1\" gravity=\"-10\" onestar=\"0\" twostar=\"0\" threestar=\"1\" bombs=\"3\""
            + " bgtexture=\"graveyardlvl\" botwall=\"graveyardbot\"><zombie centerX=\"35\" centerY=\"0.05\"/><brain centerX=\"47\" centerY=\"0.3\"/>";
    /**
     * Left unclosed so each use can add its behaviour attributes. The base platform is 20 wide, 5
     * high, centred at x 50 and unrotated.
     */
    private static final String OBSTACLE = "<obstacle type=\"rectangle\" texture=\"snowplatform\" centerX=\"50\" centerY=\"0.55\""
            + " width=\"20\" height=\"5\" rotate=\"0\" friction=\"0.5\" ";
    private static final String STILL = "moving=\"false\" widchanging=\"false\" heichanging=\"false\"";
    private static final String TURNING = "rotating=\"true\" minRotate=\"-30\" maxRotate=\"30\" rotateSpeed=\"1\" ";

    /** LevelBuilder.CreateLevel(1) with its reader handed the given level in place of the file. */
    private static Level build(String level) {
        // The reader and handler are static and shared, so the real reader is saved here and put
        // back in finally. Otherwise later tests would go on parsing this string.
        XMLReader file = LevelBuilder.mReader;
        // The filter ignores whatever source CreateLevel passes and parses the given level inside
        // a gamelevels root, so CreateLevel(1) finds the level with id 1.
        LevelBuilder.mReader = new XMLFilterImpl(file) {
            @Override
            public void parse(InputSource ignored) throws java.io.IOException, org.xml.sax.SAXException {
                super.parse(new InputSource(new StringReader("<gamelevels>" + level + "</gamelevels>")));
            }
        };
        // The filter forwards parse events to the handler set on it, so the builder's handler must
        // be attached to the filter itself.
        LevelBuilder.mReader.setContentHandler(LevelBuilder.mHandler);
        try {
            return LevelBuilder.CreateLevel(1);
        } finally {
            LevelBuilder.mReader = file;
            // During parse the filter installs itself as the wrapped reader's handler, so the
            // builder's handler is set back on that reader here.
            file.setContentHandler(LevelBuilder.mHandler);
        }
    }

    @Test
    public void obstacleAttributesGiveTheirBehavioursAndMissingRequiredOnesFail() throws Exception {
        Player player = new Player();
        // Eight obstacles in order: a mover with two points, a turner, a rebounding turner, a
        // width changer, a height changer, a still one, a mover with one point and a mover with
        // none. The movepoint ids 0 and 6 match the index of the obstacle each point belongs to.
        SeldaDor.mCurrLevel = build(LEVEL
                + OBSTACLE + "moving=\"true\" speed=\"1\" widchanging=\"false\" heichanging=\"false\"/>"
                + "<movepoint centerX=\"20\" centerY=\"0.55\" id=\"0\"/><movepoint centerX=\"80\" centerY=\"0.55\" id=\"0\"/>"
                + OBSTACLE + TURNING + STILL + "/>"
                + OBSTACLE + TURNING + "rebounding=\"true\" " + STILL + "/>"
                + OBSTACLE + "moving=\"false\" widchanging=\"true\" minwidth=\"10\" maxwidth=\"30\" widchange=\"0.2\" heichanging=\"false\"/>"
                + OBSTACLE + "moving=\"false\" widchanging=\"false\" heichanging=\"true\" minheight=\"4\" maxheight=\"12\" heichange=\"0.2\"/>"
                + OBSTACLE + STILL + "/>"
                + OBSTACLE + "moving=\"true\" speed=\"1\" widchanging=\"false\" heichanging=\"false\"/>"
                + "<movepoint centerX=\"30\" centerY=\"0.55\" id=\"6\"/>"
                + OBSTACLE + "moving=\"true\" speed=\"1\" widchanging=\"false\" heichanging=\"false\"/></level>");
        // Sixty updates give every behaviour time to leave its starting value.
        player.update(60);
        ACS1Primitive[] o = SeldaDor.mCurrLevel.mObstacles.stream().map(x -> x.mPrim).toArray(ACS1Primitive[]::new);
        assertEquals(8, o.length);
        assertTrue(o[0].GetCenterX() != 50);
        // Without rebounding the turner passes maxRotate 30. With rebounding the angle stays
        // between -30 and 30.
        assertTrue(o[1].GetRotateAngle() > 30);
        assertTrue(o[2].GetRotateAngle() != 0 && Math.abs(o[2].GetRotateAngle()) <= 30);
        // The resizers grow from 20 and 5 but stop at their maxima of 30 and 12.
        assertTrue(o[3].GetWidth() > 20 && o[3].GetWidth() <= 30);
        assertTrue(o[4].GetHeight() > 5 && o[4].GetHeight() <= 12);
        assertEquals(50, o[5].GetCenterX(), 0);
        assertEquals(0, o[5].GetRotateAngle(), 0);
        assertEquals(20, o[5].GetWidth(), 0);
        assertEquals(5, o[5].GetHeight(), 0);
        // A mover with one point settles within 3 of x 30, and a mover with none stays at 50.
        assertEquals(30, o[6].GetCenterX(), 3); // a single point is kept to
        assertEquals(50, o[7].GetCenterX(), 0); // no point to move to

        // Reset sends a mover back to its start, heading for its first point again
        Obstacle mover = SeldaDor.mCurrLevel.mObstacles.get(0);
        // Updates until the first mover's x velocity turns non-negative, that is, until it has
        // turned from its first point at x 20 toward x 80.
        while (o[0].GetVelocity().X < 0) {
            player.update();
        }
        // After Reset, two updates show it moving toward x 20 again.
        mover.Reset();
        player.update(2);
        assertTrue(o[0].GetVelocity().X < 0);
        // Reset restores the angle an obstacle was built with, here 0, even for one built directly
        // rather than from XML.
        Obstacle unturned = new Obstacle(new Vector2(50, 100), 20, 5, "snowplatform", 0.5f, false);
        unturned.mPrim.SetRotateAngle(40);
        unturned.Reset();
        assertEquals(0, unturned.mPrim.GetRotateAngle(), 0);

        // ERROR is static, so it is cleared to make the check below see only this build's message.
        LevelBuilder.ERROR = null;
        // Without a bombs attribute the build returns null and records an error that names the
        // handler's startElement.
        assertNull(build(LEVEL.replace(" bombs=\"3\"", "") + "</level>"));
        assertTrue(LevelBuilder.ERROR.contains("LevelBuilderXMLHelper.startElement"));
        // A mover without a speed attribute also fails to build.
        assertNull(build(LEVEL + OBSTACLE + "moving=\"true\" widchanging=\"false\" heichanging=\"false\"/></level>"));
    }

    @Test
    public void everyStageAndLevelOfTheFileBuilds() throws Exception {
        Player player = new Player();
        new LevelBuilder(player.game.mGameUI); // no level select built yet
        assertNotNull(LevelBuilder.CreateLevel(1));
        // Four stages of 21 buttons cover levels 1 to 84. Stage s button i has id s*21+i+1, so
        // stage 2's first button is level 43.
        for (int stage = 0; stage < 4; stage++) {
            LevelSelectButton[] buttons = ReflectionHelpers.getField(player.game.mLevelSelect[stage], "mLevelButtons");
            assertEquals(21, buttons.length);
            for (int i = 0; i < 21; i++) {
                assertEquals(stage * 21 + i + 1, buttons[i].GetID());
            }
        }
        // The \A delimiter makes the Scanner return the whole raw file as one token.
        String file = new Scanner(player.main.getResources().openRawResource(R.raw.levels)).useDelimiter("\\A").next();
        // Finds each level tag's id and bombs attributes in file order. bombs must come after id
        // in the same tag.
        Matcher level = Pattern.compile("<level id=\"(\\d+)\"[^>]* bombs=\"(\\d+)\"").matcher(file);
        for (int id = 1; id <= 84; id++) {
            assertTrue(level.find());
            assertEquals(id, Integer.parseInt(level.group(1)));
            Level built = LevelBuilder.CreateLevel(id);
            assertNotNull(built);
            assertEquals(id, built.GetLevelID());
            // Building a level sets the UI's bomb count from that level's bombs attribute.
            assertEquals(Integer.parseInt(level.group(2)), player.game.mGameUI.mNumBombs);
        }
        // Exactly 84 levels: no further level tag may follow.
        assertFalse(level.find());
    }
}
