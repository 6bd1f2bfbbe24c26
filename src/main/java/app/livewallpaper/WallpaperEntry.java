package app.livewallpaper;

import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.ArrayList;

/**
 * viewType is one of WallpaperAdapter's flag values. subItems is read only for the 0x4 top-like
 * section, and title for a 0x8 title row.
 */
public final class WallpaperEntry
{
    public int viewType;
    public WallpaperItem item;
    public ArrayList subItems;
    public String title;

    public WallpaperEntry()
    {
    }
}
