/*
 * Checks the state right after launch: the drum screen with its stage, 13 drums, one bar item of
 * each type 0 to 6, and fonts that carry the glyphs the screens need.
 */
package drums.kit.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import drums.kit.simple.models.actors.DrumItem;
import drums.kit.simple.models.actors.SettingsItem;
import drums.kit.simple.screens.ScreenMain;
import drums.kit.simple.stages.MainStage;
import drums.kit.simple.utils.ResourceHelper;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsTheDrumScreen() throws Exception {
        AndroidLauncher app = launch();

        assertTrue(((Drums) app.getApplicationListener()).getScreen() instanceof ScreenMain);
        assertTrue(stage() instanceof MainStage);
        assertEquals(13, actors(DrumItem.class).size());
        Set<Integer> barTypes = new TreeSet<>();
        for (SettingsItem item : actors(SettingsItem.class)) barTypes.add(field(item, "mSettingsType"));
        assertEquals(Set.of(0, 1, 2, 3, 4, 5, 6), barTypes);
        // A null glyph would mean the font lacks that letter.
        assertNotNull(ResourceHelper.sSettingsHeaderFont.getData().getGlyph('C'));
        assertNotNull(ResourceHelper.sSkinsListFont.getData().getGlyph('D'));
    }
}
