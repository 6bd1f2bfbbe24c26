/*
 * Runs one of two deferred actions chosen by kind, carrying a flag and up to three objects. Kind 0
 * finishes a color load. It stores the flag in the controller's apply state, points the first
 * adapter at the controller's current color options, and refreshes that adapter and a distinct
 * second one. Then it clears the fragment's pending load.
 */
package com.android.customization.model.color;

import android.util.Log;

import wallpaper.WallpaperPageAdapter;
import recent.apps.PurchaseState;

public final class DispatchRunnable implements Runnable {

    public DispatchRunnable(Object target, boolean flag, Object first, Object second, int kind) {
        this.flag = flag;
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PurchaseState purchaseState = (PurchaseState) this.target;
                boolean flag = this.flag;
                WallpaperPageAdapter wallpaperPageAdapter = (WallpaperPageAdapter) this.first;
                ColorSectionArgs colorSectionArgs = (ColorSectionArgs) purchaseState.section;
                colorSectionArgs.controller.loadingState.getApplyState().setValue(flag);

                // An IllegalArgumentException from refreshing is logged and swallowed, so the
                // pending load is still cleared afterwards.
                try {
                    // update adapter data
                    wallpaperPageAdapter.options = colorSectionArgs.controller.colorOptions;
                    wallpaperPageAdapter.adapter.notifyDataSetChanged();
                    WallpaperPageAdapter wallpaperPageAdapter2 =
                        (WallpaperPageAdapter) this.second;
                    // Skipping null and the same instance avoids refreshing one adapter twice.
                    if (wallpaperPageAdapter2 != null && wallpaperPageAdapter2 != wallpaperPageAdapter) {
                        wallpaperPageAdapter2.adapter.notifyDataSetChanged();
                    }
                } catch (IllegalArgumentException e2) {
                    Log.e("测试", "onSuccess: ", e2);
                }

                ColorCustomizationFragment.pendingLoad = null;
                return;
            // Every non-zero kind expects Strings in first and second and forwards them, with the
            // flag, to the static helper.
            default:
                String s2 = (String) this.first;
                String s = (String) this.second;
                com.ironsource.sdk.controller.v_2.r_2.c(
                    (com.ironsource.sdk.controller.v_2.r_2) this.target, this.flag, s2, s);
                return;
        }
    }

    public final boolean flag;
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
}
