package androidx.activity.result;

import app.theme.store.WallpaperStoreFragment;
import app.theme3.CompletionListener;

/**
 * Tab taps of the store pages, one per kind: 10 opens the latest tab of the wallpaper store.
 * ("Mine"'s kind 9, its icon-pack page, comes with ThemeFragment, which waits for the live
 * wallpapers its wallpaper page starts.)
 */
public final class a implements CompletionListener {

    public final Object target;
    public final int kind;

    public a(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        switch (kind) {
            case 10:
                ((WallpaperStoreFragment) target).selectTab(0);
                break;
            default:
                break;
        }
    }
}
