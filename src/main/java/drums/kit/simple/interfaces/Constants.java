/*
 * Holds shared numeric constants: camera sizes derived from the screen, screen and dialog style
 * ids, drum types and styles, and settings item types. Classes pick them up by implementing the
 * interface.
 */
package drums.kit.simple.interfaces;

import com.badlogic.gdx.Gdx;

public interface Constants {

    /**
     * Computed once, when the interface is first initialized, from the current screen size.
     * Gdx.graphics must be ready by then, and later resizes do not change it.
     */
    float ASPECT_RATIO = (float)Gdx.graphics.getWidth() / (float)Gdx.graphics.getHeight();

    float LIST_CAMERA_SIZE_X = 210;
    /**
     * Height that keeps the fixed 210-unit width at screen proportions: on a 1920 by 1080 screen,
     * 210 / 1.777… = 118.125.
     */
    float LIST_CAMERA_SIZE_Y = LIST_CAMERA_SIZE_X / ASPECT_RATIO;

    int MAIN = 0;
    int SKINS = 1;

    int STYLE_DIALOG_BG = 0;
    int STYLE_DIALOG_HEADER = 1;
    int STYLE_DIALOG_CLOSE = 2;
    int STYLE_DIALOG_ITEM = 3;
    int PLAY_DIALOG_HEADER = 4;

    /**
     * Drum type ids 0 to 12, which DrumItem.initResources switches on to choose images and sounds.
     */
    int DRUM_TYPE_KICK_1 = 0;
    int DRUM_TYPE_KICK_2 = 1;
    int DRUM_TYPE_TOM1 = 2;
    int DRUM_TYPE_TOM2 = 3;
    int DRUM_TYPE_TOM3 = 4;
    int DRUM_TYPE_FLOOR = 5;
    int DRUM_TYPE_SNARE = 6;
    int DRUM_TYPE_SPLASH = 7;
    int DRUM_TYPE_RIDE = 8;
    int DRUM_TYPE_CRASH1 = 9;
    int DRUM_TYPE_CRASH2 = 10;
    int DRUM_TYPE_CLOSE_HH = 11;
    int DRUM_TYPE_OPEN_HH = 12;

    /**
     * Style ids; in DrumItem they select the image suffix _0, _1 or _2 and a matching sound file.
     */
    int DRUM_STYLE_CLASSIC = 0;
    int DRUM_STYLE_ROCK = 1;
    int DRUM_STYLE_JAZZ = 2;
    int SETTINGS_TYPE_BG = 0;
    int SETTINGS_TYPE_DRAG = 1;
    int SETTINGS_TYPE_STYLE = 2;
    int SETTINGS_TYPE_STYLE_TEXT = 3;
    int SETTINGS_TYPE_PLAYLIST = 4;
    int SETTINGS_TYPE_PLAYLIST_TEXT = 5;
    int SETTINGS_TYPE_SKINS = 6;
}
