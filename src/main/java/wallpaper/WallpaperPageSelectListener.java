package wallpaper;

import option.WallpaperItem2;

/** Told when the user picks an option tile of a WallpaperPageAdapter. */
public interface WallpaperPageSelectListener {
    void onPageSelected(WallpaperItem2 option);
}
