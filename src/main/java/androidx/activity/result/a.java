package androidx.activity.result;

import app.theme.store.ThemeFragment;
import app.theme.store.WallpaperStoreFragment;
import app.theme3.CompletionListener;

/**
 * Tab taps of the store pages, one per kind: 9 opens the icon-pack page of "Mine", 10 the latest
 * tab of the wallpaper store.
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
            case 9:
                ((ThemeFragment) target).selectPage(1);
                break;
            case 10:
                ((WallpaperStoreFragment) target).selectTab(0);
                break;
            default:
                break;
        }
    }
}
