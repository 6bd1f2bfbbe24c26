/*
 * A fixed option whose tile colors come from a WallpaperRenderer rather than a color array.
 * getSource is final and returns "preset", and isDefault is passed as false. bindThumbnailTile
 * stays overridable, and NoneColorOption replaces it to show an empty state.
 */
package com.android.customization.model.color;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.welrovan.plauncher.R;

import java.util.HashMap;

public class PresetColorOption extends ColorOption {
    public final WallpaperRenderer previewInfo;

    public PresetColorOption(
            String title,
            HashMap<String, String> colorIdToColorMap,
            colorscheme.ColorStyle colorStyle,
            int mainColor,
            WallpaperRenderer previewInfo) {
        super(title, colorIdToColorMap, false, colorStyle, mainColor);
        this.previewInfo = previewInfo;
    }

    @Override
    public final ColorPreviewInfo getPreviewInfo() {
        return this.previewInfo;
    }

    @Override
    public final String getSource() {
        return "preset";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.color_option;
    }

    @Override
    public void bindThumbnailTile(View view) {
        ImageView imageView;
        Resources resources = view.getContext().getResources();
        WallpaperRenderer renderer = this.previewInfo;
        renderer.getClass();
        int nightMode = resources.getConfiguration().uiMode;
        renderer.getClass();
        int filterColor = resources.getConfiguration().uiMode;
        int paddingPixelSize;
        // An activated view gets the selected padding dimension and any other view the normal one.
        if (view.isActivated()) {
            paddingPixelSize =
                    resources.getDimensionPixelSize(R.dimen.color_seed_option_tile_padding_selected);
        } else {
            paddingPixelSize =
                    resources.getDimensionPixelSize(R.dimen.color_seed_option_tile_padding);
        }

        for (int i = 0; i < this.mPreviewColorIds.length; ++i) {
            imageView = (ImageView) view.findViewById(this.mPreviewColorIds[i]);
            // Tiles alternate by index parity; with four tiles the colors are even, odd, even,
            // odd.
            filterColor = i % 2 == 0 ? renderer.evenTileColor : renderer.oddTileColor;
            imageView.getDrawable().setColorFilter(filterColor, PorterDuff.Mode.SRC_IN);
            imageView.setPadding(
                    paddingPixelSize,
                    paddingPixelSize,
                    paddingPixelSize,
                    paddingPixelSize);
        }

        // The description comes from getContentDescription, which this class inherits and does not
        // override.
        view.setContentDescription(getContentDescription(view.getContext()));
        imageView = (ImageView) view.findViewById(R.id.color_preview_empty);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }
}
