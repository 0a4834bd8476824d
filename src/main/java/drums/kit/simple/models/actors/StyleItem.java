/*
 * Draws one element of the style and play dialogs, chosen by an integer type. A dialog item gets a
 * background square drawn beneath its image and a centred text label. The two header types draw a
 * fixed header string over the image with the shared header font. Each frame act resets the sprite
 * bounds to the constructor's position and the actor's current size.
 */
package drums.kit.simple.models.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import drums.kit.simple.interfaces.Constants;
import drums.kit.simple.interfaces.ConstantsString;
import drums.kit.simple.utils.ResourceHelper;

public class StyleItem extends Actor implements Constants, ConstantsString {
    private transient Sprite mSprite, mBgSprite;
    private String mPath;
    private String mDrumText;
    private Label label;
    private int mType;

    private final float BORDER_SIZE = 5f;

    private float startX, startY, sizeX, sizeY;

    public StyleItem() {
        startX = 0f;
        startY = 0f;
        sizeX = 0f;
        sizeY = 0f;

        mPath = "";
        mType = 0;
    }

    public StyleItem(float startX, float startY, float sizeX, float sizeY,
                     String path, int type) {
        this.startX = startX;
        this.startY = startY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;

        mPath = path;
        mType = type;

        init();
    }

    /**
     * This constructor needs type STYLE_DIALOG_ITEM, because initText reads the background sprite.
     * In turn, a STYLE_DIALOG_ITEM needs this constructor, because draw uses the label that only
     * this constructor builds.
     */
    public StyleItem(float startX, float startY, float sizeX, float sizeY,
                     String path, int type, String drumtext) {
        this.startX = startX;
        this.startY = startY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;

        mPath = path;
        mType = type;
        mDrumText = drumtext;

        init();
        initText();
    }

    private void init() {
        mSprite = new Sprite(new Texture(Gdx.files.internal(mPath)));
        mSprite.setBounds(getX(), getY(), getWidth(), getHeight());

        if (mType == STYLE_DIALOG_ITEM) {
            mBgSprite = new Sprite(new Texture(Gdx.files.internal("img/settings/settings_style_bg_sq.png")));
            // This runs before setBounds, so the background is 5 by 5 at (-5, -5) until act gives
            // it the item's bounds.
            mBgSprite.setBounds(getX() - BORDER_SIZE, getY() - BORDER_SIZE,
                    getWidth() + BORDER_SIZE, getHeight() + BORDER_SIZE);
        }

        setBounds(startX, startY, sizeX, sizeY);
    }

    private void initText() {
        label = new Label(mDrumText, ResourceHelper.sLabelStyle);
        // The background width read here is still 5, so with startY 100 and sizeY 80 the label
        // spans y 85 to 105.
        label.setBounds(startX, startY - mBgSprite.getWidth() - sizeY / 8f, sizeX, sizeY / 4f);
        label.setAlignment(Align.center);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (mType == STYLE_DIALOG_ITEM) {
            mBgSprite.draw(batch);
            label.draw(batch, 1f);
        }

        mSprite.draw(batch);

        if (mType == STYLE_DIALOG_HEADER) {
            // The x comes from half the actor's width rather than from startX; a width of 300 puts
            // the text at 152.
            ResourceHelper.sSettingsHeaderFont.draw(batch, SETTINGS_STYLE_HEADER,
                    getWidth() / 2 + 2, startY + 7.5f);
        }
        if (mType == PLAY_DIALOG_HEADER) {
            ResourceHelper.sSettingsHeaderFont.draw(batch, SETTINGS_PLAY_MELODY,
                    getWidth() / 2 + 2, startY + 7.5f);
        }

    }

    @Override
    public void act(float delta) {

        if (mType == STYLE_DIALOG_ITEM) {
            mBgSprite.setBounds(startX, startY, getWidth(), getHeight());
        }

        mSprite.setBounds(startX, startY, getWidth(), getHeight());

        super.act(delta);
    }

}
