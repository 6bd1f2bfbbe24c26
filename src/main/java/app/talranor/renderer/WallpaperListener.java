package app.talranor.renderer;

import java.util.ArrayList;

/**
 * Takes the live-effect items of the shown wallpaper (null clears them).
 */
public interface WallpaperListener {
    void updateItems(ArrayList items);
}
