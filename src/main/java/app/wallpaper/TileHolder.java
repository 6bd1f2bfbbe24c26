package app.wallpaper;

import android.view.View;

/** The view of one wallpaper-picker tile. */
public final class TileHolder {
    public final View view;

    public TileHolder(View view) {
        this.view = view;
    }
}
