package render;

import android.graphics.Point;

/** A picture source whose size is measured off the main thread (androidx.window.embedding.f_2 kind 7). */
public interface RenderSource {
    Point getSize();
}
