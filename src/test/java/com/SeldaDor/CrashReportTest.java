/*
 * Crashes a plain thread, then checks that the game's handler wrote the stack trace to its report
 * file. The report is sent by mail only on a later start, and only when some app answers a mail
 * send intent. Once sent, the file is deleted.
 */
package com.SeldaDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void crashIsSavedAndMailedOnTheNextStart() throws Exception {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A do-nothing default handler is set before the game starts; the finally block puts the
        // earlier one back for the other tests.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { });
        try {
            Player player = new Player();
            Thread crash = new Thread(() -> {
                throw new IllegalStateException("boom in game");
            });
            crash.start();
            crash.join();
            File trace = player.main.getFileStreamPath(PostMortemReportExceptionHandler.ExceptionReportFilename);
            assertTrue(new String(Files.readAllBytes(trace.toPath())).contains("IllegalStateException: boom in game"));

            // With no mail app known, an update starts no activity and the report file stays.
            player.update();
            assertNull(shadowOf(player.main).getNextStartedActivity());
            assertTrue(trace.exists());

            Intent mail = new Intent(Intent.ACTION_SEND).setType("message/rfc822");
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = "com.example.mail";
            app.activityInfo.name = "com.example.mail.Compose";
            shadowOf(player.main.getPackageManager()).addResolveInfoForIntent(mail, app);
            // A second Player starts the game again; this time it sends the trace as EXTRA_TEXT
            // and removes the file.
            Player next = new Player();
            Intent sent = shadowOf(next.main).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException: boom in game"));
            assertFalse(trace.exists());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
