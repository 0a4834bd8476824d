// Stand-in for Android's GL thread, which never gets a surface under Robolectric: it calls the
// renderer callbacks of libGDX's AndroidGraphics (surface created, surface changed, one draw per
// frame) and passes taps and keys through the libGDX view.
package host;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

public class GlThread {
    public static final int WIDTH = 800;
    public static final int HEIGHT = 480;

    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    private static AndroidGraphics graphics() {
        return (AndroidGraphics) Gdx.graphics;
    }

    /** The surface appears: the game's create() and resize() run. */
    public static void surface() {
        graphics().onSurfaceCreated(GL, null);
        graphics().onSurfaceChanged(GL, WIDTH, HEIGHT);
    }

    public static void frames(int count) {
        for (int i = 0; i < count; i++) graphics().onDrawFrame(GL);
    }

    /** Draws frames for the given time, so that timed actions run their course. */
    public static void run(float seconds) throws InterruptedException {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            frames(1);
            Thread.sleep(16);
        }
        frames(1);
    }

    /** A finger event in screen pixels (y down), handed to the game on the next frame. */
    public static void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics().getView().dispatchTouchEvent(event);
        event.recycle();
        frames(1);
    }

    public static void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public static void key(int keyCode) {
        View view = graphics().getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frames(1);
    }

    /** Runs a lifecycle step that waits for the GL thread (pause, destroy) while frames are drawn. */
    public static void drawing(Runnable step) throws InterruptedException {
        AndroidGraphics graphics = graphics();
        AtomicBoolean done = new AtomicBoolean();
        Thread thread = new Thread(() -> {
            while (!done.get()) {
                graphics.onDrawFrame(GL);
                SystemClock.sleep(2);
            }
        });
        thread.start();
        try {
            step.run();
        } finally {
            done.set(true);
            thread.join();
        }
    }
}
