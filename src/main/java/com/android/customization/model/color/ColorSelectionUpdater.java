/*
 * Refreshes the color pages after an apply succeeds; ColorImageLoader.onSuccess builds this
 * runnable and posts it on the fragment's handler. It sets the themed icon enabled state, then
 * gives the current section the fragment's selected options and redraws it. It redraws the
 * previous section when that is a different adapter, and for a NoneColorOption it redraws the
 * other page adapters too. pendingOption is cleared at the end, even after a caught
 * IllegalArgumentException.
 */
package com.android.customization.model.color;

import android.util.Log;

import wallpaper.WallpaperPageAdapter;

import java.util.HashSet;
import java.util.Iterator;

public final class ColorSelectionUpdater implements Runnable {
    public final ColorImageLoader callback;
    public final boolean value;
    public final WallpaperPageAdapter section;
    public final WallpaperPageAdapter previousSection;

    public ColorSelectionUpdater(ColorImageLoader callback, boolean value,
            WallpaperPageAdapter section, WallpaperPageAdapter previousSection) {
        this.callback = callback;
        this.value = value;
        this.section = section;
        this.previousSection = previousSection;
    }

    @Override
    public final void run() {
        WallpaperPageAdapter section = this.section;
        // In the apply-callback role, the callback's descriptorSource holds the fragment.
        ColorCustomizationFragment controller = (ColorCustomizationFragment)this.callback.descriptorSource;
        controller.themedIconModel.getEnabledState().setValue(this.value);
        try {
            // Assigns the fragment's list object itself, so later changes to the selection are
            // visible to this section as well.
            section.selectedOptions = controller.selectedOptions;
            section.adapter.notifyDataSetChanged();

            WallpaperPageAdapter previousSection = this.previousSection;
            if (previousSection != null && previousSection != section) {
                previousSection.adapter.notifyDataSetChanged();
            }

            ColorOption option = ColorCustomizationFragment.pendingOption;
            if (option instanceof NoneColorOption) {
                Iterator iterator = ((HashSet) controller.pageAdapters).iterator();
                while (iterator.hasNext()) {
                    WallpaperPageAdapter wallpaperSection2 = (WallpaperPageAdapter) iterator.next();
                    // Skips previousSection, which was already redrawn, and the active adapter;
                    // section itself is redrawn a second time unless it is the active adapter.
                    if (wallpaperSection2 != previousSection) {
                        if (wallpaperSection2 != controller.activePageAdapter) {
                            wallpaperSection2.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } catch (IllegalArgumentException illegalArgument) {
            Log.e("测试", "onSuccess: ", illegalArgument);
        }

        ColorCustomizationFragment.pendingOption = null;
    }
}
