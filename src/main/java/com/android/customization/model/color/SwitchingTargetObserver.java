/*
 * Handles a LiveData change with one of five actions chosen by kind. Kind 0 stores another set of
 * wallpaper colors on the color fragment and refreshes it. Kind 1 rebuilds the gallery options
 * menu, and kind 2 passes new widget data to its wrap view. Kind 3 copies a list of app infos into
 * a shape view and redraws it. Every other kind detaches the header's preview view and reinserts
 * it at its old index.
 */
package com.android.customization.model.color;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.wallpaper.util.WallpaperColorWrap;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.midelor.freestyle.util.ShapeView;
import com.p.launcher.widget.custom.ComposeWidgetWrapView;

import java.util.ArrayList;
import java.util.List;

import app.launcher.info.AppInfo;
import section.HeaderSection;
import app.iconcustom.PreviewSurfaceController;
import widgetdata.WidgetData;

public final class SwitchingTargetObserver
        implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                WallpaperColorWrap wallpaperColors = (WallpaperColorWrap) obj;
                ColorCustomizationFragment colorCustomizationFragment =
                    (ColorCustomizationFragment) this.target;
                // Mirrors SwitchingObserver kind 0 but fills the otherColors fields instead of the
                // wallpaperColors fields.
                colorCustomizationFragment.otherColors = wallpaperColors;
                colorCustomizationFragment.otherColorsLoaded = true;
                colorCustomizationFragment.refreshColors();
                return;
            case 1:
                List list = (List) obj;
                SparseIntArray idMap = GallerySettingsActivity.sIdMap;
                ((GallerySettingsActivity) this.target).supportInvalidateOptionsMenu();
                return;
            case 2:
                ComposeWidgetWrapView.onWidgetDataChanged(
                    (ComposeWidgetWrapView) this.target, (WidgetData) obj);
                return;
            case 3:
                ShapeView shapeView = (ShapeView) this.target;
                int shapeCount = ShapeView.sShapeCount;
                shapeView.getClass();
                // The list is copied, so later changes to the observed list do not alter the shape
                // view's appInfos.
                ArrayList arrayList = new ArrayList((ArrayList) obj);
                shapeView.appInfos = arrayList;
                if (arrayList.size() > 0) {
                    ((AppInfo) shapeView.appInfos.get(0)).icon.getWidth();
                    ((AppInfo) shapeView.appInfos.get(0)).icon.getWidth();
                }
                shapeView.refresh();
                return;
            default:
                Boolean bool = (Boolean) obj;
                HeaderSection headerSection = (HeaderSection) this.target;
                View view = headerSection.previewView;
                PreviewSurfaceController previewSurfaceController = headerSection.surfaceController;
                WallpaperColorWrap value = (WallpaperColorWrap)
                    ((MutableLiveData) headerSection.viewModel.colorsLiveData.getValue()).getValue();
                // The preview view must already be attached to a ViewGroup parent when this runs.
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                // The index is read before removal, so the view returns to the same position among
                // its siblings.
                int indexOfChild = viewGroup.indexOfChild(view);
                viewGroup.removeView(view);
                if (previewSurfaceController != null) {
                    // The controller's surface is cleared while the view is detached, before the
                    // view is added back.
                    previewSurfaceController.surface = null;
                }
                viewGroup.addView(view, indexOfChild);
                return;
        }
    }

    public SwitchingTargetObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
