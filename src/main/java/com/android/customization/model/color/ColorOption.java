package com.android.customization.model.color;

import android.content.Context;

import com.welrovan.plauncher.R;

import java.util.HashMap;
import java.util.Map;

import colorscheme.ColorSchemeSpec;

import option.OptionState;
import option.WallpaperItem2;

/**
 * One option of the colour section: a title, its overlay map (theme overlay key, for example
 * "android.theme.customization.accent_color", to its value), its scheme style and its place among
 * the options of its source, with the light and dark schemes of a seed option. The tile shows
 * mPreviewColorIds' views.
 */
public abstract class ColorOption implements WallpaperItem2 {

    /** The tile views (R.layout.color_option) a subtype colours in. */
    public final transient int[] mPreviewColorIds = {
            R.id.color_preview_0, R.id.color_preview_1, R.id.color_preview_2, R.id.color_preview_3
    };

    public final transient String title;
    public final transient HashMap<String, String> colorMap;
    public final transient boolean isDefault;
    public final transient colorscheme.ColorStyle style;
    public final transient int index;
    public transient ColorSchemeSpec mLightColorScheme;
    public transient ColorSchemeSpec mDarkColorScheme;

    public ColorOption(String title, HashMap<String, String> colorMap, boolean isDefault,
            colorscheme.ColorStyle style, int index) {
        this.title = title;
        this.colorMap = colorMap;
        this.isDefault = isDefault;
        this.style = style;
        this.index = index;
    }

    /** Whether an overlay map entry is one of its colours (the system palette or the accent). */
    public static boolean isColorEntry(Map.Entry entry) {
        return "android.theme.customization.system_palette".equals(entry.getKey())
                || "android.theme.customization.accent_color".equals(entry.getKey());
    }

    public abstract ColorPreviewInfo getPreviewInfo();

    /** Where the option comes from: "preset", "home_wallpaper", "lock_wallpaper". */
    public abstract String getSource();

    @Override
    public String getTitle() {
        return title;
    }

    /** The default option counts as applied. */
    @Override
    public boolean isActive(OptionState state) {
        return isDefault;
    }

    public CharSequence getContentDescription(Context context) {
        return title;
    }
}
