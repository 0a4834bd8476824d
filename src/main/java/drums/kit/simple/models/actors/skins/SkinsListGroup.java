/*
 * Builds the instrument-list panel: a background, a header strip with a localized title and a back
 * button, and a horizontally scrolling row of market tiles. The bounds constructor stores the
 * rectangle and calls initView, which sizes the header from one sixth of the height and then calls
 * drawListView. drawListView makes one tile per entry of a fixed six-entry list, puts them in a
 * group inside a ScrollPane, and adds that to a Table. draw paints the background, header and
 * title in the parent's space before the children. drawScrollView moves the scroller to a tile
 * index; the no-argument constructor sets no bounds and creates no children.
 */
package drums.kit.simple.models.actors.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import drums.kit.simple.interfaces.Constants;
import drums.kit.simple.interfaces.ConstantsXmlLang;
import drums.kit.simple.models.SkinMarketModel;
import drums.kit.simple.models.actors.DefaultActor;
import drums.kit.simple.stages.SkinsListStage;
import drums.kit.simple.utils.ResourceHelper;

import java.util.ArrayList;

public class SkinsListGroup extends Group implements Constants, ConstantsXmlLang {

    /*
    Sprites
     */
    private final String bgPath = "img/skins/bg.png";
    private final String headerPath = "img/skins/bg_header.png";
    private final String btnBackPath = "img/skins/btn_back.png";

    private final String HEADER_TEXT = "CHOOSE INSTRUMENT";

    private Sprite mSpriteBg;
    private Sprite mSpriteHeader;

    private float headerSize;

    private Label mLabel;

    /*
    List
     */
    private Group mGroupSkinsList;
    private ScrollPane scroller;
    private Table mTable;

    private int mSkinsCount = 0;
    private final int SETTINGS_COUNT = 10;
    /**
     * Each tile is SCROLL_ITEM_SIZE_X wide with SCROLL_ITEM_PADDING_X before it, plus one more
     * padding after the last tile. drawListView and drawScrollView both depend on this 65-unit
     * step.
     */
    private final float SCROLL_ITEM_SIZE_X = 50;
    private final float SCROLL_ITEM_PADDING_X = 15;
    private boolean isScrolled = false;

    /*
    Default params
     */
    private float mStartX = 0;
    private float mStartY = 0;
    private float mSizeX = 0;
    private float mSizeY = 0;

    public SkinsListGroup() {

    }

    public SkinsListGroup(float x, float y, float sizeX, float sizeY) {
        mStartX = x;
        mStartY = y;
        mSizeX = sizeX;
        mSizeY = sizeY;

        initView();
    }

    private void initView() {
        setBounds(mStartX, mStartY, mSizeX, mSizeY);

        mSpriteBg = new Sprite(new Texture(Gdx.files.internal(bgPath)));
        mSpriteBg.setBounds(getX(), getY(), getWidth(), getHeight());

        // The header takes the top sixth of the group; for example, height 120 gives a 20-high
        // strip starting at mStartY + 100.
        headerSize = mSizeY / 6;

        mSpriteHeader = new Sprite(new Texture(Gdx.files.internal(headerPath)));
        mSpriteHeader.setBounds(getX(), mStartY + mSizeY - headerSize, getWidth(), headerSize);

        mLabel = new Label(ResourceHelper.sLangList.get(XML_CHOOSE_INSTRUMENT), ResourceHelper.sLabelSettingsListHeaderStyle);
        mLabel.setBounds(-5, mStartY + mSizeY - headerSize, mSizeX, headerSize);
        mLabel.setAlignment(Align.center);

        // The back button is two thirds of the header high and 1.312 times that wide. Its y offset
        // of a quarter of its height centres it in the strip; for example, header 30 gives a
        // 20-high, about 26-wide button starting 5 above the strip bottom.
        float btnSizeX = headerSize / 1.5f;
        float btnSizeCorner = btnSizeX * 0.656f;

        DefaultActor actorBack = new DefaultActor(5, mStartY + mSizeY - headerSize + btnSizeX / 4, btnSizeCorner * 2, btnSizeX, btnBackPath);
        addActor(actorBack);

        actorBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                ((SkinsListStage) getStage()).getListScreen().getGame().changeScreen(MAIN);
                // Returning true claims the touch so the rest of the gesture goes to this
                // listener.
                return true;
            }
        });

        drawListView();
    }

    private void drawListView() {
        mGroupSkinsList = new Group();

        // The order of these entries sets each tile's index, which drawScrollView and
        // getItemNumber rely on.
        ArrayList<SkinMarketModel> mSkins = new ArrayList<SkinMarketModel>() {{
            add(new SkinMarketModel(ResourceHelper.sLangList.get(XML_PIANO), "img/skins/apps_img/piano.png", "https://play.google.com/store/apps/details?id=simple.piano.app"));
            add(new SkinMarketModel(ResourceHelper.sLangList.get(XML_GUITAR), "img/skins/apps_img/guitar.png", "https://play.google.com/store/apps/details?id=simple.guitar.app"));
            add(new SkinMarketModel(ResourceHelper.sLangList.get(XML_DRUMPAD), "img/skins/apps_img/drumpad.png", "https://play.google.com/store/apps/details?id=drum.pads.machine"));
            add(new SkinMarketModel(ResourceHelper.sLangList.get(XML_GUITAR_CHORDS), "img/skins/apps_img/guitar_chords.png", "https://play.google.com/store/apps/details?id=guitar.hord.tabs"));
            add(new SkinMarketModel(ResourceHelper.sLangList.get(XML_METRONOME), "img/skins/apps_img/metronome.png", "https://play.google.com/store/apps/details?id=metronome.sound.pro"));
            add(new SkinMarketModel(ResourceHelper.sLangList.get(XML_SOUND_METER), "img/skins/apps_img/sound_meter.png", "https://play.google.com/store/apps/details?id=noise.sound.meter"));
        }};

        mSkinsCount = mSkins.size();
        float listHeight = LIST_CAMERA_SIZE_Y - headerSize;
        // The content width leaves padding before each tile and after the last: six tiles give
        // 7*15 + 6*50 = 405.
        mGroupSkinsList.setBounds(0,
                0,
                (mSkinsCount + 1) * SCROLL_ITEM_PADDING_X + (mSkinsCount) * SCROLL_ITEM_SIZE_X,
                listHeight);

        float xPos = 0;

        // xPos grows by padding and then by tile width, so tile i starts at 15 + i*65 (15, 80, 145
        // and so on). Every tile sits SCROLL_ITEM_PADDING_X above the group's bottom.
        for (int i = 0; i < mSkins.size(); i++) {
            xPos += SCROLL_ITEM_PADDING_X;
            mGroupSkinsList.addActor(new SkinsMarketListItem(xPos,
                    SCROLL_ITEM_PADDING_X,
                    SCROLL_ITEM_SIZE_X,
                    SCROLL_ITEM_SIZE_X,
                    mSkins.get(i).getSkinName(),
                    mSkins.get(i).getSkinPath(),
                    i,
                    mSkins.get(i).getLink()));
            xPos += SCROLL_ITEM_SIZE_X;
        }

        scroller = new ScrollPane(mGroupSkinsList);
        // Only vertical scrolling is disabled, so the row pans sideways.
        scroller.setScrollingDisabled(false, true);

        mTable = new Table();
        mTable.setBounds(0, 0, mSizeX, mSizeY - headerSize);
        // The scroller is sized to the list camera view minus the header, so content wider than
        // LIST_CAMERA_SIZE_X can scroll.
        mTable.add(scroller).width(LIST_CAMERA_SIZE_X).height(LIST_CAMERA_SIZE_Y - headerSize);

        addActor(mTable);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // These sprites use absolute bounds from getX/getY and are drawn before super.draw applies
        // the group transform. That puts them in the parent's space and underneath every child.
        mSpriteBg.draw(batch);
        mSpriteHeader.draw(batch);

        // The label is not a child actor, so it is drawn here with an alpha of 1 and gets no act
        // or hit calls.
        mLabel.draw(batch, 1);

        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public void drawScrollView(int i) {
        if (i < 0)
            return;

        // The offset is i*65, and tile i's left edge is at 15 + i*65, so the tile lands 15 units
        // from the view's left. For example, i = 2 scrolls to 130. A negative index leaves the
        // scroll position as it was.
        scroller.setScrollX((i * SCROLL_ITEM_SIZE_X) + (i * SCROLL_ITEM_PADDING_X));
    }


}
