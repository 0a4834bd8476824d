/*
 * Builds and runs the drum-kit scene: a background, thirteen drum actors, a top bar of buttons,
 * and two dialogs (a per-drum style picker and a playlist) that slide in and out with moveTo
 * actions. Drum positions, sizes and styles come from a serialized DrumsList in local storage when
 * that file exists, otherwise from built-in defaults; on Android the resulting list is written
 * back. Touch and key listeners coordinate through three shared flags (style dialog shown, style
 * selection active, playlist shown) and through actionNormalSizeList, which holds one size-restore
 * action per drum, indexed in drumsGroup child order. Music for the playlist is created per
 * selection and stopped before any new track or dialog toggle.
 */
package drums.kit.simple.stages;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.Viewport;

import drums.kit.simple.interfaces.Constants;
import drums.kit.simple.interfaces.ConstantsString;
import drums.kit.simple.models.actors.DrumItem;
import drums.kit.simple.models.actors.PlayListItem;
import drums.kit.simple.models.actors.SettingsItem;
import drums.kit.simple.models.actors.StyleItem;
import drums.kit.simple.models.other.DrumsList;
import drums.kit.simple.screens.ScreenMain;
import drums.kit.simple.utils.ResourceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stage that owns every actor of the main screen and acts as the click callback for its own
 * playlist rows, so a row tap reaches onClick here with that row's path.
 */
public class MainStage extends Stage implements Constants, ConstantsString, PlayListItem.OnClickListener {

    private Batch batch;
    private Viewport viewport;
    private Actor selectedActor = null;
    /**
     * Only stored and exposed through isCanDragging and setCanDragging; nothing else in this class
     * reads it.
     */
    private boolean isCanDragging = false;
    /**
     * True from showDialog until hideStyleDialog; the style button, the close button and the back
     * key branch on it.
     */
    private boolean isStyleDialogShow = false;
    /**
     * Toggled by each tap on the style button; true while the drums pulse, waiting for one of them
     * to be picked. hideStyleDialog resets it to false.
     */
    private boolean isStyleDrumSelected = false;
    /**
     * True between showPlayDialog and hidePlayDialog; the playlist button uses it to toggle and
     * the back key to decide what to close.
     */
    private boolean isPlayDialogShow = false;
    /**
     * The drum whose style the open style dialog changes; set by showDialog and read by
     * changeSelectDrum.
     */
    private DrumItem drumItem;
    /**
     * Current playlist track; replaced on each start and stopped and disposed by stopPlayMusic.
     */
    private Music mMusic;

    /**
     * World width of the scene; every bar and dialog position below is an offset from this or from
     * cameraSizeY.
     */
    private float cameraSizeX = 210.f;
    /**
     * Overwritten in the constructor with cameraSizeX / ASPECT_RATIO, so the 200 here is never
     * used for layout.
     */
    private float cameraSizeY = 200.f;

    /**
     * Pulse amplitude in world units: a drum sized 35 swings between 38 and 32 while styles are
     * being chosen.
     */
    private static float ANIM_SIZE_CHANGE = 3.f;
    /**
     * Seconds for each half of the pulse, so one grow-then-shrink cycle lasts 1.6 seconds.
     */
    private static float ANIM_TIME = 0.8f;

    private ScreenMain mScreenMain;

    private DrumsList drumsList;

    /**
     * Fixed slots for the kit; the constructor rebuilds them from the saved list by index, so
     * their order in drumsList must stay the same between writes and reads.
     */
    private DrumItem drumBass1, drumBass2,
            drumSnare1,
            drumTom1, drumTom2, drumTom3,
            drumFloor,
            drumCrash1, drumSplash, drumCrash2,
            drumRide1,
            drumCloseHH1, drumOpenHH2;

    /**
     * Folder for saved settings and the single file inside it that holds the serialized drum list.
     */
    private File fileSettingsDir, tmpFile;

    private Group playDialogGroup, drumsGroup;
    /**
     * Instant sizeTo actions recorded when the pulse starts, one per drumsGroup child in child
     * order, so index i restores child i.
     */
    private List<Action> actionNormalSizeList;
    private Group styleDialogGroup;

    /**
     * Builds the whole scene in one pass; actors added later are drawn on top, so the background
     * goes first and the two dialogs last.
     */
    public MainStage(Viewport viewport, Batch batch, ScreenMain mScreenMain) {
        super(viewport, batch);
        this.mScreenMain = mScreenMain;
        // Derives the world height from the fixed width so the scene keeps the screen's aspect
        // ratio.
        this.cameraSizeY = this.cameraSizeX / ASPECT_RATIO;
        // The background fills the stage and is added before anything else so every other actor
        // draws over it.
        Image background = new Image(new Texture("img/bg.png"));
        background.setFillParent(true);
        addActor(background);

        // Starts with an empty list that is either replaced by the saved one or refilled with the
        // default drums below.
        drumsList = new DrumsList();

        /* Init Drums */
        drumBass1 = new DrumItem(38.85417f, -13.02083f, 65f, 65f, DRUM_TYPE_KICK_1, DRUM_STYLE_CLASSIC);
        // Default layout in world units, as x, y, width, height, type and style; negative
        // coordinates place parts of the kit past the lower or left edge. These stand unless the
        // saved file loads.
        drumBass2 = new DrumItem(98.22916f, -13.02083f, 65f, 65f, DRUM_TYPE_KICK_2, DRUM_STYLE_CLASSIC);

        drumSnare1 = new DrumItem(76.14583f, 17.39584f, 50f, 50f, DRUM_TYPE_SNARE, DRUM_STYLE_CLASSIC);

        drumTom1 = new DrumItem(54.270836f, 41.45834f, 35f, 35f, DRUM_TYPE_TOM1, DRUM_STYLE_CLASSIC);
        drumTom2 = new DrumItem(81.72917f, 56.41667f, 38f, 38f, DRUM_TYPE_TOM2, DRUM_STYLE_CLASSIC);
        drumTom3 = new DrumItem(111.875f, 38.85417f, 40f, 40f, DRUM_TYPE_TOM3, DRUM_STYLE_CLASSIC);

        drumFloor = new DrumItem(-19.47917f, -2.1874976f, 65f, 65f, DRUM_TYPE_FLOOR, DRUM_STYLE_CLASSIC);

        drumCrash1 = new DrumItem(12.8125f, 57.29168f, 50f, 50f, DRUM_TYPE_CRASH1, DRUM_STYLE_CLASSIC);
        drumSplash = new DrumItem(56.354164f, 70.93751f, 40f, 40f, DRUM_TYPE_SPLASH, DRUM_STYLE_CLASSIC);
        drumCrash2 = new DrumItem(105.41667f, 71.45834f, 40f, 40f, DRUM_TYPE_CRASH2, DRUM_STYLE_CLASSIC);

        drumRide1 = new DrumItem(138.64581f, 55.83334f, 50f, 50f, DRUM_TYPE_RIDE, DRUM_STYLE_CLASSIC);

        drumCloseHH1 = new DrumItem(149.22919f, 22.875004f, 48f, 48f, DRUM_TYPE_CLOSE_HH, DRUM_STYLE_CLASSIC);
        drumOpenHH2 = new DrumItem(155.27083f, -9.937501f, 48f, 48f, DRUM_TYPE_OPEN_HH, DRUM_STYLE_CLASSIC);

        // Settings live in a folder under the platform's local storage path.
        fileSettingsDir = new File(Gdx.files.getLocalStoragePath() + "/DrumsSettings");
        Gdx.app.log("ScreenMain_Dir", fileSettingsDir.getAbsolutePath());
        // if the directory does not exist, create it
        if (!fileSettingsDir.exists()) {
            // A failed mkdirs is only logged; the later file reads and writes then fail inside
            // their own catch blocks.
            boolean result = fileSettingsDir.mkdirs();

            if (result) Gdx.app.log("ScreenMain_Dir", "Directory is created! " + fileSettingsDir.getAbsolutePath());
            else Gdx.app.log("ScreenMain_Dir", "Failed to create directory!");
        }

        // Existence of this file is what decides between the saved layout and the defaults.
        tmpFile = new File(fileSettingsDir.getAbsolutePath() + "/temp_ver.out");

        if (tmpFile.exists()) {
            // Same path as tmpFile, built from the directory's string form. The streams close on
            // every way out of the try.
            try (FileInputStream streamIn = new FileInputStream(fileSettingsDir + "/temp_ver.out");
                 ObjectInputStream objectinputstream = new ObjectInputStream(streamIn)) {

                // Empties the default list before the reference is replaced by the object read
                // from disk.
                drumsList.getDrumsList().clear();
                // Takes the whole DrumsList from the stream; a class or format mismatch throws and
                // is caught below, leaving the default drums in place.
                drumsList = (DrumsList) objectinputstream.readObject();
                // Each slot is rebuilt from the saved entry at its fixed index, 0 for the first
                // kick through 12 for the open hi-hat; only position, size and style come from the
                // file, while the drum type is fixed by the slot. A list shorter than 13 throws at
                // the first missing index, so slots before it take saved values and the rest keep
                // their defaults.
                drumBass1 = new DrumItem(drumsList.getDrumsList().get(0).getStartX(),
                        drumsList.getDrumsList().get(0).getStartY(),
                        drumsList.getDrumsList().get(0).getSizeX(),
                        drumsList.getDrumsList().get(0).getSizeY(),
                        DRUM_TYPE_KICK_1,
                        drumsList.getDrumsList().get(0).getDrumStyle());
                drumBass2 = new DrumItem(drumsList.getDrumsList().get(1).getStartX(),
                        drumsList.getDrumsList().get(1).getStartY(),
                        drumsList.getDrumsList().get(1).getSizeX(),
                        drumsList.getDrumsList().get(1).getSizeY(),
                        DRUM_TYPE_KICK_2,
                        drumsList.getDrumsList().get(1).getDrumStyle());
                drumSnare1 = new DrumItem(drumsList.getDrumsList().get(2).getStartX(),
                        drumsList.getDrumsList().get(2).getStartY(),
                        drumsList.getDrumsList().get(2).getSizeX(),
                        drumsList.getDrumsList().get(2).getSizeY(),
                        DRUM_TYPE_SNARE,
                        drumsList.getDrumsList().get(2).getDrumStyle());
                drumTom1 = new DrumItem(drumsList.getDrumsList().get(3).getStartX(),
                        drumsList.getDrumsList().get(3).getStartY(),
                        drumsList.getDrumsList().get(3).getSizeX(),
                        drumsList.getDrumsList().get(3).getSizeY(),
                        DRUM_TYPE_TOM1,
                        drumsList.getDrumsList().get(3).getDrumStyle());
                drumTom2 = new DrumItem(drumsList.getDrumsList().get(4).getStartX(),
                        drumsList.getDrumsList().get(4).getStartY(),
                        drumsList.getDrumsList().get(4).getSizeX(),
                        drumsList.getDrumsList().get(4).getSizeY(),
                        DRUM_TYPE_TOM2,
                        drumsList.getDrumsList().get(4).getDrumStyle());
                drumTom3 = new DrumItem(drumsList.getDrumsList().get(5).getStartX(),
                        drumsList.getDrumsList().get(5).getStartY(),
                        drumsList.getDrumsList().get(5).getSizeX(),
                        drumsList.getDrumsList().get(5).getSizeY(),
                        DRUM_TYPE_TOM3,
                        drumsList.getDrumsList().get(5).getDrumStyle());
                drumFloor = new DrumItem(drumsList.getDrumsList().get(6).getStartX(),
                        drumsList.getDrumsList().get(6).getStartY(),
                        drumsList.getDrumsList().get(6).getSizeX(),
                        drumsList.getDrumsList().get(6).getSizeY(),
                        DRUM_TYPE_FLOOR,
                        drumsList.getDrumsList().get(6).getDrumStyle());
                drumCrash1 = new DrumItem(drumsList.getDrumsList().get(7).getStartX(),
                        drumsList.getDrumsList().get(7).getStartY(),
                        drumsList.getDrumsList().get(7).getSizeX(),
                        drumsList.getDrumsList().get(7).getSizeY(),
                        DRUM_TYPE_CRASH1,
                        drumsList.getDrumsList().get(7).getDrumStyle());
                drumSplash = new DrumItem(drumsList.getDrumsList().get(8).getStartX(),
                        drumsList.getDrumsList().get(8).getStartY(),
                        drumsList.getDrumsList().get(8).getSizeX(),
                        drumsList.getDrumsList().get(8).getSizeY(),
                        DRUM_TYPE_SPLASH,
                        drumsList.getDrumsList().get(8).getDrumStyle());
                drumCrash2 = new DrumItem(drumsList.getDrumsList().get(9).getStartX(),
                        drumsList.getDrumsList().get(9).getStartY(),
                        drumsList.getDrumsList().get(9).getSizeX(),
                        drumsList.getDrumsList().get(9).getSizeY(),
                        DRUM_TYPE_CRASH2,
                        drumsList.getDrumsList().get(9).getDrumStyle());
                drumRide1 = new DrumItem(drumsList.getDrumsList().get(10).getStartX(),
                        drumsList.getDrumsList().get(10).getStartY(),
                        drumsList.getDrumsList().get(10).getSizeX(),
                        drumsList.getDrumsList().get(10).getSizeY(),
                        DRUM_TYPE_RIDE,
                        drumsList.getDrumsList().get(10).getDrumStyle());
                drumCloseHH1 = new DrumItem(drumsList.getDrumsList().get(11).getStartX(),
                        drumsList.getDrumsList().get(11).getStartY(),
                        drumsList.getDrumsList().get(11).getSizeX(),
                        drumsList.getDrumsList().get(11).getSizeY(),
                        DRUM_TYPE_CLOSE_HH,
                        drumsList.getDrumsList().get(11).getDrumStyle());
                drumOpenHH2 = new DrumItem(drumsList.getDrumsList().get(12).getStartX(),
                        drumsList.getDrumsList().get(12).getStartY(),
                        drumsList.getDrumsList().get(12).getSizeX(),
                        drumsList.getDrumsList().get(12).getSizeY(),
                        DRUM_TYPE_OPEN_HH,
                        drumsList.getDrumsList().get(12).getDrumStyle());

                // Logs each saved start position from index 0 to 12 for inspection.
                Gdx.app.log("Start pos", "x0= " + drumsList.getDrumsList().get(0).getStartX() + " y0= " + drumsList.getDrumsList().get(0).getStartY());
                Gdx.app.log("Start pos", "x1= " + drumsList.getDrumsList().get(1).getStartX() + " y1= " + drumsList.getDrumsList().get(1).getStartY());
                Gdx.app.log("Start pos", "x2= " + drumsList.getDrumsList().get(2).getStartX() + " y2= " + drumsList.getDrumsList().get(2).getStartY());
                Gdx.app.log("Start pos", "x3= " + drumsList.getDrumsList().get(3).getStartX() + " y3= " + drumsList.getDrumsList().get(3).getStartY());
                Gdx.app.log("Start pos", "x4= " + drumsList.getDrumsList().get(4).getStartX() + " y4= " + drumsList.getDrumsList().get(4).getStartY());
                Gdx.app.log("Start pos", "x5= " + drumsList.getDrumsList().get(5).getStartX() + " y5= " + drumsList.getDrumsList().get(5).getStartY());
                Gdx.app.log("Start pos", "x6= " + drumsList.getDrumsList().get(6).getStartX() + " y6= " + drumsList.getDrumsList().get(6).getStartY());
                Gdx.app.log("Start pos", "x7= " + drumsList.getDrumsList().get(7).getStartX() + " y7= " + drumsList.getDrumsList().get(7).getStartY());
                Gdx.app.log("Start pos", "x8= " + drumsList.getDrumsList().get(8).getStartX() + " y8= " + drumsList.getDrumsList().get(8).getStartY());
                Gdx.app.log("Start pos", "x9= " + drumsList.getDrumsList().get(9).getStartX() + " y9= " + drumsList.getDrumsList().get(9).getStartY());
                Gdx.app.log("Start pos", "x10= " + drumsList.getDrumsList().get(10).getStartX() + " y10= " + drumsList.getDrumsList().get(10).getStartY());
                Gdx.app.log("Start pos", "x11= " + drumsList.getDrumsList().get(11).getStartX() + " y11= " + drumsList.getDrumsList().get(11).getStartY());
                Gdx.app.log("Start pos", "x12= " + drumsList.getDrumsList().get(12).getStartX() + " y12= " + drumsList.getDrumsList().get(12).getStartY());
            } catch (Exception e) {
                // Any read failure is only printed; the constructor carries on with whatever the
                // drum fields hold at that point.
                e.printStackTrace();
            }
        }

        // Refills the list with the live actors in the same index order that the loader above
        // expects, so the next save and load line up slot by slot.
        drumsList.getDrumsList().clear();
        drumsList.setItem(drumBass1);
        drumsList.setItem(drumBass2);
        drumsList.setItem(drumSnare1);
        drumsList.setItem(drumTom1);
        drumsList.setItem(drumTom2);
        drumsList.setItem(drumTom3);
        drumsList.setItem(drumFloor);
        drumsList.setItem(drumCrash1);
        drumsList.setItem(drumSplash);
        drumsList.setItem(drumCrash2);
        drumsList.setItem(drumRide1);
        drumsList.setItem(drumCloseHH1);
        drumsList.setItem(drumOpenHH2);

        // The layout is written back to disk only when running on Android.
        if (Gdx.app.getType() == Application.ApplicationType.Android)
            setNewDrumsPosition();

        // Top bar 15 units high along the full width; it is added to uiGroup first so the buttons
        // draw over it.
        SettingsItem ceiling = new SettingsItem(0, cameraSizeY - 15f, cameraSizeX, 15f, SETTINGS_TYPE_BG);

        // Settings
        SettingsItem settingsItem = new SettingsItem(5f, cameraSizeY - 30f, 10f, 10f, SETTINGS_TYPE_DRAG);
        // Centred around the middle of the width: with cameraSizeX at 210 this label starts at x =
        // 85 and the style button at 100.
        SettingsItem labelItem = new SettingsItem(cameraSizeX / 2 - 20f, cameraSizeY - 10f, 13f, 5f, SETTINGS_TYPE_STYLE_TEXT);
        SettingsItem labelBtnItem = new SettingsItem(cameraSizeX / 2 - 5f, cameraSizeY - 12.5f, 20f, 10f, SETTINGS_TYPE_STYLE);
        // Other apps, at the right end of the bar
        SettingsItem skinsBtnItem = new SettingsItem(cameraSizeX - 17f, cameraSizeY - 13.5f, 12f, 12f, SETTINGS_TYPE_SKINS);

        // Add Dialog
        playDialogGroup = new Group();
        // Dialog body starts at y = cameraSizeY, just above the visible area; with cameraSizeX at
        // 210 it spans x 35 to 175. The group, not this item, is moved to slide it into view.
        StyleItem bgSettings = new StyleItem(cameraSizeX / 2 - 70f, cameraSizeY, 140f, 60f,
                "img/settings/settings_style_bg.png",
                STYLE_DIALOG_BG);

        // Header strip over the top 10 units of the 60-unit body.
        StyleItem lineSettings = new StyleItem(cameraSizeX / 2 - 70f, cameraSizeY + 50f, 140f, 10f,
                "img/settings/settings_bg.png",
                PLAY_DIALOG_HEADER);

        // Close button near the right end of the header, 8 units square.
        StyleItem closeButton = new StyleItem(cameraSizeX / 2 + 60f, cameraSizeY + 51f, 8f, 8f,
                "img/settings/settings_close.png",
                STYLE_DIALOG_CLOSE);
        // Returning true claims the touch so it is not passed on to the actors underneath.
        closeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                hidePlayDialog();
                return true;
            }
        });

        playDialogGroup.addActor(bgSettings);
        playDialogGroup.addActor(lineSettings);
        playDialogGroup.addActor(closeButton);

        // Each row is 15 high; the pre-increment puts the first row at y 5 and the next ones at
        // 20, 35, and so on up to 110 for the eighth.
        int itemHeight = 15;
        float yPosition = 0.f;
        // Needs at least eight default playlist entries; each row passes its entry and this stage
        // as the click callback.
        PlayListItem genre1 = new PlayListItem(0f, yPosition += 5f, 130f, itemHeight,
                ResourceHelper.sDefaultPlayLists.get(0), this);
        PlayListItem genre2 = new PlayListItem(0f, yPosition += itemHeight, 130f, itemHeight,
                ResourceHelper.sDefaultPlayLists.get(1), this);
        PlayListItem genre3 = new PlayListItem(0f, yPosition += itemHeight, 130f, itemHeight,
                ResourceHelper.sDefaultPlayLists.get(2), this);
        PlayListItem genre4 = new PlayListItem(0f, yPosition += itemHeight, 130f, itemHeight,
                ResourceHelper.sDefaultPlayLists.get(3), this);
        PlayListItem genre5 = new PlayListItem(0f, yPosition += itemHeight, 130f, itemHeight,
                ResourceHelper.sDefaultPlayLists.get(4), this);
        PlayListItem genre6 = new PlayListItem(0f, yPosition += itemHeight, 130f, itemHeight,
                ResourceHelper.sDefaultPlayLists.get(5), this);
        PlayListItem genre7 = new PlayListItem(0f, yPosition += itemHeight, 130f, itemHeight,
                ResourceHelper.sDefaultPlayLists.get(6), this);
        PlayListItem genre8 = new PlayListItem(0f, yPosition += itemHeight, 130f, itemHeight,
                ResourceHelper.sDefaultPlayLists.get(7), this);

        Group mGroup = new Group();
        mGroup.addActor(genre1);
        mGroup.addActor(genre2);
        mGroup.addActor(genre3);
        mGroup.addActor(genre4);
        mGroup.addActor(genre5);
        mGroup.addActor(genre6);
        mGroup.addActor(genre7);
        mGroup.addActor(genre8);
        // Content height is 15 * 7 + 25 - 2 = 128 units, taller than the 50-unit viewport below,
        // so the rows have to scroll.
        mGroup.setBounds(cameraSizeX / 2, cameraSizeY + 25f, 130f, itemHeight * 7f + 25f - 2);
        // The pane scrolls the rows inside the fixed-size table cell defined next.
        ScrollPane scrollPane = new ScrollPane(mGroup);

        Table detailTable = new Table();
        detailTable.setFillParent(true);
        // Shows a 130 by 50 window onto the 128-unit-high column of rows.
        detailTable.add(scrollPane).width(130f).height(50f);
        detailTable.setBounds(cameraSizeX / 2, cameraSizeY + 25f, 130f, 50f);

        playDialogGroup.addActor(detailTable);

        // Playlist label and button sit at the left end of the top bar, the button to the right of
        // the label.
        SettingsItem playItem = new SettingsItem(5f, cameraSizeY - 10f, 25f, 5f, SETTINGS_TYPE_PLAYLIST_TEXT);
        SettingsItem playBtnItem = new SettingsItem(31f, cameraSizeY - 13.5f,
                12f, 12f,
                SETTINGS_TYPE_PLAYLIST);
        // Any current track is stopped before toggling, so opening the playlist also silences the
        // music.
        playBtnItem.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                stopPlayMusic();
                if (!isPlayDialogShow) {
                    showPlayDialog();
                } else {
                    hidePlayDialog();
                }
                return true;
            }
        });

        // Drums Elements
        drumsGroup = new Group();
        // Child order here differs from the drumsList order; actionNormalSizeList is built and
        // read in this child order, and the last added, the ride, draws on top of the others.
        drumsGroup.addActor(drumBass1);
        drumsGroup.addActor(drumBass2);
        drumsGroup.addActor(drumFloor);
        drumsGroup.addActor(drumSnare1);
        drumsGroup.addActor(drumTom1);
        drumsGroup.addActor(drumTom2);
        drumsGroup.addActor(drumTom3);
        drumsGroup.addActor(drumCrash1);
        drumsGroup.addActor(drumSplash);
        drumsGroup.addActor(drumCrash2);
        drumsGroup.addActor(drumOpenHH2);
        drumsGroup.addActor(drumCloseHH1);
        drumsGroup.addActor(drumRide1);
        addActor(drumsGroup);

        // Filled when the pulse starts and emptied when it ends or a drum's dialog opens.
        actionNormalSizeList = new ArrayList<>();

        // Each tap flips the selection flag. With no dialog open, switching on records every
        // drum's normal size and starts an endless pulse; switching off clears the pulse and
        // applies the recorded size back to each drum by index. With the style dialog open, the
        // tap only closes it.
        labelBtnItem.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isStyleDrumSelected = !isStyleDrumSelected;
                if (!isStyleDialogShow) {
                    if (isStyleDrumSelected) {
                        for (int i = 0; i < drumsGroup.getChildren().size; i++) {
                            // Records an instant sizeTo the drum's stored size, not its current
                            // animated size, so restoring lands on the configured size even
                            // mid-pulse.
                            actionNormalSizeList.add(Actions.sizeTo(((DrumItem) drumsGroup.getChildren().get(i)).getSizeX(), ((DrumItem) drumsGroup.getChildren().get(i)).getSizeY()));
                            // Grows by ANIM_SIZE_CHANGE then shrinks to the same amount below
                            // normal, each step over ANIM_TIME, repeated until the actions are
                            // cleared.
                            drumsGroup.getChildren().get(i).addAction(Actions.forever(Actions.sequence(
                                    Actions.sizeTo(((DrumItem) drumsGroup.getChildren().get(i)).getSizeX() + ANIM_SIZE_CHANGE, ((DrumItem) drumsGroup.getChildren().get(i)).getSizeY() + ANIM_SIZE_CHANGE, ANIM_TIME),
                                    Actions.sizeTo(((DrumItem) drumsGroup.getChildren().get(i)).getSizeX() - ANIM_SIZE_CHANGE, ((DrumItem) drumsGroup.getChildren().get(i)).getSizeY() - ANIM_SIZE_CHANGE, ANIM_TIME)
                            )));
                        }
                    } else {
                        for (int i = 0; i < drumsGroup.getChildren().size; i++) {
                            // clearActions stops the pulse before the restore action is added,
                            // otherwise the forever action would keep resizing.
                            drumsGroup.getChildren().get(i).clearActions();
                            drumsGroup.getChildren().get(i).addAction(actionNormalSizeList.get(i));
                        }
                        // Emptied so the next pulse starts a fresh list whose indexes match the
                        // children again.
                        actionNormalSizeList.clear();
                    }
                } else {
                    // The flag was just flipped above, but hideStyleDialog sets it back to false
                    // either way.
                    hideStyleDialog();
                }
                return true;
            }
        });

        // add UI Item
        Group uiGroup = new Group();
        // The bar group is added after the drums so the buttons stay over any drum that reaches
        // the top.
        uiGroup.addActor(ceiling);

        uiGroup.addActor(settingsItem);
        uiGroup.addActor(labelItem);
        uiGroup.addActor(labelBtnItem);

        uiGroup.addActor(playItem);
        uiGroup.addActor(playBtnItem);
        uiGroup.addActor(skinsBtnItem);
        addActor(uiGroup);

        // Styled Drums
        styleDialogGroup = new Group();
        StyleItem bgStyle = new StyleItem(cameraSizeX / 2 - 70f, cameraSizeY, 140f, 60f,
                "img/settings/settings_style_bg.png",
                STYLE_DIALOG_BG);

        StyleItem lineStyle = new StyleItem(cameraSizeX / 2 - 70f, cameraSizeY + 50f, 140f, 10f,
                "img/settings/settings_bg.png",
                STYLE_DIALOG_HEADER);

        StyleItem closeButton1 = new StyleItem(cameraSizeX / 2 + 60f, cameraSizeY + 51f, 8f, 8f,
                "img/settings/settings_close.png",
                STYLE_DIALOG_CLOSE);
        closeButton1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The button stays tappable while the dialog slides away; only the first tap hides.
                if (isStyleDialogShow) hideStyleDialog();
                return true;
            }
        });

        styleDialogGroup.addActor(bgStyle);
        styleDialogGroup.addActor(lineStyle);
        styleDialogGroup.addActor(closeButton1);

        // The playlist dialog is added last, so if both were on screen it would draw over the
        // style dialog.
        addActor(styleDialogGroup);
        addActor(playDialogGroup);

        // Stage-level key handling: Back closes the style dialog first, then the playlist, and
        // only exits when neither is shown.
        this.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Input.Keys.BACK) {
                    if (isStyleDialogShow) {
                        hideStyleDialog();
                        return true;
                    } else if (isPlayDialogShow) {
                        hidePlayDialog();
                        return true;
                    } else {
                        Gdx.app.exit();
                    }
                }
                // Other keys, and the Back branch that calls exit, report the event as not
                // handled.
                return false;
            }
        });
    }

    public boolean isCanDragging() {
        return isCanDragging;
    }

    public void setCanDragging(boolean canDragging) {
        isCanDragging = canDragging;
    }

    /**
     * Replaces the saved file with the current drumsList; deletion failure is only logged and the
     * write still tries to overwrite the file.
     */
    public void setNewDrumsPosition() {
        try {
            if (tmpFile.exists()) {
                if (tmpFile.delete())
                    Gdx.app.log("ScreenMain_Dir", "delete  " + tmpFile.getAbsolutePath());
                else
                    Gdx.app.log("ScreenMain_Dir", "can't delete");
            }
            // Serializes the list holding the live drum actors, so their current state is what the
            // next launch reads.
            try (FileOutputStream streamOut = new FileOutputStream(fileSettingsDir + "/temp_ver.out");
                 ObjectOutputStream ooStream = new ObjectOutputStream(streamOut)) {
                ooStream.writeObject(drumsList);
                ooStream.flush();
            }

        } catch (Exception e) {
            // Write failures are printed and leave the old file, or none, in place.
            e.printStackTrace();
        }

    }

    /**
     * Opens the style picker for one drum type. It closes the playlist first, then stops the pulse
     * using actionNormalSizeList, which therefore needs one entry per drum child. It then selects
     * the target drum with its three images and labels and slides the dialog down.
     */
    public void showDialog(int drum) {
        if (isPlayDialogShow) hidePlayDialog();

        for (int i = 0; i < drumsGroup.getChildren().size; i++) {
            drumsGroup.getChildren().get(i).clearActions();
            drumsGroup.getChildren().get(i).addAction(actionNormalSizeList.get(i));
        }
        actionNormalSizeList.clear();
        // Strings stay empty if the type matches no case, and drumItem keeps its previous value.
        String leftImage = "";
        String centerImage = "";
        String rightImage = "";
        String leftText = "";
        String centerText = "";
        String rightText = "";
        switch (drum) {
            case DRUM_TYPE_KICK_1:
                drumItem = drumBass1;
                leftImage = "img/drums/bass/drum_bass_0.png";
                centerImage = "img/drums/bass/drum_bass_1.png";
                rightImage = "img/drums/bass/drum_bass_2.png";
                leftText = "Heavy";
                centerText = "Studio";
                rightText = "Reverb";
                break;
            case DRUM_TYPE_KICK_2:
                // Both kicks share the same three images; only the labels differ.
                drumItem = drumBass2;
                leftImage = "img/drums/bass/drum_bass_0.png";
                centerImage = "img/drums/bass/drum_bass_1.png";
                rightImage = "img/drums/bass/drum_bass_2.png";
                leftText = "Click";
                centerText = "Clap";
                rightText = "Block";
                break;
            case DRUM_TYPE_SNARE:
                drumItem = drumSnare1;
                leftImage = "img/drums/snare/drum_snare_0.png";
                centerImage = "img/drums/snare/drum_snare_1.png";
                rightImage = "img/drums/snare/drum_snare_2.png";
                leftText = "Bold";
                centerText = "Natural";
                rightText = "Piccolo";
                break;
            case DRUM_TYPE_TOM1:
                drumItem = drumTom1;
                leftImage = "img/drums/tom/drum_tom_0.png";
                centerImage = "img/drums/tom/drum_tom_1.png";
                rightImage = "img/drums/tom/drum_tom_2.png";
                leftText = "Heavy";
                centerText = "Studio";
                rightText = "Reverb";
                break;
            case DRUM_TYPE_TOM2:
                drumItem = drumTom2;
                leftImage = "img/drums/tom/drum_tom_0.png";
                centerImage = "img/drums/tom/drum_tom_1.png";
                rightImage = "img/drums/tom/drum_tom_2.png";
                leftText = "Heavy";
                centerText = "Studio";
                rightText = "Reverb";
                break;
            case DRUM_TYPE_TOM3:
                drumItem = drumTom3;
                leftImage = "img/drums/tom/drum_tom_0.png";
                centerImage = "img/drums/tom/drum_tom_1.png";
                rightImage = "img/drums/tom/drum_tom_2.png";
                leftText = "Heavy";
                centerText = "Studio";
                rightText = "Reverb";
                break;
            case DRUM_TYPE_CRASH1:
                drumItem = drumCrash1;
                leftImage = "img/drums/crash/drum_crash_0.png";
                centerImage = "img/drums/crash/drum_crash_1.png";
                rightImage = "img/drums/crash/drum_crash_2.png";
                leftText = "Studio";
                centerText = "Rock";
                rightText = "Jazz";
                break;
            case DRUM_TYPE_CRASH2:
                // Same images as the first crash; only the right-hand label differs.
                drumItem = drumCrash2;
                leftImage = "img/drums/crash/drum_crash_0.png";
                centerImage = "img/drums/crash/drum_crash_1.png";
                rightImage = "img/drums/crash/drum_crash_2.png";
                leftText = "Studio";
                centerText = "Rock";
                rightText = "China";
                break;
            case DRUM_TYPE_SPLASH:
                drumItem = drumSplash;
                leftImage = "img/drums/splash/drum_splash_0.png";
                centerImage = "img/drums/splash/drum_splash_1.png";
                rightImage = "img/drums/splash/drum_splash_2.png";
                leftText = "Splash";
                centerText = "Stack";
                rightText = "Swish";
                break;
            case DRUM_TYPE_RIDE:
                drumItem = drumRide1;
                leftImage = "img/drums/ride/drum_ride_0.png";
                centerImage = "img/drums/ride/drum_ride_1.png";
                rightImage = "img/drums/ride/drum_ride_2.png";
                leftText = "Studio";
                centerText = "Rock";
                rightText = "Jazz";
                break;
            case DRUM_TYPE_CLOSE_HH:
                drumItem = drumCloseHH1;
                leftImage = "img/drums/close_hh/drum_close_hh_0.png";
                centerImage = "img/drums/close_hh/drum_close_hh_1.png";
                rightImage = "img/drums/close_hh/drum_close_hh_2.png";
                leftText = "Studio";
                centerText = "Rock";
                rightText = "Jazz";
                break;
            case DRUM_TYPE_OPEN_HH:
                drumItem = drumOpenHH2;
                leftImage = "img/drums/open_hh/drum_open_hh_0.png";
                centerImage = "img/drums/open_hh/drum_open_hh_1.png";
                rightImage = "img/drums/open_hh/drum_open_hh_2.png";
                leftText = "Studio";
                centerText = "Rock";
                rightText = "Jazz";
                break;
            case DRUM_TYPE_FLOOR:
                drumItem = drumFloor;
                leftImage = "img/drums/floor/drum_floor_0.png";
                centerImage = "img/drums/floor/drum_floor_1.png";
                rightImage = "img/drums/floor/drum_floor_2.png";
                leftText = "Heavy";
                centerText = "Studio";
                rightText = "Reverb";
                break;
        }

        // Three 30-unit choices with 15-unit gaps: with cameraSizeX at 210 they start at x 45, 90
        // and 135, placed 12.5 units up inside the 60-unit dialog body.
        StyleItem leftDrum = new StyleItem(cameraSizeX / 2 - 60f, cameraSizeY + 12.5f, 30f, 30f,
                leftImage,
                STYLE_DIALOG_ITEM, leftText);

        StyleItem centerDrum = new StyleItem(cameraSizeX / 2 - 15f, cameraSizeY + 12.5f, 30f, 30f,
                centerImage,
                STYLE_DIALOG_ITEM, centerText);

        StyleItem rightDrum = new StyleItem(cameraSizeX / 2 + 30f, cameraSizeY + 12.5f, 30f, 30f,
                rightImage,
                STYLE_DIALOG_ITEM, rightText);

        // The left, center and right choices map to the classic, rock and jazz styles for every
        // drum, whatever their labels say.
        leftDrum.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                changeSelectDrum(DRUM_STYLE_CLASSIC);
                return true;
            }
        });

        centerDrum.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                changeSelectDrum(DRUM_STYLE_ROCK);
                return true;
            }
        });

        rightDrum.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                changeSelectDrum(DRUM_STYLE_JAZZ);
                return true;
            }
        });

        // Appended as the last three children, which is what hideStyleDialog relies on when it
        // removes the last three.
        styleDialogGroup.addActor(leftDrum);
        styleDialogGroup.addActor(centerDrum);
        styleDialogGroup.addActor(rightDrum);

        // Slides the group down by cameraSizeY / 2 + 25 in half a second, so the 60-unit body,
        // starting at y = cameraSizeY, lands between cameraSizeY / 2 - 25 and cameraSizeY / 2 +
        // 35.
        styleDialogGroup.addAction(Actions.moveTo(0, -(cameraSizeY / 2 + 25f), 0.5f));
        isStyleDialogShow = true;
    }

    public boolean isStyleDialogShow() {
        return isStyleDialogShow;
    }

    public boolean isStyleDrumSelected() {
        return isStyleDrumSelected;
    }

    public void setStyleDialogShow(boolean styleDialogShow) {
        isStyleDialogShow = styleDialogShow;
    }

    public void setStyleDrumSelected(boolean styleDrumSelected) {
        isStyleDrumSelected = styleDrumSelected;
    }

    /**
     * Applies the chosen style to the drum picked in showDialog, reloads its assets for that style
     * and closes the dialog; nothing is written to disk here.
     */
    private void changeSelectDrum(int style) {
        drumItem.setDrumStyle(style);
        drumItem.initResources();
        hideStyleDialog();
    }

    /**
     * Clears both style flags and slides the group up by cameraSizeY / 2 + 25, past its starting
     * spot, in half a second.
     */
    private void hideStyleDialog() {
        isStyleDialogShow = false;
        isStyleDrumSelected = false;
        styleDialogGroup.addAction(Actions.moveTo(0, (cameraSizeY / 2 + 25f), 0.5f));
        // Removes the last three children, the choices showDialog appended, so the background,
        // header and close button remain for the next opening.
        styleDialogGroup.getChildren().get(styleDialogGroup.getChildren().size - 1).remove();
        styleDialogGroup.getChildren().get(styleDialogGroup.getChildren().size - 1).remove();
        styleDialogGroup.getChildren().get(styleDialogGroup.getChildren().size - 1).remove();
    }

    /**
     * Closes the style dialog first, so only one dialog is open at a time.
     */
    private void showPlayDialog() {
        if (isStyleDialogShow) hideStyleDialog();
        isPlayDialogShow = true;
        playDialogGroup.addAction(Actions.moveTo(0, -(cameraSizeY / 2 + 25f), 0.5f));
    }

    /**
     * Only moves the group and clears the flag; the rows stay in place for the next opening.
     */
    private void hidePlayDialog() {
        isPlayDialogShow = false;
        playDialogGroup.addAction(Actions.moveTo(0, (cameraSizeY / 2 + 25f), 0.5f));
    }

    /**
     * Row callback: the current track is stopped first, so the check that follows lets the chosen
     * path start, and the dialog then closes.
     */
    @Override
    public void onClick(String path) {
        stopPlayMusic();
        if (mMusic == null || !mMusic.isPlaying()) {
            startPlayMusic(path);
            hidePlayDialog();
        }
    }

    /**
     * Loads a new Music object from the internal path on every call and loops it until it is
     * stopped.
     */
    private void startPlayMusic(String path) {
        mMusic = Gdx.audio.newMusic(Gdx.files.internal(path));
        mMusic.setLooping(true);
        mMusic.play();
    }

    /**
     * Stops and disposes the track only while it is playing; a track that is not playing is left
     * as it is.
     */
    private void stopPlayMusic() {
        if (mMusic != null && mMusic.isPlaying()) {
            mMusic.stop();
            mMusic.dispose();
        }
    }

    public ScreenMain getScreenMain() {
        return mScreenMain;
    }
}
