/*
 * Builds one market tile: an icon actor as its only scene child, with a name label and a localized
 * download button drawn over it by hand. The listener claims any touch inside the tile on
 * touchDown, and touchUp passes the tile to the SkinsListStage only when the release is over the
 * button. hit also forwards each test to the icon, so the icon's selection flag follows the
 * pointer. The tile exposes its list index and link through getters.
 */
package drums.kit.simple.models.actors.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import drums.kit.simple.interfaces.Constants;
import drums.kit.simple.interfaces.ConstantsXmlLang;
import drums.kit.simple.stages.SkinsListStage;
import drums.kit.simple.utils.ResourceHelper;

public class SkinsMarketListItem extends Group implements Constants, ConstantsXmlLang {

    private final float PADDING = 4;
    private final float IMG_PADDING = 15;

    private float mStartX = 0, mStartY = 0, mSizeX = 0, mSizeY = 0;

    private String mSkinName, mImgPath;

    private SkinsMarketActor mAddActor;

    private int mItemNumber;

    private Label mLabel;

    private Sprite mPlayBtn;

    private OnClickListener mOnClick;

    private Sprite mDownloadSprite;
    private Label mDownloadLabel;

    private String mLink;

    public SkinsMarketListItem() {

    }

    public SkinsMarketListItem(float startX, float startY, float sizeX, float sizeY, String name, String imgPath, int number, String link) {
        mStartX = startX;
        mStartY = startY;
        mSizeX = sizeX;
        mSizeY = sizeY;

        mSkinName = name;
        mImgPath = imgPath;
        mItemNumber = number;
        mLink = link;

        setBounds(mStartX, mStartY, mSizeX, mSizeY);

        mLabel = new Label(mSkinName, ResourceHelper.sLabelSettingsListStyle);
        // The name label sits at y 5 in the parent's space, spans the tile size, and has centred
        // text.
        mLabel.setBounds(mStartX, 5, mSizeX, mSizeY);
        mLabel.setAlignment(Align.center);

        // With sizeX 50 the padding is 5, so the button is 40 wide and 8 high (a fifth of its
        // width), placed at y 15 in the parent's space.
        final float btnDownloadPadding = mSizeX / 10;

        float btnDownloadSize = mSizeX - 2*btnDownloadPadding;

        mDownloadSprite = new Sprite(new Texture(Gdx.files.internal("img/skins/btn_download.png")));
        mDownloadSprite.setBounds(mStartX + btnDownloadPadding, 15, btnDownloadSize, btnDownloadSize/5);

        mDownloadLabel = new Label(ResourceHelper.sLangList.get(XML_DOWNLOAD), ResourceHelper.sLabelDownloadBtnStyle);
        mDownloadLabel.setBounds(mStartX + btnDownloadPadding, mDownloadSprite.getY(), mDownloadSprite.getWidth(), mDownloadSprite.getHeight());
        mDownloadLabel.setAlignment(Align.center);

        //add actor
        mAddActor = new SkinsMarketActor(0, 15, mSizeX, mSizeX, mImgPath);

        // The listener is attached to the whole tile, so it receives touches anywhere that hit
        // accepts.
        addListener(new InputListener() {
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {


                // Returning true makes the stage send the matching touchUp to this listener;
                // without it the click check below never runs.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // touchUp also fires when the release is outside the tile. Only a release on the
                // button counts as a click. The sprite is drawn at y 15 in the parent's space, where
                // the tile starts too, so the button spans local y 0 up to its height.
                if (x >= btnDownloadPadding && x <= btnDownloadPadding + mDownloadSprite.getWidth() &&
                        y >= 0 && y <= mDownloadSprite.getHeight())  {
                    ((SkinsListStage) getStage()).onClickMarketItem(SkinsMarketListItem.this);
                }
            }
        });

        // The icon is the only scene child; the labels and the button sprite stay outside the
        // actor tree.
        addActor(mAddActor);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // super.draw renders the icon under the group transform. After it returns, the button and
        // labels are drawn in the parent's space, which is why their bounds add mStartX, and they
        // land on top of the icon.
        super.draw(batch, parentAlpha);

        mDownloadSprite.draw(batch);
        mLabel.draw(batch, 1);

        mDownloadLabel.draw(batch, 1);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // A local point inside the tile's width and between 0 and mSizeY in height updates the
        // icon's flag and returns this whether or not the icon matched, so the tile stays the
        // touch target. A point outside returns null without touching the icon.
        if(x >= 0 && x <= getWidth() &&
            y >= 0 && y <= mSizeY) {
            mAddActor.hit(x, y, touchable);
            return this;
        }
        else
            return null;
    }

    /**
     * This is the tile's position in the order it was created in the list.
     */
    public int getItemNumber() {
        return mItemNumber;
    }

    public String getLink() {
        return mLink;
    }

    public interface OnClickListener {
        void onClick(String tag);
    }

}
