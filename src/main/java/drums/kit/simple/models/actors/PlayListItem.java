/*
 * Builds a playlist row as a group whose only child is the play icon, with the song label drawn by
 * hand beside it. The group's hit claims every point inside the row, so the group's own listener,
 * not the icon, becomes the touch target. On release, that listener asks the icon whether the
 * point lies on it, using coordinates in the group's space, which is where the icon's rectangle is
 * defined. The icon's size and position are derived from the row height.
 */
package drums.kit.simple.models.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import drums.kit.simple.interfaces.Constants;
import drums.kit.simple.models.other.DefaultPlayList;
import drums.kit.simple.utils.ResourceHelper;

/**
 * One playlist row: the song name on the left half and a play icon on the right. The listener gets
 * the song path only when the touch is released on the icon.
 */
public class PlayListItem extends Group implements Constants {

    private float mStartX, mStartY, mSizeX, mSizeY;
    private DefaultPlayList mSongItem;
    private PlayIconActor playActor;

    private Label mLabel;

    private final String playImgPath = "img/playlist/playlist_play.png";

    private OnClickListener mOnClick;

    private Sprite mPlayBtn;

    public PlayListItem() {
        mStartX = 0f;
        mStartY = 0f;
        mSizeX = 0f;
        mSizeY = 0f;
    }

    public PlayListItem(float startX, float startY, float sizeX, float sizeY, DefaultPlayList songItem, OnClickListener onClickListener) {
        mStartX = startX;
        mStartY = startY;
        mSizeX = sizeX;
        mSizeY = sizeY;
        mSongItem = songItem;
        mOnClick = onClickListener;

        setBounds(mStartX, mStartY, sizeX, sizeY);

        mLabel = new Label(mSongItem.getName(), ResourceHelper.sLabelStyle);
        mLabel.setBounds(mStartX, getY(), sizeX / 2, sizeY);
        mLabel.setAlignment(Align.left);

        // The icon is a square two thirds of the row height, flush right and centred vertically: a
        // 400 by 60 row gives a 40 by 40 icon at (360, 10).
        playActor = new PlayIconActor(mSizeX - mSizeY / 1.5f,
                mSizeY / 2f - mSizeY / 3f, mSizeY / 1.5f, mSizeY / 1.5f,
                playImgPath);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so touchUp is later delivered to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // Tests the release point, and a touch that the list took over for scrolling
                // counts as no click.
                if (playActor.hit(x, y, true) != null && !event.isTouchFocusCancel()) {
                    mOnClick.onClick(mSongItem.getPath());

                    Gdx.app.log("Click", "Click");
                }
            }
        });

        addActor(playActor);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The label is not a child, so it is drawn here, after the icon, at full alpha with the
        // bounds set in the constructor.
        mLabel.draw(batch, 1f);
    }

    @Override
    public void act(float delta) {

        super.act(delta);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (x >= 0 && x <= getWidth() && y >= 0 && y <= mSizeY) {
            // The result is discarded; the call only refreshes the icon's selected flag.
            playActor.hit(x, y, touchable);
            return this;
        }

        return null;
    }

    public interface OnClickListener {
        void onClick(String path);
    }

}
