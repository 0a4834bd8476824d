// The app's start off a device: runs AndroidLauncher under Robolectric, the app's host, with the GL
// thread's stand-in drawing its frames for a few seconds (-Dseconds=N), the crash-report stand-in
// listening, and the app's log on standard output; then prints what the screen holds.
// mvn test -Dtest=AppRun (the test run leaves it out).
package host;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import drums.kit.simple.AndroidLauncher;
import drums.kit.simple.Drums;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        CrashReportServer server = CrashReportServer.start(8888);
        AndroidLauncher app = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        GlThread.surface();
        GlThread.run(Float.parseFloat(System.getProperty("seconds", "3")));
        System.out.println("screen: " + ((Drums) app.getApplicationListener()).getScreen().getClass().getSimpleName());
        print(((Stage) Gdx.input.getInputProcessor()).getRoot(), "");
        server.stop();
    }

    private static void print(Actor actor, String indent) {
        System.out.printf("%s%s at %.1f,%.1f size %.1fx%.1f%n", indent, actor.getClass().getSimpleName(),
                actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) print(child, indent + "  ");
        }
    }
}
