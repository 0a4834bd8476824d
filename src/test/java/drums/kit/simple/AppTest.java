package drums.kit.simple;

import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.math.Vector2;

import drums.kit.simple.models.actors.DrumItem;
import drums.kit.simple.models.actors.SettingsItem;
import drums.kit.simple.models.other.DrumsList;
import drums.kit.simple.utils.SharedPreferencesFile;
import host.GlThread;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app the way its users do, through AndroidLauncher, with the GL thread's stand-in
 * drawing the frames; taps go through the libGDX view in screen pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAssetSoundPool.class)
public abstract class AppTest {
    protected ActivityController<AndroidLauncher> controller;

    @Before
    public void freshStatics() throws Exception {
        // libGDX statics outlive a test; the preferences of an earlier test's app must not be read.
        Field preferences = SharedPreferencesFile.class.getDeclaredField("sPref");
        preferences.setAccessible(true);
        preferences.set(null, null);
        ShadowAssetSoundPool.reset();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void detachCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    protected AndroidLauncher launch() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        GlThread.surface();
        GlThread.frames(2);
        return controller.get();
    }

    /** Ends the app as Android does after finish(): pause, stop, destroy. */
    protected void end() throws InterruptedException {
        controller.get().finish();
        GlThread.drawing(() -> controller.pause().stop().destroy());
    }

    protected static Stage stage() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    protected static <T extends Actor> List<T> actors(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(stage().getRoot(), type, found);
        return found;
    }

    private static <T extends Actor> void collect(Actor actor, Class<T> type, List<T> found) {
        if (type.isInstance(actor)) found.add(type.cast(actor));
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) collect(child, type, found);
        }
    }

    /** A point in an actor's own coordinates, in screen pixels. */
    protected static Vector2 onScreen(Actor actor, float x, float y) {
        return stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
    }

    protected static void tap(Actor actor, float x, float y) {
        Vector2 point = onScreen(actor, x, y);
        GlThread.tap(point.x, point.y);
    }

    protected static void tapCentre(Actor actor) {
        tap(actor, actor.getWidth() / 2, actor.getHeight() / 2);
    }

    /** A drag in the drum's own coordinates, from its centre, dx to the side. */
    protected static void drag(Actor actor, float dx) {
        Vector2 from = onScreen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
        Vector2 to = onScreen(actor, actor.getWidth() / 2 + dx, actor.getHeight() / 2);
        GlThread.touch(MotionEvent.ACTION_DOWN, from.x, from.y);
        GlThread.touch(MotionEvent.ACTION_MOVE, to.x, to.y);
        GlThread.touch(MotionEvent.ACTION_UP, to.x, to.y);
    }

    protected static SettingsItem barItem(int type) throws ReflectiveOperationException {
        for (SettingsItem item : actors(SettingsItem.class)) {
            if ((int) field(item, "mSettingsType") == type) return item;
        }
        throw new AssertionError("no bar item of type " + type);
    }

    /** The drums in the order MainStage saves them: kick 1 first, snare at 2, ride at 10. */
    protected static List<DrumItem> drums() throws ReflectiveOperationException {
        return ((DrumsList) field(stage(), "drumsList")).getDrumsList();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    protected long offsetOf(String asset) throws IOException {
        return controller.get().getAssets().openFd(asset).getStartOffset();
    }
}
