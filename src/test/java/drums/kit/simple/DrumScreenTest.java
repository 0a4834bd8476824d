/*
 * Drives the drum screen through touches in screen pixels and checks the results by reflection on
 * the stage and drums. Bar item 1 toggles drag mode, 2 toggles style mode, 4 opens the melody
 * dialog or stops the music, and 6 leaves for the apps screen. Sounds are identified by the start
 * offset of the asset they were loaded from, as ShadowAssetSoundPool records it.
 */
package drums.kit.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import drums.kit.simple.models.actors.DrumItem;
import drums.kit.simple.models.actors.PlayIconActor;
import drums.kit.simple.models.actors.PlayListItem;
import drums.kit.simple.stages.MainStage;
import host.GlThread;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

public class DrumScreenTest extends AppTest {

    @Test
    public void tapInsideADrumPlaysItsSoundAndPulses() throws Exception {
        launch();
        // Index 10 is the ride, in the order that AppTest.drums gives.
        DrumItem ride = drums().get(10);

        // The point (25, 25) of the drum's own box lies inside its circle.
        Vector2 centre = onScreen(ride, 25, 25);
        GlThread.touch(MotionEvent.ACTION_DOWN, centre.x, centre.y);
        // Pressing down already starts the pulse; the sound is checked only after release.
        assertTrue(field(ride, "isResize"));
        GlThread.touch(MotionEvent.ACTION_UP, centre.x, centre.y);
        assertEquals(List.of(offsetOf("sounds/acoustic/ride/studio.mp3")), ShadowAssetSoundPool.played);

        // the box's top right corner lies outside the circle
        tap(ride, ride.getWidth() - 2, ride.getHeight() - 2);
        // The count is still one, so the corner tap played nothing.
        assertEquals(1, ShadowAssetSoundPool.played.size());
    }

    @Test
    public void dragModeMovesADrumSilentlyAndTheLayoutSurvivesARestart() throws Exception {
        launch();
        MainStage stage = (MainStage) stage();
        DrumItem ride = drums().get(10);
        float startX = ride.getStartX();

        tapCentre(barItem(1));
        assertTrue(stage.isCanDragging());
        drag(ride, -20);
        // The drag goes through screen pixels and back into stage coordinates, so the tolerance of
        // 0.3 allows for rounding on the way.
        assertEquals(startX - 20, ride.getStartX(), 0.3f);
        assertEquals(ride.getStartX(), ride.getX(), 0f);
        // Nothing is played while drag mode is on.
        assertEquals(List.of(), ShadowAssetSoundPool.played);
        tapCentre(barItem(1));
        assertFalse(stage.isCanDragging());

        // The moved start X must come back from storage in the new launch.
        end();
        launch();
        assertEquals(startX - 20, drums().get(10).getStartX(), 0.3f);
    }

    @Test
    public void anUnreadableLayoutFileLeavesTheDefaultLayout() throws Exception {
        // Garbage is written into the layout file under DrumsSettings before launch.
        File layout = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DrumsSettings/temp_ver.out");
        layout.getParentFile().mkdirs();
        Files.writeString(layout.toPath(), "not a layout");

        launch();
        // The ride keeps its default start X, and all 13 drums are still built.
        assertEquals(138.64581f, drums().get(10).getStartX(), 0f);
        assertEquals(13, drums().size());
    }

    private static Texture imageOf(DrumItem drum) throws ReflectiveOperationException {
        return ((Sprite) field(drum, "sprite")).getTexture();
    }

    @Test
    public void aStyleChoiceGivesTheDrumTheImageAndSoundItsCaptionNames() throws Exception {
        launch();
        MainStage stage = (MainStage) stage();
        DrumItem kick = drums().get(0);

        tapCentre(barItem(2));
        // In style mode the drums carry actions, the pulse.
        assertTrue(kick.hasActions());
        tapCentre(kick);
        assertTrue(stage.isStyleDialogShow());
        // Runs 0.6 s of frames so the dialog finishes sliding in before its children are read.
        GlThread.run(0.6f);
        Group dialog = field(stage, "styleDialogGroup");
        List<String> captions = new ArrayList<>();
        // Children 3 to 5 are the captions; child i shows style i - 3.
        for (int i = 3; i < 6; i++) captions.add(((Label) field(dialog.getChildren().get(i), "label")).getText().toString());
        assertEquals(List.of("Heavy", "Studio", "Reverb"), captions);

        // Child 4 is "Studio", so the style becomes 1, and both the image and the sound follow
        // that style.
        tapCentre(dialog.getChildren().get(4));
        assertFalse(stage.isStyleDialogShow());
        assertEquals(1, kick.getDrumStyle());
        assertEquals("img/drums/bass/drum_bass_1.png", ((FileTextureData) imageOf(kick).getTextureData()).getFileHandle().path());
        GlThread.run(0.6f);
        tapCentre(kick);
        assertEquals(List.of(offsetOf("sounds/acoustic/kick1/studio.mp3")), ShadowAssetSoundPool.played);
    }

    @Test
    public void theCloseButtonLeavesTheStyleAndTheStyleButtonStopsThePulse() throws Exception {
        launch();
        MainStage stage = (MainStage) stage();
        DrumItem snare = drums().get(2);
        Texture image = imageOf(snare);

        tapCentre(barItem(2));
        tapCentre(snare);
        GlThread.run(0.6f);
        // Drag mode stays off while the style dialog is open.
        tapCentre(barItem(1));
        assertFalse(stage.isCanDragging());
        Group dialog = field(stage, "styleDialogGroup");
        // Child 2 is the close button.
        tapCentre(dialog.getChildren().get(2));
        // a second tap while the dialog slides away
        tapCentre(dialog.getChildren().get(2));
        assertFalse(stage.isStyleDialogShow());
        // After closing, only the three base children remain, and the second tap has added none.
        assertEquals(3, dialog.getChildren().size);
        assertEquals(0, snare.getDrumStyle());
        // The very same texture object, so no new image was loaded.
        assertSame(image, imageOf(snare));

        tapCentre(barItem(2));
        assertTrue(snare.hasActions());
        // A second tap on the style button ends style mode; two frames later the pulse is gone and
        // the width is back to its size.
        tapCentre(barItem(2));
        GlThread.frames(2);
        assertFalse(snare.hasActions());
        assertEquals(snare.getSizeX(), snare.getWidth(), 0f);
    }

    @Test
    public void aTrackStartsLoopingFromTheMelodyDialogAndThePlayButtonStopsIt() throws Exception {
        launch();
        // Each asset descriptor is named by its offset, so the player's data source tells which
        // track was loaded.
        DataSource.setFileDescriptorTransform((descriptor, offset) -> "asset@" + offset);
        MainStage stage = (MainStage) stage();

        tapCentre(barItem(4));
        assertTrue(field(stage, "isPlayDialogShow"));
        assertEquals(8, actors(PlayListItem.class).size());
        GlThread.run(0.6f);
        // Icon 7 of the 8 tracks is the reggae track at 156 bpm.
        tapCentre(actors(PlayIconActor.class).get(7));

        Music music = field(stage, "mMusic");
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());
        MediaPlayer player = field(music, "player");
        assertEquals(DataSource.toDataSource("asset@" + offsetOf("sounds/playlist/reggae_156bpm.mp3")), shadowOf(player).getDataSource());
        assertFalse(field(stage, "isPlayDialogShow"));

        // With music playing, the melody button stops it.
        tapCentre(barItem(4));
        assertFalse(music.isPlaying());

        // a touch that goes down on an icon and then scrolls the list starts nothing
        GlThread.run(0.6f);
        PlayIconActor icon = actors(PlayIconActor.class).get(7);
        Vector2 down = onScreen(icon, 5, 5);
        Vector2 up = onScreen(icon, 5, 35);
        GlThread.touch(MotionEvent.ACTION_DOWN, down.x, down.y);
        GlThread.touch(MotionEvent.ACTION_MOVE, up.x, up.y);
        GlThread.touch(MotionEvent.ACTION_UP, up.x, up.y);
        // The same Music object is still held, so no new track was started.
        assertSame(music, field(stage, "mMusic"));

        // leaving the drum screen frees the icons' textures
        Texture iconImage = ((Sprite) field(icon, "mSprite")).getTexture();
        tapCentre(barItem(6));
        // A handle of 0 means that the icon's texture was disposed when the screen changed.
        assertEquals(0, iconImage.getTextureObjectHandle());
    }

    @Test
    public void backClosesTheStyleDialogThenTheMelodyDialogThenEndsTheApp() throws Exception {
        AndroidLauncher app = launch();
        MainStage stage = (MainStage) stage();

        tapCentre(barItem(2));
        tapCentre(drums().get(0));
        GlThread.key(KeyEvent.KEYCODE_BACK);
        assertFalse(stage.isStyleDialogShow());

        tapCentre(barItem(4));
        GlThread.key(KeyEvent.KEYCODE_BACK);
        assertFalse(field(stage, "isPlayDialogShow"));
        // Idles the main looper so that a finish posted by the back key would already show.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.isFinishing());

        // With no dialog open, back ends the app.
        GlThread.key(KeyEvent.KEYCODE_BACK);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.isFinishing());
    }
}
