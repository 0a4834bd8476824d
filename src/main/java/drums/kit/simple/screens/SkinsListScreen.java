/*
 * Screen for the skins list. show builds a batch, a camera sized by LIST_CAMERA_SIZE_X/Y, a
 * stretch viewport and a SkinsListStage, then hands input and the back key to that stage. render
 * clears the frame and has the stage act and draw, and resize updates the viewport. hide keeps
 * everything alive; the batch and the stage are released only when dispose is called.
 */
package drums.kit.simple.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import drums.kit.simple.Drums;
import drums.kit.simple.interfaces.Constants;
import drums.kit.simple.stages.SkinsListStage;

public class SkinsListScreen implements Screen, Constants {
    private SkinsListStage mSkinsListStage;
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private Viewport viewport;
    private Drums mGame;

    public SkinsListScreen(Drums g) {
        mGame = g;
    }

    @Override
    public void show() {
        batch = new SpriteBatch();
        camera = new OrthographicCamera(LIST_CAMERA_SIZE_X, LIST_CAMERA_SIZE_Y);//создание камеры
        camera.position.set(new Vector3(LIST_CAMERA_SIZE_X / 2F, LIST_CAMERA_SIZE_Y / 2F, 0));//установка координат камеры в координаты начала
        viewport = new StretchViewport(LIST_CAMERA_SIZE_X, LIST_CAMERA_SIZE_Y);
        mSkinsListStage = new SkinsListStage(viewport, batch, this);//создание сцены
        // Attaching the camera makes the stage draw through the same camera that render updates,
        // replacing the one the viewport created for itself.
        mSkinsListStage.getViewport().setCamera(camera);
        Gdx.input.setInputProcessor(mSkinsListStage);//отправка ввода сцене
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void render(float delta) {
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.end();
        mSkinsListStage.act(delta);
        mSkinsListStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera on the list world, the same half-size point that show
        // set.
        mSkinsListStage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Logs under the "Dispose" tag before the batch and stage are released.
        Gdx.app.log("Dispose", "DisposeMusicList");
        batch.dispose();
        mSkinsListStage.dispose();
    }

    public Drums getGame() {
        return mGame;
    }
}
