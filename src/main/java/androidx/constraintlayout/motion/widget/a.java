package androidx.constraintlayout.motion.widget;

import app.animation.ResultDispatcher;
import com.midelor.freestyle.FreeStyleSettingActivity;
import com.midelor.freestyle.bean.FreeStyleItemBean;
import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController;
import freestyle.FreeStyleAdapterItem;

/**
 * A posted UI-thread step, by kind. Kind 0, posted by app.animation.ResultDispatcher.onItemSelected
 * on the free-style settings screen: the picked style becomes the item at its position and the
 * adapter's selection. Kind 29, posted by SwitchingObserver kind 2: the artwork-info shortcut
 * follows the new artwork.
 */
public final class a implements Runnable {

    private final int kind;
    private final Object target;
    private final int position;
    private final Object item;

    public a(ResultDispatcher dispatcher, int position, FreeStyleItemBean item) {
        this.kind = 0;
        this.target = dispatcher;
        this.position = position;
        this.item = item;
    }

    public a(int kind, ArtworkInfoShortcutController controller, Artwork artwork) {
        this.kind = kind;
        this.target = controller;
        this.position = 0;
        this.item = artwork;
    }

    @Override
    public void run() {
        if (kind == 29) {
            ((ArtworkInfoShortcutController) target).updateShortcut((Artwork) item);
            return;
        }
        FreeStyleAdapterItem adapter = ((FreeStyleSettingActivity) ((ResultDispatcher) target).target).adapter;
        if (position < adapter.items.size()) {
            adapter.items.set(position, (FreeStyleItemBean) item);
        } else {
            adapter.items.add((FreeStyleItemBean) item);
        }
        adapter.selection = position;
    }
}
