/*
 * Shows one settings control whose image and touch behaviour are picked by an integer type. The
 * constructor maps the type to an image file. The touch listener either toggles the stage's
 * dragging flag or asks the game to switch to the skins screen, and every other type does nothing
 * yet still consumes the touch. Each frame act places the sprite at the constructor's position
 * with the actor's size, enlarging the drag control while dragging is on. The drag and skins paths
 * cast the stage to MainStage, so those items must be added to one.
 */
package drums.kit.simple.models.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import drums.kit.simple.interfaces.Constants;
import drums.kit.simple.stages.MainStage;

import java.io.Serializable;

public class SettingsItem extends Actor implements Constants, Serializable {
    /**
     * Transient, so Java serialization skips the sprite.
     */
    private transient Sprite mSprite;

    private int mSettingsType;
    private float startX, startY, sizeX, sizeY;

    public SettingsItem() {
        startX = 0f;
        startY = 0f;
        sizeX = 0f;
        sizeY = 0f;
        mSettingsType = 0;
    }

    public SettingsItem(float startX, float startY, float sizeX, float sizeY,
                        int type) {
        this.startX = startX;
        this.startY = startY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        mSettingsType = type;
        String path = "";

        // Only the seven listed types choose an image here.
        switch (mSettingsType) {
            case SETTINGS_TYPE_BG:
                path = "img/settings/settings_bg.png";
                break;
            case SETTINGS_TYPE_DRAG:
                path = "img/settings/settings_drag.png";
                break;
            case SETTINGS_TYPE_STYLE:
                path = "img/settings/settings_style.png";
                break;
            case SETTINGS_TYPE_STYLE_TEXT:
                path = "img/settings/settings_style_text.png";
                break;
            case SETTINGS_TYPE_PLAYLIST:
                path = "img/settings/settings_playlist.png";
                break;
            case SETTINGS_TYPE_PLAYLIST_TEXT:
                path = "img/settings/settings_playlist_text.png";
                break;
            case SETTINGS_TYPE_SKINS:
                path = "img/settings/btn_skins.png";
                break;
        }
        mSprite = new Sprite(new Texture(Gdx.files.internal(path)));
        // These are still the actor's zero default bounds; act replaces them each frame.
        mSprite.setBounds(getX(), getY(), getWidth(), getHeight());

        setBounds(this.startX, this.startY, sizeX, sizeY);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                switch (mSettingsType) {
                    case SETTINGS_TYPE_BG:
                        break;
                    case SETTINGS_TYPE_DRAG:
                        // toggle dragging unless the style dialog is open
                        if (!((MainStage) getStage()).isStyleDialogShow()) {
                            ((MainStage) getStage())
                                    .setCanDragging(!((MainStage) getStage())
                                            .isCanDragging());
                        }
                        break;
                    case SETTINGS_TYPE_STYLE:
                        break;
                    case SETTINGS_TYPE_STYLE_TEXT:
                        break;
                    case SETTINGS_TYPE_PLAYLIST:
                    case SETTINGS_TYPE_PLAYLIST_TEXT:
                        break;
                    case SETTINGS_TYPE_SKINS:
                    	((MainStage) getStage())
                    	.getScreenMain().getGame().changeScreen(SKINS);
                        break;
                }
                // True for every type, so a touch on any settings item is consumed by it.
                return true;
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        mSprite.draw(batch);

    }

    @Override
    public void act(float delta) {
        if (mSettingsType != SETTINGS_TYPE_DRAG) {
            // The sprite position stays at the constructor's coordinates even if the actor moves;
            // only its size follows the actor.
            mSprite.setBounds(startX, startY, getWidth(), getHeight());
        } else {
            if (((MainStage) getStage()).isCanDragging()) {
                // Grows the sprite by 2.5 on each side so an enabled drag control looks larger: a
                // 50 by 50 item at (10, 10) is drawn 55 by 55 at (7.5, 7.5).
                mSprite.setBounds(startX - 2.5f, startY - 2.5f,
                        getWidth() + 5f, getHeight() + 5f);
            } else {
                mSprite.setBounds(startX, startY, getWidth(), getHeight());
            }
        }

        super.act(delta);
    }

}
