package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The wallpaper preview section. Its preview shows the screen at previewScale of its width (the
 * icon customization header is sized from it).
 */
public class WallpaperSectionView extends LinearLayout {

    public static float previewScale = 0.5f;

    public WallpaperSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
