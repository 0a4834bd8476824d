package drums.kit.simple;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

import drums.kit.simple.interfaces.Constants;
import drums.kit.simple.screens.ScreenMain;
import drums.kit.simple.screens.SkinsListScreen;

/**
 * The libGDX game: starts on the drum screen and switches between it and the other apps screen.
 */
public class Drums extends Game implements Constants {

    @Override
    public void create() {
        changeScreen(MAIN);
    }

    public void changeScreen(int screen) {
        Screen oldScreen = getScreen();
        switch (screen) {
            case MAIN:
                setScreen(new ScreenMain(this));
                break;
            case SKINS:
                setScreen(new SkinsListScreen(this));
                break;
        }
        // ScreenMain frees itself in hide(); SkinsListScreen only in dispose().
        if (oldScreen instanceof SkinsListScreen) oldScreen.dispose();
    }
}
