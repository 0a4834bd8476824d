/*
 * Opens the apps screen from the drum screen and checks its title, its six tiles, the store links
 * that their download buttons start, and the way back. A drum moved in drag mode beforehand must
 * keep its place after the return.
 */
package drums.kit.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import drums.kit.simple.models.actors.DefaultActor;
import drums.kit.simple.models.actors.skins.SkinsListGroup;
import drums.kit.simple.models.actors.skins.SkinsMarketListItem;
import drums.kit.simple.screens.ScreenMain;
import drums.kit.simple.screens.SkinsListScreen;
import host.GlThread;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SkinsScreenTest extends AppTest {

    @Test
    public void theAppsButtonShowsSixAppsWhoseDownloadOpensTheirLinkAndBackReturns() throws Exception {
        AndroidLauncher app = launch();
        Drums game = (Drums) app.getApplicationListener();
        tapCentre(barItem(1));
        // The ride is moved first so that the return can show the layout was kept.
        drag(drums().get(10), -20);
        float movedX = drums().get(10).getStartX();

        tapCentre(barItem(6));
        assertTrue(game.getScreen() instanceof SkinsListScreen);
        SkinsListGroup list = actors(SkinsListGroup.class).get(0);
        // The title comes from the text table that AndroidLauncher fills.
        assertEquals("CHOOSE INSTRUMENT", ((Label) field(list, "mLabel")).getText().toString());
        List<String> names = new ArrayList<>();
        for (SkinsMarketListItem tile : actors(SkinsMarketListItem.class)) names.add(field(tile, "mSkinName"));
        assertEquals(List.of("Piano", "Guitar", "Drum Pad", "Guitar Chords", "Metronome", "Sound Meter"), names);

        // the right end of a download button
        tap(actors(SkinsMarketListItem.class).get(1), 43, 4);
        // Tile 1 is the guitar app.
        assertEquals("https://play.google.com/store/apps/details?id=simple.guitar.app", shadowOf(app).getNextStartedActivity().getDataString());

        SkinsMarketListItem drumpad = actors(SkinsMarketListItem.class).get(2);
        tap(drumpad, 20, 4);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=drum.pads.machine", store.getDataString());
        // The tap on the third tile also scrolled the list sideways.
        assertTrue(((ScrollPane) field(list, "scroller")).getScrollX() > 0);

        // The first DefaultActor is the back button.
        tapCentre(actors(DefaultActor.class).get(0));
        assertTrue(game.getScreen() instanceof ScreenMain);
        assertEquals(movedX, drums().get(10).getStartX(), 0f);

        tapCentre(barItem(6));
        // On the apps screen, back returns to the drum screen instead of ending the app.
        GlThread.key(KeyEvent.KEYCODE_BACK);
        assertTrue(game.getScreen() instanceof ScreenMain);
    }
}
