/*
 * The "none" choice. It counts as active whenever themed icon preview is disabled in
 * ThemeSettings, and it is never a prime option. Its thumbnail shows an empty-state icon instead
 * of colored tiles. When this type is the pending option, ColorSelectionUpdater also redraws the
 * other page adapters.
 */
package com.android.customization.model.color;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.welrovan.plauncher.R;

import option.OptionState;
import app.theme.ThemeSettings;

import java.util.HashMap;

/**
 * 主题颜色隐藏或开启选项
 */
public final class NoneColorOption extends PresetColorOption {

    public NoneColorOption(String title, HashMap<String, String> map,
            colorscheme.ColorStyle seedStyle, int mainColor,
            WallpaperRenderer wallpaperRenderer) {
        super(title, map, seedStyle, mainColor, wallpaperRenderer);
    }

    @Override
    public final boolean isActive(OptionState colorManager) {
        // colorManager must be a ColorCustomizationManager, whose context is used to reach
        // ThemeSettings.
        return !ThemeSettings.getInstance(((ColorCustomizationManager) colorManager).context)
                .isThemedIconPreviewEnabled();
    }

    @Override
    public final boolean isPrimeOption() {
       return false;
    }

    @Override
    public final void bindThumbnailTile(View view) {
        int i = 0;
        while (i < mPreviewColorIds.length) {
            ((ImageView) view.findViewById(mPreviewColorIds[i])).getDrawable()
                    .setColorFilter(0, PorterDuff.Mode.SRC_IN);
            ++i;
        }

        final ImageView colorsGroup = (ImageView) view.findViewById(R.id.color_preview_colors_group);
        if (colorsGroup != null) {
            colorsGroup.setVisibility(View.GONE);
        }

        final ImageView emptyView = (ImageView) view.findViewById(R.id.color_preview_empty);
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setImageResource(R.drawable.ic_color_none_empty);
        }
    }

}
