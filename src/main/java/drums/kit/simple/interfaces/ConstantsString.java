/*
 * Keeps display strings for settings: a melody header, a skin header and the names of the
 * selectable sound variants, grouped by drum.
 */
package drums.kit.simple.interfaces;

public interface ConstantsString {

    // RELATED MELODY
    String SETTINGS_PLAY_MELODY = "CHOOSE MELODY";

    // RELATED STYLE
    String SETTINGS_STYLE_HEADER = "CHOOSE YOUR SKIN";
    String SETTINGS_STYLE_ITEM_ROCK = "Rock";
    String SETTINGS_STYLE_ITEM_JAZZ = "Jazz";

    // ITEMS RELATED TO KICKS
    String SETTINGS_STYLE_ITEM_HEAVY = "Heavy";
    /**
     * Several names share their wording with sound files DrumItem loads, such as reverb.mp3 for
     * the first kick in the jazz style.
     */
    String SETTINGS_STYLE_ITEM_REVERB = "Reverb";
    String SETTINGS_STYLE_ITEM_STUDIO = "Studio";
    String SETTINGS_STYLE_ITEM_CLAP = "Clap";
    String SETTINGS_STYLE_ITEM_BLOCK = "Block";

    // ITEMS RELATED TO SNARE
    String SETTINGS_STYLE_ITEM_BOLD = "Bold";
    String SETTINGS_STYLE_ITEM_NATURAL = "Natural";
    String SETTINGS_STYLE_ITEM_PICCOLO = "Piccolo";

    // ITEMS RELATED TO SPLASH
    String SETTINGS_STYLE_ITEM_SPLASH = "Splash";
    String SETTINGS_STYLE_ITEM_STACK = "Stack";
    String SETTINGS_STYLE_ITEM_SWISH = "Swish";

    /**
     * Click and China sit outside the groups above; DrumItem loads a china sound file for the
     * second crash in the jazz style.
     */
    String SETTINGS_STYLE_ITEM_CLICK = "Click";
    String SETTINGS_STYLE_ITEM_CHINA = "China";
}
