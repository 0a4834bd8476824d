/*
 * Draws a supplied sprite at a fixed rectangle and claims touches strictly inside that rectangle.
 */
package drums.kit.simple.models.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SettingsButtons extends Actor {

    private Sprite sprite;
    /**
     * The actor's own bounds are never set; position and size live only in these fields, which
     * draw and hit use.
     */
    private float startX, startY, sizeX, sizeY;

    public SettingsButtons(Sprite settingsSprite, float startX, float startY,
                           float sizeX, float sizeY) {
        sprite = settingsSprite;
        this.startX = startX;
        this.startY = startY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        batch.draw(sprite, startX, startY, sizeX, sizeY);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Edges are excluded, so a point exactly on the border is not a hit.
        if (x > startX && x < startX + sizeX && y > startY
                && y < startY + sizeY) {
            return this;
        }

        return null;
    }
}
