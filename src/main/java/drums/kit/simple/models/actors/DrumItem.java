/*
 * Builds one drum of the kit as a Scene2D actor that loads a sprite and a sound chosen by drum
 * type and style, and reacts to touches inside a circle. The touch listener reads three flags from
 * its MainStage to pick a mode: play (sound plus a short enlarge animation), drag (moving
 * startX/startY) or style selection (asking the stage to show a dialog for this drum type). act
 * draws the sprite at startX/startY, so during a drag the picture moves while the actor's own
 * bounds stay put until touchUp copies the position into them. Leaving the stage frees the sound
 * and texture.
 */
package drums.kit.simple.models.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;

import drums.kit.simple.interfaces.Constants;
import drums.kit.simple.stages.MainStage;

import java.io.Serializable;

public class DrumItem extends Actor implements Constants, Serializable {

    /**
     * Fraction of the size added while the hit animation runs: with width 100 the sprite grows to
     * 110 and shifts left by 5, so it stays centred.
     */
    private static float ANIM_SIZE_CHANGE = 0.1f;
    /**
     * Seconds the enlarged sprite is kept; act counts timeSize up to this before clearing
     * isResize.
     */
    private static float ANIM_TIME = 0.2f;
    /**
     * Transient, as is sprite, so Java serialization skips both; after deserializing,
     * initResources must run again before draw, act or a touch can use them.
     */
    private transient Sound sound;
    /**
     * Set by a play touch; while it is true, act draws the enlarged sprite.
     */
    private boolean isResize = false;
    private float timeSize = 0;
    private float startX;
    /**
     * Position at the moment of touchDown. Drag offsets are added to it rather than to the
     * changing startX, so the drum follows the finger without drifting.
     */
    private float oldX;
    private float startY;
    private float oldY;
    private float sizeX;
    private float sizeY;
    private transient Sprite sprite;


    /**
     * Index into the DRUM_TYPE_* constants; together with mDrumStyle it selects the asset paths in
     * initResources.
     */
    private int mDrumType;
    private int mDrumStyle;

    /**
     * Leaves sound and sprite null and adds no listener, so this instance cannot be drawn or acted
     * on until initResources runs; mDrumStyle keeps its default 0, the classic style.
     */
    public DrumItem(){
        this.startX = 0;
        this.startY = 0;
        this.sizeX = 0;
        this.sizeY = 0;
        this.mDrumType = 0;
    }


    public DrumItem(float startX, float startY, float sizeX, float sizeY, int drumType, int drumStyle){
        this.startX = startX;
        this.startY = startY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.mDrumType = drumType;
        this.mDrumStyle = drumStyle;

        // Runs before setBounds, so the sprite starts with zero bounds; the first act call places
        // it at startX/startY with the actor's size.
        initResources();

        // Centre and radius in the actor's local coordinates. The radius uses only the width, so
        // the touch area is a circle even when sizeY differs from sizeX.
        final Vector2 imageCenter = new Vector2(sizeX / 2, sizeY / 2);
        final float radius = sizeX / 2;

        setBounds(startX, startY, sizeX, sizeY);

        addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Vector2 mTouchPixels = new Vector2(x, y);
                // Example: sizeX 100 gives centre (50, 50) and radius 50. A touch at (90, 90) is
                // sqrt(40² + 40²) ≈ 56.6 away, so it is outside and ignored, while one at (80,
                // 60), about 31.6 away, plays the drum.
                double distance = Math.sqrt(((mTouchPixels.x - imageCenter.x) * (mTouchPixels.x - imageCenter.x) + (mTouchPixels.y - imageCenter.y) * (mTouchPixels.y - imageCenter.y)));
                boolean inActor = distance <= radius;
                // Play mode applies only when the stage is not in drag mode, has no style dialog
                // open and has no style drum selected. In style-selection mode with no dialog
                // open, the touch instead asks the stage to open the dialog for this drum type.
                if(!((MainStage)getStage()).isCanDragging() && !((MainStage) getStage()).isStyleDialogShow() && !((MainStage) getStage()).isStyleDrumSelected()){
                    Gdx.app.log("DrumItem_Down1", getName() + "_" + x + "_" + y);
                    Gdx.app.log("DrumItem_Down2", getName() + "_" + sizeX + "_" + sizeY);
                    if(inActor){
                        sound.play();
                        isResize = true;
                    }
                }else if(((MainStage) getStage()).isStyleDrumSelected() && !((MainStage) getStage()).isStyleDialogShow()){
                    ((MainStage)getStage()).showDialog(mDrumType);
                }
                // Recorded on every touch-down, whatever the mode, so a drag that follows starts
                // from the current position.
                oldX = DrumItem.this.startX;
                oldY = DrumItem.this.startY;
                // In Scene2D, returning true is what makes this listener receive touchDragged and
                // touchUp for the pointer; a touch outside the circle gets neither.
                return inActor;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if(((MainStage)getStage()).isCanDragging()){
                    Gdx.app.log("DrumItem_Drag", getName() + "_" + x+ "_" + y);
                    Gdx.app.log("DrumItem_Drag", getName() + "_" + DrumItem.this.startX+ "_" + DrumItem.this.startY);
                    // x and y are relative to the actor's bounds, which do not move during the
                    // drag, so the drum's centre lands under the finger. Example: oldX 200, width
                    // 100 and a touch at x 80 give startX = 80 - 50 + 200 = 230.
                    changeCoords(x - getWidth()/2 + oldX, y - getHeight()/2 + oldY);
                }
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Copies the dragged position into the actor's bounds on release, so hit testing
                // and the local coordinates of the next touch use the new place.
                setX(DrumItem.this.startX);
                setY(DrumItem.this.startY);
            }
        });
    }

    /**
     * Only moves where act draws the sprite; the actor's bounds follow at the next touchUp.
     */
    public void changeCoords(float x, float y){
        this.startX = x;
        this.startY = y;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        sprite.draw(batch);
    }

    @Override
    public void act(float delta){
        if(isResize){
            // Grows the sprite by ANIM_SIZE_CHANGE around the actor's bounds, using getX/getY
            // rather than startX/startY.
            sprite.setBounds(getX() - getWidth()* ANIM_SIZE_CHANGE/2, getY() - getHeight()*ANIM_SIZE_CHANGE/2, getWidth()+ getWidth()*ANIM_SIZE_CHANGE, getHeight()+ getHeight()*ANIM_SIZE_CHANGE);
            // A new hit during the animation sets isResize again but does not reset timeSize, so
            // the enlarged view ends on the running timer instead of restarting. With 0.05 s
            // frames, timeSize reaches about 0.2 after four frames and the next one clears the
            // flag.
            if(timeSize < ANIM_TIME){
                timeSize += delta;
            }else{
                timeSize = 0;
                isResize = false;
            }
        }else{
            // Normal drawing at startX/startY, which is what makes a drag visible before the
            // bounds are updated.
            sprite.setBounds(startX, startY, getWidth(), getHeight());
        }

        super.act(delta);

    }

    @Override
    protected void setStage(Stage stage) {
        // Leaving the stage, as when the screen's stage is disposed, frees the sound and texture.
        if (stage == null && getStage() != null) {
            // Only a change from a stage to no stage frees the assets, so moving the drum straight
            // to another stage keeps them.
            sound.dispose();
            sprite.getTexture().dispose();
        }
        super.setStage(stage);
    }

    public float getStartX() {
        return startX;
    }

    /**
     * Changes only where the sprite is drawn; the actor's bounds keep their old position until
     * they are set separately or a touchUp copies this value.
     */
    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    /**
     * Size given at construction; hit uses sizeX for its circle whatever later setSize calls do.
     */
    public float getSizeX() {
        return sizeX;
    }

    public float getSizeY() {
        return sizeY;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Same circle test as touchDown, in local coordinates, so touches on the corners of the
        // square bounds are not claimed by this drum.
        Vector2 mTouchPixels = new Vector2(x, y);
        Vector2 centerImage = new Vector2(sizeX / 2, sizeY / 2);
        float radius = sizeX / 2;
        double distance = Math.sqrt(((mTouchPixels.x - centerImage.x) * (mTouchPixels.x - centerImage.x) + (mTouchPixels.y - centerImage.y) * (mTouchPixels.y - centerImage.y)));
        boolean inActor = distance <= radius;
        if (inActor) {
            return this;
        } else {
            return null;
        }
    }

    public int getDrumStyle() {
        return mDrumStyle;
    }

    /**
     * Only stores the style; call initResources afterwards to load the matching image and sound.
     */
    public void setDrumStyle(int mDrumStyle) {
        this.mDrumStyle = mDrumStyle;
    }

    /**
     * Picks asset paths from mDrumType and mDrumStyle, then replaces the sound and sprite; it can
     * be called again after a style change.
     */
    public void initResources(){
        String pathImage = "";
        String pathSound = "";

        // Outer switch over the 13 drum types, inner switch over the 3 styles. The image suffix
        // _0, _1 or _2 follows the style index, while sound file names differ from drum to drum.
        switch (mDrumType){
            case DRUM_TYPE_KICK_1:
                switch (mDrumStyle){
                    case DRUM_STYLE_CLASSIC:
                        pathImage = "img/drums/bass/drum_bass_0.png";
                        pathSound = "sounds/acoustic/kick1/heavy.mp3";
                        break;
                    case DRUM_STYLE_ROCK:
                        pathImage = "img/drums/bass/drum_bass_1.png";
                        pathSound = "sounds/acoustic/kick1/studio.mp3";
                        break;
                    case DRUM_STYLE_JAZZ:
                        pathImage = "img/drums/bass/drum_bass_2.png";
                        pathSound = "sounds/acoustic/kick1/reverb.mp3";
                        break;
                }
                break;
            // Uses the same bass images as the first kick; only the sound folder and files differ.
            case DRUM_TYPE_KICK_2:
                switch (mDrumStyle){
                    case DRUM_STYLE_CLASSIC:
                        pathImage = "img/drums/bass/drum_bass_0.png";
                        pathSound = "sounds/acoustic/kick2/kick.mp3";
                        break;
                    case DRUM_STYLE_ROCK:
                        pathImage = "img/drums/bass/drum_bass_1.png";
                        pathSound = "sounds/acoustic/kick2/clap.mp3";
                        break;
                    case DRUM_STYLE_JAZZ:
                        pathImage = "img/drums/bass/drum_bass_2.png";
                        pathSound = "sounds/acoustic/kick2/block.mp3";
                        break;
                }
                break;
            // The three toms share one image set; only the sound folder tom1, tom2 or tom3
            // differs.
            case DRUM_TYPE_TOM1:
                switch (mDrumStyle){
                    case DRUM_STYLE_CLASSIC:
                        pathImage = "img/drums/tom/drum_tom_0.png";
                        pathSound = "sounds/acoustic/tom1/heavy.mp3";
                        break;
                    case DRUM_STYLE_ROCK:
                        pathImage = "img/drums/tom/drum_tom_1.png";
                        pathSound = "sounds/acoustic/tom1/studio.mp3";
                        break;
                    case DRUM_STYLE_JAZZ:
                        pathImage = "img/drums/tom/drum_tom_2.png";
                        pathSound = "sounds/acoustic/tom1/reverb.mp3";
                        break;
                }
                break;
            case DRUM_TYPE_TOM2:
                switch (mDrumStyle){
                    case DRUM_STYLE_CLASSIC:
                        pathImage = "img/drums/tom/drum_tom_0.png";
                        pathSound = "sounds/acoustic/tom2/heavy.mp3";
                        break;
                    case DRUM_STYLE_ROCK:
                        pathImage = "img/drums/tom/drum_tom_1.png";
                        pathSound = "sounds/acoustic/tom2/studio.mp3";
                        break;
                    case DRUM_STYLE_JAZZ:
                        pathImage = "img/drums/tom/drum_tom_2.png";
                        pathSound = "sounds/acoustic/tom2/reverb.mp3";
                        break;
                }
                break;
            case DRUM_TYPE_TOM3:
                switch (mDrumStyle){
                    case DRUM_STYLE_CLASSIC:
                        pathImage = "img/drums/tom/drum_tom_0.png";
                        pathSound = "sounds/acoustic/tom3/heavy.mp3";
                        break;
                    case DRUM_STYLE_ROCK:
                        pathImage = "img/drums/tom/drum_tom_1.png";
                        pathSound = "sounds/acoustic/tom3/studio.mp3";
                        break;
                    case DRUM_STYLE_JAZZ:
                        pathImage = "img/drums/tom/drum_tom_2.png";
                        pathSound = "sounds/acoustic/tom3/reverb.mp3";
                        break;
                }
                break;
            case DRUM_TYPE_FLOOR:
                switch (mDrumStyle) {
                    case DRUM_STYLE_CLASSIC:
                        pathImage = "img/drums/floor/drum_floor_0.png";
                        pathSound = "sounds/acoustic/floor/heavy.mp3";
                        break;
                    case DRUM_STYLE_ROCK:
                        pathImage = "img/drums/floor/drum_floor_1.png";
                        pathSound = "sounds/acoustic/floor/studio.mp3";
                        break;
                    case DRUM_STYLE_JAZZ:
                        pathImage = "img/drums/floor/drum_floor_2.png";
                        pathSound = "sounds/acoustic/floor/reverb.mp3";
                        break;
                }
                break;
            case DRUM_TYPE_SNARE:
                switch (mDrumStyle){
                    case DRUM_STYLE_CLASSIC:
                        pathImage = "img/drums/snare/drum_snare_0.png";
                        pathSound = "sounds/acoustic/snare/bold.mp3";
                        break;
                    case DRUM_STYLE_ROCK:
                        pathImage = "img/drums/snare/drum_snare_1.png";
                        pathSound = "sounds/acoustic/snare/natural.mp3";
                        break;
                    case DRUM_STYLE_JAZZ:
                        pathImage = "img/drums/snare/drum_snare_2.png";
                        pathSound = "sounds/acoustic/snare/piccolo.mp3";
                        break;
                }
                break;
            case DRUM_TYPE_SPLASH:
                switch (mDrumStyle){
                    case DRUM_STYLE_CLASSIC:
                        pathImage = "img/drums/splash/drum_splash_0.png";
                        pathSound = "sounds/acoustic/splash/splash.mp3";
                        break;
                    case DRUM_STYLE_ROCK:
                        pathImage = "img/drums/splash/drum_splash_1.png";
                        pathSound = "sounds/acoustic/splash/stack.mp3";
                        break;
                    case DRUM_STYLE_JAZZ:
                        pathImage = "img/drums/splash/drum_splash_2.png";
                        pathSound = "sounds/acoustic/splash/swish.mp3";
                        break;
                }
                break;
            case DRUM_TYPE_RIDE:
                switch (mDrumStyle){
                    case DRUM_STYLE_CLASSIC:
                        pathImage = "img/drums/ride/drum_ride_0.png";
                        pathSound = "sounds/acoustic/ride/studio.mp3";
                        break;
                    case DRUM_STYLE_ROCK:
                        pathImage = "img/drums/ride/drum_ride_1.png";
                        pathSound = "sounds/acoustic/ride/rock.mp3";
                        break;
                    case DRUM_STYLE_JAZZ:
                        pathImage = "img/drums/ride/drum_ride_2.png";
                        pathSound = "sounds/acoustic/ride/jazz.mp3";
                        break;
                }
                break;
            case DRUM_TYPE_CRASH1:
                switch (mDrumStyle) {
                    case DRUM_STYLE_CLASSIC:
                        pathImage = "img/drums/crash/drum_crash_0.png";
                        pathSound = "sounds/acoustic/crash1/studio.mp3";
                        break;
                    case DRUM_STYLE_ROCK:
                        pathImage = "img/drums/crash/drum_crash_1.png";
                        pathSound = "sounds/acoustic/crash1/rock.mp3";
                        break;
                    case DRUM_STYLE_JAZZ:
                        pathImage = "img/drums/crash/drum_crash_2.png";
                        pathSound = "sounds/acoustic/crash1/jazz.mp3";
                        break;
                }
                break;
            // Shares the crash images with the first crash; its jazz style loads a china sound
            // instead of jazz.
            case DRUM_TYPE_CRASH2:
                switch (mDrumStyle) {
                    case DRUM_STYLE_CLASSIC:
                        pathImage = "img/drums/crash/drum_crash_0.png";
                        pathSound = "sounds/acoustic/crash2/studio.mp3";
                        break;
                    case DRUM_STYLE_ROCK:
                        pathImage = "img/drums/crash/drum_crash_1.png";
                        pathSound = "sounds/acoustic/crash2/rock.mp3";
                        break;
                    case DRUM_STYLE_JAZZ:
                        pathImage = "img/drums/crash/drum_crash_2.png";
                        pathSound = "sounds/acoustic/crash2/china.mp3";
                        break;
                }
                break;
            case DRUM_TYPE_CLOSE_HH:
                switch (mDrumStyle){
                    case DRUM_STYLE_CLASSIC:
                        pathImage = "img/drums/close_hh/drum_close_hh_0.png";
                        pathSound = "sounds/acoustic/close_hh/studio.mp3";
                        break;
                    case DRUM_STYLE_ROCK:
                        pathImage = "img/drums/close_hh/drum_close_hh_1.png";
                        pathSound = "sounds/acoustic/close_hh/rock.mp3";
                        break;
                    case DRUM_STYLE_JAZZ:
                        pathImage = "img/drums/close_hh/drum_close_hh_2.png";
                        pathSound = "sounds/acoustic/close_hh/jazz.mp3";
                        break;
                }
                break;
            case DRUM_TYPE_OPEN_HH:
                switch (mDrumStyle){
                    case DRUM_STYLE_CLASSIC:
                        pathImage = "img/drums/open_hh/drum_open_hh_0.png";
                        pathSound = "sounds/acoustic/open_hh/studio.mp3";
                        break;
                    case DRUM_STYLE_ROCK:
                        pathImage = "img/drums/open_hh/drum_open_hh_1.png";
                        pathSound = "sounds/acoustic/open_hh/rock.mp3";
                        break;
                    case DRUM_STYLE_JAZZ:
                        pathImage = "img/drums/open_hh/drum_open_hh_2.png";
                        pathSound = "sounds/acoustic/open_hh/jazz.mp3";
                        break;
                }
                break;
        }

        // Each call loads a new Sound and Texture from the chosen paths, freeing those of the
        // style before.
        if (sprite != null) {
            // sprite being null marks the first call, from the constructor, when there is nothing
            // to free yet.
            sound.dispose();
            sprite.getTexture().dispose();
        }
        sound = Gdx.audio.newSound(Gdx.files.internal(pathSound));
        sprite = new Sprite(new Texture(Gdx.files.internal(pathImage)));
        // Takes the actor's current bounds; act resets them every frame from startX/startY anyway.
        sprite.setBounds(getX(), getY(), getWidth(), getHeight());
    }
}
