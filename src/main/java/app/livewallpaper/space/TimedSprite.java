package app.livewallpaper.space;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * This class enables each sprite to have a time associated with it.
 */
public final class TimedSprite extends Sprite{

    public float time; //Time value parsed from the file name.

    /**
     * time stays 0 until the caller assigns it.
     */
    public TimedSprite(Texture texture){
        super(texture);
    }
}
