package render;

import android.graphics.Point;

/** Gets a render source's size on the main thread (androidx.browser.trusted.e kind 13). */
public interface SizeCallback {
    void onSize(Point size);
}
