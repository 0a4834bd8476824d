/*
 * Crashes a spare thread of the running app and checks the outcome against a local report server
 * and the shadowed process. With a device id, the test expects exactly one 13-field report and a
 * killed process. With the phone-state permission refused, it expects no report and a
 * SecurityException logged under exception_cleaner.
 */
package drums.kit.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.telephony.TelephonyManager;

import host.CrashReportServer;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

public class CrashReportTest extends AppTest {
    private CrashReportServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server on port 8888, stopped again in stopServer.
        server = CrashReportServer.start(8888);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Crashes a thread of the app, and waits until the handler has done with it. */
    private void crash(String message) throws InterruptedException {
        // Clears kills left by an earlier crash, so only this one can end the wait below.
        ShadowProcess.clearKilledProcesses();
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        thread.start();
        thread.join();
        // Polls every 50 ms for up to 20 seconds, then fails if the process was never killed.
        long end = System.currentTimeMillis() + 20000;
        while (!ShadowProcess.wasKilled(Process.myPid()) && System.currentTimeMillis() < end) Thread.sleep(50);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void anUncaughtExceptionPostsTheReportAndEndsTheProcess() throws Exception {
        AndroidLauncher app = launch();
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("device-7");

        crash("stick broke");

        List<Map<String, String>> reports = server.reports();
        assertEquals(1, reports.size());
        Map<String, String> report = reports.get(0);
        // All 13 fields must be present, though only six are checked by value.
        assertEquals(13, report.size());
        assertEquals("android", report.get("platform"));
        assertEquals("Simple Drums", report.get("app"));
        assertEquals("drums.kit.simple", report.get("package"));
        assertEquals("device-7", report.get("device_id"));
        assertEquals("stick broke", report.get("message"));
        assertTrue(report.get("stacktrace").startsWith("java.lang.IllegalStateException: stick broke"));
        // The handler's second log line ends with the report's id, tying the log to the posted
        // report.
        assertTrue(ShadowLog.getLogsForTag("CrashReportHandler").get(1).msg.endsWith(report.get("id")));
    }

    @Test
    public void noReportIsSentWhenTheDeviceIdIsRefused() throws Exception {
        AndroidLauncher app = launch();
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);

        crash("stick broke");

        assertTrue(ShadowLog.getLogsForTag("exception_cleaner").get(0).msg.startsWith("java.lang.SecurityException"));
        assertEquals(0, server.reports().size());
    }
}
