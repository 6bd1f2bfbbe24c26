package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The icon customization screen's view of recommended wallpapers (the plain variant).
 */
public class WallpaperRecommendSimpleSectionView extends LinearLayout {

    public WallpaperRecommendSimpleSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
