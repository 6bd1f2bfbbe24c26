/*
 * Runs on the UI thread after a successful apply. It marks the applied option as both selected and
 * applied in its page adapter and raises the shared apply-state flag. When the previous selection
 * sat on a different page from the new option, it also rebinds that previous page.
 */
package iconpack;

import java.util.ArrayList;

public final class IconPackApplyUpdater implements Runnable {
    public IconPackApplyUpdater(IconPackApplyCallback callback,
                                wallpaper.WallpaperPageAdapter pageAdapter, ArrayList options,
                                IconPackOption option,
                                int position) {
        this.callback = callback;
        this.pageAdapter = pageAdapter;
        this.options = options;
        this.option = option;
        this.position = position;
    }

    public final IconPackApplyCallback callback;
    public final wallpaper.WallpaperPageAdapter pageAdapter;
    public final ArrayList options;
    public final IconPackOption option;
    public final int position;

    @Override
    public final void run() {
        pageAdapter.selectedOptions = options;
        pageAdapter.adapter.notifyDataSetChanged();
        pageAdapter.appliedOptions = options;
        pageAdapter.adapter.notifyDataSetChanged();
        callback.controller.stateLiveData.getApplyState().setValue(true);
        // Page of the new option is its category's index in pageNames, or 0 for a
        // WallpaperRenderer; indexOf gives -1 for a category not in the list.
        int pageToBind = callback.controller.pageNames.indexOf(option.category);
        if (option instanceof WallpaperRenderer) {
            pageToBind = 0;
        }
        // Example: previous option on page 2 and new option on page 0, so page 2 is rebound and
        // its grid drops the old highlight.
        if (position != pageToBind) {
            callback.controller.pagesAdapter.notifyItemChanged(position);
        }
    }
}
