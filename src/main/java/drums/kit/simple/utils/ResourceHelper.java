/*
 * Loads shared UI resources into static fields. From one Roboto TrueType file it generates six
 * bitmap fonts in several sizes and colours, then builds the label styles that use them and fills
 * the list of built-in playlists. Callers read the fields directly, so load must finish before any
 * screen builds labels; ScreenMain runs it from show. The fonts are generated large and scaled
 * down to fit the small world units of the screens' cameras.
 */
package drums.kit.simple.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import drums.kit.simple.models.other.DefaultPlayList;

import java.util.ArrayList;
import java.util.HashMap;

public class ResourceHelper {
    /**
     * Each load call appends the eight default playlists, so calling load more than once, for
     * example on every ScreenMain.show, leaves repeated entries.
     */
    public static ArrayList<DefaultPlayList> sDefaultPlayLists = new ArrayList<>();

    /*Переменные для хранения шрифта*/
    private static final String FONT_CHARACTERS = " 0123456789абвгдежзийклмнопрстуфхцчшщъыьэюяabcdefghijklmnopqrstuvwxyzАБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯABCDEFGHIJKLMNOPQRSTUVWXYZ][_!$%#@|\\\\/?-+=()*&.;:,{}\\\"´`'<>";
    public static BitmapFont sSettingsHeaderFont;
    public static BitmapFont sSettingsStyleFont;
    public static BitmapFont sSettingsPlayFont;
    public static BitmapFont sSettingsListHeaderFont;
    public static BitmapFont sSkinsListFont;
    public static BitmapFont sSettingsListFont;

    public static Label.LabelStyle sLabelStyle;
    public static Label.LabelStyle sLabelPlay;
    public static Label.LabelStyle sLabelSettingsListHeaderStyle;
    public static Label.LabelStyle sLabelSkinsListStyle;
    public static Label.LabelStyle sLabelSettingsListStyle;
    public static Label.LabelStyle sLabelDownloadBtnStyle;
    public static HashMap<String, String> sLangList;

    public static void load() {
        // One generator serves all six fonts and is disposed only after the last one is made.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("my_fonts/Roboto-Regular.ttf"));
        //настройка параметров для первого шрифта
        FreeTypeFontGenerator.FreeTypeFontParameter headerFontParam = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Color(int) reads RGBA8888, so 0x949494FF is an opaque grey.
        headerFontParam.color = new Color(0x949494FF);
        headerFontParam.size = 40;
        headerFontParam.magFilter = Texture.TextureFilter.Linear;
        headerFontParam.minFilter = Texture.TextureFilter.Linear;

        FreeTypeFontGenerator.FreeTypeFontParameter styleFontParam = new FreeTypeFontGenerator.FreeTypeFontParameter();
        styleFontParam.color = new Color(0x323232ff);
        styleFontParam.size = 50;
        styleFontParam.magFilter = Texture.TextureFilter.Linear;
        styleFontParam.minFilter = Texture.TextureFilter.Linear;

        sSettingsHeaderFont = generator.generateFont(headerFontParam);
        // Rendering at 40 px and scaling by 0.15 gives glyphs about 6 world units tall, which
        // suits a world 210 units wide. The large source size and linear filtering keep the glyphs
        // smooth.
        sSettingsHeaderFont.getData().setScale(0.15f);
        // Turning off integer positions keeps glyphs from snapping to whole world units, which
        // would be coarse steps at this scale.
        sSettingsHeaderFont.setUseIntegerPositions(false);

        sSettingsStyleFont = generator.generateFont(styleFontParam);
        sSettingsStyleFont.getData().setScale(0.15f);
        sSettingsStyleFont.setUseIntegerPositions(false);

        // Generated again from the same parameters so this font has its own data, and its 0.1
        // scale leaves the style font at 0.15: about 5 world units tall against 7.5.
        sSettingsPlayFont = generator.generateFont(styleFontParam);
        sSettingsPlayFont.getData().setScale(0.1f);
        sSettingsPlayFont.setUseIntegerPositions(false);

        sLabelStyle = new Label.LabelStyle(sSettingsStyleFont, new Color(0x323232ff));

        sLabelPlay = new Label.LabelStyle(sSettingsPlayFont, new Color(0x323232ff));

        FreeTypeFontGenerator.FreeTypeFontParameter musicListHeaderFontParam = new FreeTypeFontGenerator.FreeTypeFontParameter();
        musicListHeaderFontParam.color = new Color(Color.WHITE);
        musicListHeaderFontParam.size = 50;
        musicListHeaderFontParam.magFilter = Texture.TextureFilter.Linear;
        musicListHeaderFontParam.minFilter = Texture.TextureFilter.Linear;
        // Unlike the header and style fonts, which use the generator's default character set, the
        // list fonts get FONT_CHARACTERS so Cyrillic letters and the listed symbols have glyphs.
        musicListHeaderFontParam.characters = FONT_CHARACTERS;

        sSettingsListHeaderFont = generator.generateFont(musicListHeaderFontParam);
        sSettingsListHeaderFont.getData().setScale(0.15f);
        sSettingsListHeaderFont.setUseIntegerPositions(false);

        sLabelSettingsListHeaderStyle = new Label.LabelStyle(sSettingsListHeaderFont, new Color(Color.WHITE));

        FreeTypeFontGenerator.FreeTypeFontParameter skinsListFontParam = new FreeTypeFontGenerator.FreeTypeFontParameter();
        skinsListFontParam.color = new Color(Color.WHITE);
        skinsListFontParam.size = 40;
        skinsListFontParam.magFilter = Texture.TextureFilter.Linear;
        skinsListFontParam.minFilter = Texture.TextureFilter.Linear;
        skinsListFontParam.characters = FONT_CHARACTERS;

        sSkinsListFont = generator.generateFont(skinsListFontParam);
        sSkinsListFont.getData().setScale(0.15f);
        sSkinsListFont.setUseIntegerPositions(false);

        // The font is generated white and the label colour tints it. This style therefore draws
        // black text, while the download button style below draws white text from the same list
        // font.
        sLabelSkinsListStyle = new Label.LabelStyle(sSkinsListFont, new Color(Color.BLACK));

        FreeTypeFontGenerator.FreeTypeFontParameter settingsListFontParam = new FreeTypeFontGenerator.FreeTypeFontParameter();
        settingsListFontParam.color = new Color(Color.WHITE);
        settingsListFontParam.size = 40;
        settingsListFontParam.magFilter = Texture.TextureFilter.Linear;
        settingsListFontParam.minFilter = Texture.TextureFilter.Linear;
        settingsListFontParam.characters = FONT_CHARACTERS;

        sSettingsListFont = generator.generateFont(settingsListFontParam);
        sSettingsListFont.getData().setScale(0.15f);
        sSettingsListFont.setUseIntegerPositions(false);

        sLabelSettingsListStyle = new Label.LabelStyle(sSettingsListFont, new Color(Color.BLACK));
        sLabelDownloadBtnStyle = new Label.LabelStyle(sSettingsListFont, new Color(Color.WHITE));
        // All fonts are generated, so the generator and its native font data are freed.
        generator.dispose();

        // Each entry pairs a display title with an internal mp3 asset path.
        DefaultPlayList rockPlayList = new DefaultPlayList("Rock - 159bpm", "sounds/playlist/rock_159bpm.mp3");
        DefaultPlayList bluesPlayList = new DefaultPlayList("Blues - 134bpm", "sounds/playlist/blues_134bpm.mp3");
        DefaultPlayList countryPlayList = new DefaultPlayList("Country - 160bpm", "sounds/playlist/country_160bpm.mp3");
        DefaultPlayList funkPlayList = new DefaultPlayList("Funk - 88bpm", "sounds/playlist/funk_88bpm.mp3");
        DefaultPlayList hipHopPlayList = new DefaultPlayList("Hip-hop - 90bpm", "sounds/playlist/hiphop_90bpm.mp3");
        DefaultPlayList jazzPlayList = new DefaultPlayList("Jazz - 110bpm", "sounds/playlist/jazz_110bpm.mp3");
        DefaultPlayList popPlayList = new DefaultPlayList("Pop - 110bpm", "sounds/playlist/pop_110bpm.mp3");
        DefaultPlayList reggaePlayList = new DefaultPlayList("Reggae - 156bpm", "sounds/playlist/reggae_156bpm.mp3");
        sDefaultPlayLists.add(rockPlayList);
        sDefaultPlayLists.add(bluesPlayList);
        sDefaultPlayLists.add(countryPlayList);
        sDefaultPlayLists.add(funkPlayList);
        sDefaultPlayLists.add(hipHopPlayList);
        sDefaultPlayLists.add(jazzPlayList);
        sDefaultPlayLists.add(popPlayList);
        sDefaultPlayLists.add(reggaePlayList);
    }
}
