/*
 * Draws one fixed image as a Scene2D actor. The five-argument constructor loads a texture from an
 * internal path, and act keeps the sprite at the start position with the actor's current size.
 * Removal from the stage frees the texture.
 */
package drums.kit.simple.models.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import drums.kit.simple.interfaces.Constants;

public class DefaultActor extends Actor implements Constants {

    private float startX;
    private float startY;
    private float sizeX;
    private float sizeY;
    private String mPath;

    /**
     * Transient, so Java serialization skips it; only the five-argument constructor creates it.
     */
    private transient Sprite mSprite;

    /**
     * Creates no sprite, yet draw, act and leaving a stage all use one that only the other
     * constructor sets up.
     */
    public DefaultActor(){
        this.startX = 0;
        this.startY = 0;
        this.sizeX = 0;
        this.sizeY = 0;
        this.mPath = "";
    }

    public DefaultActor(float startX, float startY, float sizeX, float sizeY, String path){
        this.startX = startX;
        this.startY = startY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.mPath = path;
        mSprite = new Sprite(new Texture(Gdx.files.internal(mPath)));
        // getX, getY, getWidth and getHeight are still zero here because setBounds comes after;
        // the first act call replaces these bounds.
        mSprite.setBounds(getX(), getY(), getWidth(), getHeight());
        setBounds(startX, startY, sizeX, sizeY);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        mSprite.draw(batch);
    }

    @Override
    public void act(float delta) {
        // Uses startX/startY rather than getX/getY, so moving the actor with setPosition leaves
        // the image in place, while resizing it does resize the image.
        mSprite.setBounds(startX, startY, getWidth(), getHeight());
        super.act(delta);
    }

    @Override
    protected void setStage(Stage stage) {
        // Leaving the stage, as when the screen's stage is disposed, frees the texture.
        if (stage == null && getStage() != null) mSprite.getTexture().dispose();
        super.setStage(stage);
    }

}
