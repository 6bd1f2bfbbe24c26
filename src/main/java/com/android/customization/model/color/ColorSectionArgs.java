/*
 * Groups four references: the controlling fragment, a custom color info, a selection tracker and a
 * section adapter. They are set once in the constructor and never reassigned, so they travel as a
 * single value.
 */
package com.android.customization.model.color;

import option.WallpaperItem2;
import wallpaper.WallpaperPageAdapter;

public final class ColorSectionArgs {
    public final ColorCustomOption.ColorCustomInfo colorInfo;
    public final ColorCustomizationFragment controller;
    public final WallpaperItem2 selectionTracker;
    public final WallpaperPageAdapter section;

    public ColorSectionArgs(ColorCustomizationFragment colorCustomizationFragment,
            ColorCustomOption.ColorCustomInfo colorCustomInfo, WallpaperItem2 wallpaperItem2,
            WallpaperPageAdapter wallpaperSection) {
        this.controller = colorCustomizationFragment;
        this.colorInfo = colorCustomInfo;
        this.selectionTracker = wallpaperItem2;
        this.section = wallpaperSection;
    }
}
