package basic;

import android.graphics.Canvas;

import app.talranor.renderer.Renderer;

/** Draws nothing: the item is shown by other means (e.g. a view over the wallpaper). */
public final class EmptyRenderer extends Renderer {

    @Override
    public void draw(Canvas canvas) {
    }
}
