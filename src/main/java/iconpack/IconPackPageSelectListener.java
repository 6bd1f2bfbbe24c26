/*
 * Handles a tap on a tile in one page. It first records which pager page held the previous
 * selection, then makes the tapped option the controller's shared selection. When the option sits
 * in the Wallpaper page, it also applies a matching network wallpaper. Finally it asks the icon
 * pack loader to apply the option, with a callback that carries that earlier page.
 */
package iconpack;

import android.net.Uri;

import com.android.wallpaper.model.NetworkWallpaperInfo;

import java.util.ArrayList;

public final class IconPackPageSelectListener implements wallpaper.WallpaperPageSelectListener {
    public final wallpaper.WallpaperPageAdapter pageAdapter;
    public final IconPackSectionController adapter;

    public IconPackPageSelectListener(
            IconPackSectionController iconPackTabAdapter,
            wallpaper.WallpaperPageAdapter pagesAdapter) {
        this.adapter = iconPackTabAdapter;
        this.pageAdapter = pagesAdapter;
    }

    @Override
    public final void onPageSelected(option.WallpaperItem2 option) {
        IconPackOption item = (IconPackOption) option;
        // Stays 0 when nothing was selected before or when the previous option is a
        // WallpaperRenderer; otherwise it is the previous category's page index.
        int pageToBind = 0;
        if (adapter.selectedOption != null) {
            int previousPageIndex = adapter.pageNames.indexOf(adapter.selectedOption.category);
            pageToBind = adapter.selectedOption instanceof WallpaperRenderer ? 0 : previousPageIndex;
        }
        adapter.selectedOption = item;

        ArrayList wallpaperPage = (ArrayList) adapter.pagesByName.get("Wallpaper");
        if (wallpaperPage != null && wallpaperPage.contains(item)) {
            int wpIndex = wallpaperPage.indexOf(item);
            // Wallpaper page entries are offset by one against the static wallpaperUris list; for
            // example, the tile at index 3 loads URI 2, while index 0 gives -1 and skips the
            // wallpaper step.
            int adjustedIndex = wpIndex - 1;
            section.WallpaperInfoHolder wallpaperLoader = adapter.wallpaperInfoLoader;
            if (wallpaperLoader != null && adjustedIndex < section.WallpaperInfoHolder.wallpaperUris.size()
                    && adjustedIndex >= 0) {
                Uri wallpaperUri = (Uri) section.WallpaperInfoHolder.wallpaperUris.get(adjustedIndex);
                wallpaperLoader.wallpaperInfo = new NetworkWallpaperInfo(wallpaperUri);
                wallpaperLoader.applyWallpaper(wallpaperLoader.wallpaperInfo);
            }
        }
        IconPackApplyCallback iconPackApplyCallback = new IconPackApplyCallback(adapter, item, this.pageAdapter,
                pageToBind);
        adapter.iconPackLoader.apply(item, iconPackApplyCallback);
    }
}
