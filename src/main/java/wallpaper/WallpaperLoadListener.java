package wallpaper;

import java.util.ArrayList;

/**
 * What a loaders.WallpaperLoadTask reports: the wallpapers and their categories, first from the
 * copy cached on the device, then from the config host; or that the request failed.
 */
public interface WallpaperLoadListener {

    void onCacheLoad(ArrayList wallpapers, ArrayList categories);

    void onLoadNewUpdate(ArrayList wallpapers, ArrayList categories);

    void onLoadFail(Exception e);
}
