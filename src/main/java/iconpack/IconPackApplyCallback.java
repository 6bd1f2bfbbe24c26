/*
 * Receives the outcome of applying an icon pack option. On success it posts an
 * IconPackApplyUpdater through the section's view pager, so the page adapter is updated on the UI
 * thread. On failure it only logs the error.
 */
package iconpack;

import android.util.Log;

import java.util.ArrayList;

public final class IconPackApplyCallback implements customization.ApplyCallback {
    public final IconPackSectionController controller;
    public final IconPackOption option;
    public final wallpaper.WallpaperPageAdapter pageAdapter;
    /**
     * Pager page of the previously selected option, as computed by IconPackPageSelectListener; it
     * is handed on so the updater can rebind that page.
     */
    public final int position;

    public IconPackApplyCallback(IconPackSectionController controller,
            IconPackOption option, wallpaper.WallpaperPageAdapter pageAdapter,
            int position) {
        this.controller = controller;
        this.option = option;
        this.pageAdapter = pageAdapter;
        this.position = position;
    }

    @Override
    public final void onSuccess() {
        ArrayList options = new ArrayList();
        options.add(option);
        controller.viewPager.post(
                new IconPackApplyUpdater(this, pageAdapter, options, option, position));
    }

    @Override
    public final void onError(Throwable throwable) {
        Log.e("IconPackSectionCtrl", "Error applying IconPack", throwable);
    }
}
