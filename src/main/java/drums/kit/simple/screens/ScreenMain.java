/*
 * Main libGDX screen. show loads the shared fonts and playlists, builds a camera, a stretch
 * viewport and a MainStage, and routes input and the back key to that stage. render clears the
 * frame and lets the stage act and draw, and resize keeps the viewport matched to the window. hide
 * saves drum positions on Android and then frees the batch, the background texture and the stage,
 * so show must run again before the next render.
 */
package drums.kit.simple.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import drums.kit.simple.Drums;
import drums.kit.simple.interfaces.Constants;
import drums.kit.simple.stages.MainStage;
import drums.kit.simple.utils.ResourceHelper;
import drums.kit.simple.utils.SharedPreferencesFile;

import java.util.Comparator;

public class ScreenMain implements Screen, Constants {
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private Texture imgBg;
    private MainStage stage;
    private float cameraSizeX = 210f;
    private float cameraSizeY = 200f;
    private Viewport viewport;
    private Drums game;

    public ScreenMain(Drums g) {
        game = g;
    }

    @Override
    public void show() {
        ResourceHelper.load();
        batch = new SpriteBatch();
        imgBg = new Texture("img/bg.png");
        // World height follows from the fixed width of 210 and ASPECT_RATIO from Constants; a
        // ratio of 1.5, for example, gives a height of 140.
        cameraSizeY = cameraSizeX / ASPECT_RATIO;

        camera = new OrthographicCamera(cameraSizeX, cameraSizeY);//создание камеры
        // Centring the camera at half the world size puts world (0,0) at the bottom-left corner of
        // the view.
        camera.position.set(new Vector3(cameraSizeX / 2F, cameraSizeY / 2F, 0));//установка координат камеры в координаты начала
        viewport = new StretchViewport(cameraSizeX, cameraSizeY);

        // This viewport creates its own camera, and the stage draws through that camera, not
        // through the camera field, which is never attached to it.
        stage = new MainStage(viewport, batch, this);//создание сцены
        SharedPreferencesFile.initSharedPreferences();
        Gdx.input.setInputProcessor(stage);//отправка ввода сцене
        // Catching BACK lets the key reach the input processor instead of the system closing the
        // app.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void render(float delta) {
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.end();
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the viewport camera on the world each time the window size
        // changes.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void hide() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            // Drum positions are saved through the stage only on Android; on other platforms hide
            // goes straight to disposal.
            stage.setNewDrumsPosition();
        }
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        batch.dispose();
        imgBg.dispose();
        stage.dispose();
    }

    /**
     * Sorts the stage's actors by ascending y, returning 0 for equal heights, so actors lower on
     * screen come first in the drawing order.
     */
    private void sortByY() {
        stage.getActors().sort(new Comparator<Actor>() {
            @Override
            public int compare(Actor o1, Actor o2) {
                if (o1.getY() == o2.getY()) {
                    return 0;
                } else if (o1.getY() > o2.getY()) {
                    return 1;
                }
                return -1;
            }
        });
    }

    public Drums getGame() {
        return game;
    }
}
