package app.image;

/** A wallpaper-picker tile's image: what it shows and how its loading went. */
public final class TileInfo {
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_FAILED = 3;

    /** The image (a content or file Uri, or a saved image's file). */
    public final Object source;
    public int state = STATE_LOADING;
    /** The image once loaded (at most screen-sized). */
    public android.graphics.Bitmap bitmap;

    public TileInfo(Object source) {
        this.source = source;
    }
}
