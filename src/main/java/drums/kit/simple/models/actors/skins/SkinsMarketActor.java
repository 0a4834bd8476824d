/*
 * Shows one image inside a tile, inset by a sixth of the actor's width on every side. isSelected
 * records whether the most recent hit test landed inside the actor's bounds, and changeTexture
 * swaps the image shown.
 */
package drums.kit.simple.models.actors.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import drums.kit.simple.interfaces.Constants;

public class SkinsMarketActor extends Actor implements Constants {

    private float mStartX = 0, mStartY = 0, mSizeX = 0, mSizeY = 0, padding;

    private String mPath = "";

    private Sprite mSprite;

    private boolean isSelected = false;

    private Label mLabel;

    public SkinsMarketActor() {

    }

    public SkinsMarketActor(float x, float y, float sizeX, float sizeY, String path) {
        mStartX = x;
        mStartY = y;
        mSizeX = sizeX;
        mSizeY = sizeY;

        mPath = path;

        setBounds(mStartX, mStartY, mSizeX, mSizeY);

        // For example, a 50x50 actor at (0, 15) gets a padding of about 8.33, so its sprite is
        // about 33.33 square at (8.33, 23.33).
        padding = mSizeX / 6;

        mSprite = new Sprite(new Texture(Gdx.files.internal(mPath)));
        mSprite.setBounds(mStartX + padding, mStartY + padding, mSizeX - 2*padding, mSizeY - 2*padding);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        mSprite.draw(batch);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // The test uses the constructor position plus the current width and height. A hit sets the
        // flag and returns this; a miss clears it and returns null.
        if (x >= mStartX && x <= mStartX + getWidth() &&
                y >= mStartY && y <= mStartY + getHeight()) {
            isSelected = true;
            return this;
        } else {
            isSelected = false;
            return null;
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void changeTexture(Texture t) {
        // Only the texture changes; the sprite keeps the bounds set in the constructor.
        mSprite.setTexture(t);
    }

}
