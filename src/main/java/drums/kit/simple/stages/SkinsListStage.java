/*
 * Stage for the skins list. It holds a SkinsListGroup that covers the whole list camera area
 * inside a wrapper group. The back key returns to the main screen through the owning screen's
 * game, and a market item click scrolls the list to that item and then opens its link.
 */
package drums.kit.simple.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

import drums.kit.simple.interfaces.Constants;
import drums.kit.simple.models.actors.skins.SkinsListGroup;
import drums.kit.simple.models.actors.skins.SkinsMarketListItem;
import drums.kit.simple.screens.SkinsListScreen;
import drums.kit.simple.utils.SharedPreferencesFile;

public class SkinsListStage extends Stage implements Constants {

    private SkinsListGroup skinsListGroup;
    private SkinsListScreen mListScreen;

    public SkinsListStage(Viewport viewport, Batch batch, SkinsListScreen listScreen) {
        super(viewport, batch);
        mListScreen = listScreen;
        // Loads the shared preferences if no earlier screen has done so; repeat calls reuse the
        // same instance.
        SharedPreferencesFile.initSharedPreferences();

        addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {

                // Any key other than BACK falls through untouched.
                if (keycode != Input.Keys.BACK) {
                    return false;
                }
                mListScreen.getGame().changeScreen(MAIN);
                // Returning false leaves the event unhandled even after the screen has been
                // switched.
                return false;
            }
        });

        skinsListGroup = new SkinsListGroup(0, 0, LIST_CAMERA_SIZE_X, LIST_CAMERA_SIZE_Y);
        Group allObjectsGroup = new Group();
        allObjectsGroup.addActor(skinsListGroup);
        addActor(allObjectsGroup);
    }

    public void onClickMarketItem(SkinsMarketListItem item) {
        // Item numbers start at 1 while the scroll view takes a 0-based index, so item 3 scrolls
        // to index 2.
        skinsListGroup.drawScrollView(item.getItemNumber() - 1);
        // Gdx.net.openURI opens the link outside the app.
        Gdx.net.openURI(item.getLink());
    }

    public SkinsListScreen getListScreen() {
        return mListScreen;
    }
}
