package androidx.constraintlayout.core.state;

import app.theme.store.WallpaperStoreFragment;
import app.theme3.CompletionListener;

/** Tab taps of the store pages, one per kind: 11 opens the live-wallpaper tab of the wallpaper store. */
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
            case 11:
                ((WallpaperStoreFragment) target).selectTab(1);
                break;
            default:
                break;
        }
    }
}
