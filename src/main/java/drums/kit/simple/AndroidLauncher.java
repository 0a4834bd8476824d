/*
 * Starts the app in a fixed order: it attaches the crash handler, then fills
 * ResourceHelper.sLangList with the localized texts, then hands a new Drums game to libGDX, and
 * only then loads the fullscreen ad and offers the rate-us dialog. The dialog's callback shows the
 * interstitial. The launch count is raised last.
 */
package drums.kit.simple;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import drums.kit.simple.dialogs.RateUsDialog;
import drums.kit.simple.interfaces.ConstantsXmlLang;
import drums.kit.simple.utils.CrashReportHandler;
import drums.kit.simple.utils.InappertisingUtils;
import drums.kit.simple.utils.ResourceHelper;

import java.util.HashMap;

/**
 * The launcher activity: starts the libGDX game Drums.
 */
public class AndroidLauncher extends AndroidApplication implements ConstantsXmlLang {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Attached ahead of super.onCreate, so any failure in the rest of this method already
        // falls under it.
        CrashReportHandler.attach(this);
        super.onCreate(savedInstanceState);

        // The texts that the game's screens read, by their resource names.
        ResourceHelper.sLangList = new HashMap<>();
        ResourceHelper.sLangList.put(XML_CHOOSE_INSTRUMENT, getString(R.string.choose_instrument));
        ResourceHelper.sLangList.put(XML_PIANO, getString(R.string.piano));
        ResourceHelper.sLangList.put(XML_GUITAR, getString(R.string.guitar));
        ResourceHelper.sLangList.put(XML_DRUMPAD, getString(R.string.drumpad));
        ResourceHelper.sLangList.put(XML_GUITAR_CHORDS, getString(R.string.guitar_chords));
        ResourceHelper.sLangList.put(XML_METRONOME, getString(R.string.metronome));
        ResourceHelper.sLangList.put(XML_SOUND_METER, getString(R.string.sound_meter));
        ResourceHelper.sLangList.put(XML_DOWNLOAD, getString(R.string.download));

        initialize(new Drums(), new AndroidApplicationConfiguration());

        InappertisingUtils.loadFullscreen(this);
        RateUsDialog.showRateUsDialog(this, v -> InappertisingUtils.showInterstitial());
        // The count is read through SharedPreferencesFile and written back as START_COUNT through
        // SharedPref, after the dialog has been offered for this launch.
        SharedPref.setCountRunning(SharedPref.getCountRunning() + 1);
    }
}
