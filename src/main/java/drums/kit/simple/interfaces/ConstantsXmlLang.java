/*
 * Gathers lowercase, underscore-separated key strings as constants, so code refers to each key by
 * a single spelling.
 */
package drums.kit.simple.interfaces;

public interface ConstantsXmlLang {
    String XML_CHOOSE_INSTRUMENT = "choose_instrument";
    String XML_METRONOME = "metronome";
    String XML_DRUMS = "drums";
    String XML_DRUMPAD = "drumpad";
    String XML_GUITAR = "guitar";
    String XML_PIANO = "piano";
    String XML_ORGAN = "organ";
    String XML_SYNTHESIZER = "synthesizer";
    String XML_SOUND_METER = "sound_meter";
    String XML_GUITAR_CHORDS = "guitar_chords";
    String XML_NOTES_TITLES = "notes_titles";
    String XML_SETTINGS = "settings";
    String XML_SKINS = "skins";
    String XML_VINTAGE = "vintage";
    String XML_DOWNLOAD = "download";
    String XML_RESULT = "result";
    String XML_CONGRATULATIONS = "congratulations";
}
