/*
 * Draws an image loaded from an internal file as a scene2d actor and records whether the latest
 * hit test fell on it. Each frame act sizes the sprite to the actor's current width and height but
 * keeps it at the position given to the constructor. Hit tests use that same rectangle, so what is
 * drawn and what can be touched stay aligned.
 */
package drums.kit.simple.models.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import drums.kit.simple.interfaces.Constants;

public class PlayIconActor extends Actor implements Constants {
    private boolean isSelected = false;

    private float mStartX, mStartY, mSizeX, mSizeY;
    private String mPath;
    private transient Sprite mSprite;

    /**
     * Builds no sprite, so draw and act need an instance made by the other constructor.
     */
    public PlayIconActor() {
        mStartX = 0f;
        mStartY = 0f;
        mSizeX = 0f;
        mSizeY = 0f;
        mPath = "";
    }

    public PlayIconActor(float startX, float startY, float sizeX, float sizeY, String path) {
        mStartX = startX;
        mStartY = startY;
        mSizeX = sizeX;
        mSizeY = sizeY;
        mPath = path;

        mSprite = new Sprite(new Texture(Gdx.files.internal(mPath)));
        // These bounds are still the actor's zero defaults; act replaces them each frame.
        mSprite.setBounds(getX(), getY(), getWidth(), getHeight());

        setBounds(mStartX, mStartY, mSizeX, mSizeY);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        mSprite.draw(batch);
    }

    @Override
    public void act(float delta) {
        mSprite.setBounds(mStartX, mStartY, getWidth(), getHeight());

        super.act(delta);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Edges count as inside and the touchable flag is ignored. Every call overwrites
        // isSelected, so the flag reflects only the latest test.
        if (x >= mStartX && x <= mStartX + getWidth() && y >= mStartY && y <= mStartY + getHeight()) {
            isSelected = true;
            return this;
        }

        isSelected = false;

        return null;
    }

    @Override
    protected void setStage(Stage stage) {
        // Leaving the stage, as when the screen's stage is disposed, frees the texture.
        if (stage == null && getStage() != null) mSprite.getTexture().dispose();
        super.setStage(stage);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

}
