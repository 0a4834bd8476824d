/*
 * Static wrapper over one libGDX Preferences store named after this class. initSharedPreferences
 * must run before any getter or setter, since those use sPref directly.
 */
package drums.kit.simple.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SharedPreferencesFile {
    private static Preferences sPref;
    private static final String APP_SHARED_PREFS = SharedPreferencesFile.class.getSimpleName();
    private final static String TEST_SP_NAME = "TEST_SP_NAME";
    private final static String START_COUNT = "START_COUNT";

    public static void initSharedPreferences() {
        // Only the first call opens the store; later calls from other stages keep the same
        // instance.
        if (sPref == null) {
            sPref = Gdx.app.getPreferences(APP_SHARED_PREFS);
        }
    }

    public static String getTestSpName() {
        // Returns an empty string when no name has been saved.
        return sPref.getString(TEST_SP_NAME, "");
    }

    public static void setTestSpName(String name) {
        sPref.putString(TEST_SP_NAME, name);
        // flush writes the change to storage at once.
        sPref.flush();
    }

    public static int getStartCount() {
        // Returns 0 when no count is stored.
        return sPref.getInteger(START_COUNT, 0);
    }
}
