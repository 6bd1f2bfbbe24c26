/*
 * A seed-color option whose tiles are colored from the PreviewInfo colors array; it returns that
 * PreviewInfo as its preview info. Its source is whatever string the constructor received.
 * bindThumbnailTile tints each preview tile with SRC_IN and pads it by selection state. It then
 * hides the empty marker and sets the same description that getContentDescription returns.
 */
package com.android.customization.model.color;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import preview.PreviewInfo;
import com.welrovan.plauncher.R;

import java.util.HashMap;

/**
 * An option built from a seed color. It has no title, and its tile colors come from the int array
 * held in colorInfo.colors.
 */
public final class CustomColorOption extends ColorOption {

    public final String source;
    public final PreviewInfo colorInfo;

    public CustomColorOption(
            HashMap<String, String> hashMap,
            boolean isDefault,
            String source,
            colorscheme.ColorStyle seedStyle,
            int mainColor,
            PreviewInfo actionDispatcher) {
        // Passes a null title; both description methods below use a fixed string instead.
        super((String) null, hashMap, isDefault, seedStyle, mainColor);
        this.source = source;
        this.colorInfo = actionDispatcher;
    }

    @Override
    public final ColorPreviewInfo getPreviewInfo() {
        return this.colorInfo;
    }

    @Override
    public final String getSource() {
        return this.source;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.color_option;
    }

    @Override
    public final void bindThumbnailTile(View view) {
        int paddingPixelSize;
        ImageView imageView;

        Resources resources = view.getContext().getResources();
        PreviewInfo colorCustomInfo = this.colorInfo;
        colorCustomInfo.getClass();
        int uiMode = resources.getConfiguration().uiMode;
        // An activated view gets the selected padding dimension and any other view the normal one,
        // so activation must be set before this runs.
        if (view.isActivated()) {
            paddingPixelSize = resources.getDimensionPixelSize(R.dimen.color_seed_option_tile_padding_selected);
        } else {
            paddingPixelSize = resources.getDimensionPixelSize(R.dimen.color_seed_option_tile_padding);
        }

        for (int i = 0; i < this.mPreviewColorIds.length; ++i) {
            imageView = view.findViewById(this.mPreviewColorIds[i]);
            // With load_custom_color true, the tiles take colors 0, 3 and then 2 for every later
            // tile, so with two or more tiles colors needs at least four entries. Otherwise tile i
            // takes colors[i]; three tiles, for example, read 0, 1 and 2.
            if (view.getContext().getResources().getBoolean(R.bool.load_custom_color)) {
                if (i == 0) {
                                        imageView.getDrawable().setColorFilter(colorCustomInfo.colors[0], PorterDuff.Mode.SRC_IN);
                } else if (i == 1) {
                    imageView.getDrawable().setColorFilter(colorCustomInfo.colors[3], PorterDuff.Mode.SRC_IN);
                } else {
                    imageView.getDrawable().setColorFilter(colorCustomInfo.colors[2], PorterDuff.Mode.SRC_IN);
                }
            }else {
                imageView.getDrawable().setColorFilter(colorCustomInfo.colors[i], PorterDuff.Mode.SRC_IN);
            }

            imageView.setPadding(paddingPixelSize, paddingPixelSize, paddingPixelSize, paddingPixelSize);
        }

        // The empty marker may be missing from the layout, which is why it is null-checked.
        imageView = view.findViewById(R.id.color_preview_empty);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }

        view.setContentDescription(view.getContext().getString(R.string.wallpaper_color_title));
    }

    @Override
    public final CharSequence getContentDescription(Context context) {
        return context.getString(R.string.wallpaper_color_title);
    }
}
