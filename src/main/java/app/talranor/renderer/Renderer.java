package app.talranor.renderer;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * One live effect of the live-effect wallpaper. The engine hands it the surface, sizes it, feeds
 * touches and asks it to draw each frame; deltaTime is the time since the last frame in seconds.
 * Every step does nothing unless the effect needs it.
 */
public abstract class Renderer {
    public float deltaTime;

    public void setSurfaceHolder(SurfaceHolder holder) {
    }

    /** Runs before drawing; may run again for every frame. */
    public void prepare() {
    }

    public void onSurfaceChanged(int width, int height) {
    }

    /** Whether the effect took the touch; location is the touch point in screen pixels. */
    public boolean onTouch(MotionEvent event, int[] location) {
        return false;
    }

    public void draw(Canvas canvas) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSurfaceDestroyed() {
    }

    public void release() {
    }
}
