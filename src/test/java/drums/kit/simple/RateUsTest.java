/*
 * Follows the rate-us dialog across launches, each new launch going through AppTest.end and a
 * fresh launch. The ad and analytics calls are seen only through the log lines that the SDK
 * classes write under their tags.
 */
package drums.kit.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.inappertising.ads.ExternalAnalyticsManager;
import com.inappertising.ads.Interstitial;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class RateUsTest extends AppTest {

    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /** Ends the running app and starts it again: the dialog, if any, of that launch. */
    private AlertDialog relaunch() throws InterruptedException {
        end();
        // After the reset, getLatestAlertDialog gives null unless this launch shows a dialog.
        ShadowAlertDialog.reset();
        launch();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theDialogShowsOnEveryThirdLaunchAndCloseShowsTheInterstitialOnce() throws Exception {
        launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_close_dialog).performClick();
        assertFalse(dialog.isShowing());
        // Close logs the interstitial impression and then the RateUs close event, and shows the ad
        // exactly once.
        assertEquals(List.of("ad.impression.interstitial {}", "RateUs {Action=Close}"), logged(ExternalAnalyticsManager.TAG));
        assertEquals(List.of("showAd"), logged(Interstitial.TAG));

        // Launches two and three show no dialog, and the fourth shows it again.
        assertNull(relaunch());
        assertNull(relaunch());
        assertTrue(relaunch().isShowing());
    }

    @Test
    public void rateOpensTheStorePageAndTheDialogNeverShowsAgain() throws Exception {
        AndroidLauncher app = launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();

        dialog.findViewById(R.id.btn_rate_us).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("RateUs {Action=Rate}", logged(ExternalAnalyticsManager.TAG).get(0));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=drums.kit.simple", store.getDataString());

        relaunch();
        relaunch();
        // The fourth launch, which would otherwise show the dialog, now shows none.
        assertNull(relaunch());
    }

    @Test
    public void rateWithNoStoreAppClosesTheDialogAndHandsOn() throws Exception {
        AndroidLauncher app = launch();
        // With activity checking on, starting an activity that nothing handles throws, as it does
        // on a device without a store app.
        shadowOf(app.getApplication()).checkActivities(true);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();

        dialog.findViewById(R.id.btn_rate_us).performClick();
        assertFalse(dialog.isShowing());
        // Even then, the dialog closes and the interstitial is shown.
        assertEquals(List.of("showAd"), logged(Interstitial.TAG));
    }
}
