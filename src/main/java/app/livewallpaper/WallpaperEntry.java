package app.livewallpaper;

import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.ArrayList;

/**
 * viewType is one of WallpaperAdapter's flag values. subItems is read only for the 0x4 top-like
 * section.
 */
public final class WallpaperEntry
{
    public int viewType;
    public WallpaperItem item;
    public ArrayList subItems;

    public WallpaperEntry()
    {
    }
}
