package com.android.customization.model.color;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.android.wallpaper.widget.PageIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Optional;

import wallpapertheme.WallpaperThemeInfo;

/**
 * When the page of this listener is the one shown, moves the page indicator to the selected
 * position (mirrored for right-to-left layouts) and remembers that position for the page.
 */
public final class PageChangeListener implements ColorSelectionListener {

    public int pageIndex;
    public KeyEvent.Callback indicator;
    public Object owner;

    /**
     * Titles are compared with TextUtils.equals, so two null titles match; an empty list gives
     * false.
     */
    public static boolean hasSameTitle(
        ArrayList<WallpaperThemeInfo> arrayList, WallpaperThemeInfo wallpaperThemeInfo) {
        Iterator<WallpaperThemeInfo> it = arrayList.iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(it.next().title, wallpaperThemeInfo.title)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onColorSelected(int position) {
        final ColorCustomizationFragment ccf = (ColorCustomizationFragment) owner;

        // Listeners for pages not currently shown do nothing, not even save the position.
        if (ccf.pager.getCurrentItem() == pageIndex) {
            PageIndicator pi = (PageIndicator) indicator;
            // For right-to-left layouts the index is mirrored: with 5 indicator children, position
            // 0 maps to 4 and 4 maps to 0.
            int indicatorPosition =
                ViewCompat.getLayoutDirection(pi) == View.LAYOUT_DIRECTION_RTL
                    ? pi.getChildCount() - 1 - position
                    : position;
            pi.setSelectedPage(indicatorPosition);

            // update the locally saved position
            if (pageIndex >= 0 && pageIndex < ccf.selectedPositions.length) {
                // An out-of-range pageIndex only skips this save; the indicator has already moved.
                ccf.selectedPositions[pageIndex] = Optional.of(position);
            }
        }
    }
}
