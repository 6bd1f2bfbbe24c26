/*
 * Runs one deferred action chosen by type on a target object: writing the themed icon switch,
 * hiding a detail view's status view, or setting the apply state of a mask, shape or grid section.
 */
package app.theme;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.view.View;

import com.welrovan.auto.wallpaper.ArtDetailFragment;

import app.adview.FrameViewAdapter;

import settings.ContextHolder;

import app.callbacks.CallbackAdapter;

import mask.MaskSection;

import shape.ShapeSection;

import grid.GridSection;

public final class ThemeTask implements Runnable {

    /**
     * Selects the branch in run and fixes how target is cast; a mismatched target fails with
     * ClassCastException.
     */
    public final int type;
    public final Object target;
    public final boolean value;

    public ThemeTask(int type, Object target, boolean value) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Same provider-then-preferences write as setThemedIconPreviewEnabled, but for the
            // "icon_themed" path and key; the outcome is not reported.
            case 0:
                ThemeSettings themeSettings = (ThemeSettings) this.target;
                boolean enabled = this.value;
                themeSettings.getClass();
                ContentValues contentValues = new ContentValues();
                contentValues.put("boolean_value", Boolean.valueOf(enabled));
                if (((ContentResolver) themeSettings.resolver).update(((ThemeProviderHelper) themeSettings.provider).buildContentUri("icon_themed"), contentValues, null, null) == 1) {
                    ((ContextHolder) themeSettings.prefs).prefs.edit().putBoolean("themepicker_themed_icon_enabled", enabled).apply();
                    return;
                }
                return;
            case 1:
                ArtDetailFragment artDetailFragment = (ArtDetailFragment) this.target;
                boolean visible = this.value;
                // Only false changes anything, setting the status view to GONE.
                if (!visible) {
                    artDetailFragment.statusView.setVisibility(View.GONE);
                    return;
                } else {
                    artDetailFragment.getClass();
                    return;
                }
            // Cases 2 and 3 reach the section through a FrameViewAdapter's target and push value
            // into its apply state.
            case 2:
                ((MaskSection) ((FrameViewAdapter) this.target).target).state.getApplyState().setValue(this.value);
                return;
            case 3:
                ((ShapeSection) ((FrameViewAdapter) this.target).target).state.getApplyState().setValue(this.value);
                return;
            // Every other type, not only 4, is treated as a grid section reached through a
            // CallbackAdapter.
            default:
                ((GridSection) ((CallbackAdapter) this.target).target).state.getApplyState().setValue(this.value);
                return;
        }
    }
}
