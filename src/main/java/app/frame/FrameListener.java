package app.frame;

import app.drawable.options.DrawableFactory;
import app.drawable.resource.DrawableRef;

/** Reads how far the wallpaper frames are scrolled, and wraps a frame's drawable for display. */
public interface FrameListener {
    float getScrollProgress();

    DrawableRef wrapDrawable(DrawableRef ref, DrawableFactory type);
}
