package androidx.core.app;

import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;

import favorites.FavoriteStore;

/**
 * The app's Runnable under a library name (constructor (target, kind)). Kind 9: the end of the
 * gallery's add-button animation, which shows the add bar.
 * Kind 20: after a launch is counted, the favourites are put in order again.
 */
public final class a implements Runnable {
    public final Object target;
    public final int kind;

    public a(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 20) {
            ((FavoriteStore) target).sort();
            return;
        }
        ((GallerySettingsActivity) target).showAddToolbar();
    }
}
