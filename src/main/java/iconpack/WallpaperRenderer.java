package iconpack;

import com.android.wallpaper.util.IconColorOptionBean;

/** A pack option that stands for a wallpaper (the "Wallpaper" page); its page is always the first. */
public class WallpaperRenderer extends IconPackOption {
    public WallpaperRenderer(IconColorOptionBean bean, String category) {
        super(bean, category);
    }
}
