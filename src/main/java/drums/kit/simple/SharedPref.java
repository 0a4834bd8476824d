package drums.kit.simple;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import drums.kit.simple.utils.SharedPreferencesFile;

/**
 * Launch count and rate-us flag, kept in the preferences store of SharedPreferencesFile. The launch
 * count is the one that SharedPreferencesFile.getStartCount reads.
 */
public class SharedPref {
    private static final String START_COUNT = "START_COUNT";
    private static final String RATE_US = "RATE_US";

    private static Preferences getPreferences() {
        return Gdx.app.getPreferences(SharedPreferencesFile.class.getSimpleName());
    }

    public static int getCountRunning() {
        SharedPreferencesFile.initSharedPreferences();
        return SharedPreferencesFile.getStartCount();
    }

    public static void setCountRunning(int count) {
        getPreferences().putInteger(START_COUNT, count).flush();
    }

    public static boolean isRateUs() {
        return getPreferences().getBoolean(RATE_US, false);
    }

    public static void setRateUs(boolean rateUs) {
        getPreferences().putBoolean(RATE_US, rateUs).flush();
    }
}
