/*
 * Handles a LiveData change with one of four actions chosen by kind. Kind 0 stores new wallpaper
 * colors on the color fragment, marks them loaded and recomputes its colors. Kind 1 starts the
 * task queue service when a non-null source arrives. Kind 2 posts handling of the new artwork to
 * the controller's handler. Every other kind updates the theme store's latest and category views
 * while needsRefresh is set.
 */
package com.android.customization.model.color;

import android.content.ComponentName;
import android.content.Context;

import androidx.lifecycle.Observer;

import com.android.wallpaper.util.WallpaperColorWrap;
import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.room.Source;
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController;
import com.welrovan.auto.wallpaper.sources.SourceManager;
import com.welrovan.auto.wallpaper.sync.TaskQueueService;
import com.welrovan.theme.store.ThemeCategoryView;
import com.welrovan.theme.store.ThemeLatestView;

import kotlin.Unit;
import app.theme.store.ThemeStoreFragment;

public final class SwitchingObserver implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                WallpaperColorWrap wallpaperColors = (WallpaperColorWrap) obj;
                ColorCustomizationFragment colorCustomizationFragment =
                    (ColorCustomizationFragment) this.target;
                // Both fields are set before refreshColors runs, so the fragment already holds the
                // new colors during the refresh.
                colorCustomizationFragment.wallpaperColors = wallpaperColors;
                colorCustomizationFragment.wallpaperColorsLoaded = true;
                colorCustomizationFragment.refreshColors();
                return;
            case 1:
                Source source = (Source) obj;
                SourceManager sourceManager = (SourceManager) this.target;
                sourceManager.getClass();
                // A null value is ignored and starts no service.
                if (source != null) {
                    ComponentName componentName = source.componentName;
                    String packageName = componentName.getPackageName();
                    if (packageName.length() > 36) {
                        packageName.substring(packageName.length() - 36);
                    }
                    String shortName = componentName.flattenToShortString();
                    // 47 is the character code of '/', so this keeps the part after the slash of
                    // the short component name. If there is no slash, indexOf returns -1 and the
                    // whole string is kept.
                    String className = shortName.substring(shortName.indexOf(47) + 1);
                    if (className.length() > 36) {
                        className.substring(className.length() - 36);
                    }
                    Context context = sourceManager.context;
                    // Started through the manager's stored context, so every non-null source
                    // change issues a start request.
                    context.startService(TaskQueueService.createIntent(context));
                    return;
                }
                return;
            case 2:
                ArtworkInfoShortcutController artworkInfoShortcutController =
                    (ArtworkInfoShortcutController) this.target;
                // Handling moves onto the controller's handler instead of running inside
                // onChanged.
                artworkInfoShortcutController.handler.post(
                    new androidx.constraintlayout.motion.widget.a(
                        29, artworkInfoShortcutController, (Artwork) obj));
                return;
            default:
                Unit loadState = (Unit) obj;
                ThemeStoreFragment themeStoreFragment = (ThemeStoreFragment) this.target;
                // The flag stays true only while the two views update and is reset afterwards.
                // Either view may be null and is then skipped.
                themeStoreFragment.needsRefresh = true;
                ThemeLatestView themeLatestView = themeStoreFragment.latestView;
                if (themeLatestView != null) {
                    themeLatestView.update();
                }
                ThemeCategoryView themeCategoryView = themeStoreFragment.categoryView;
                if (themeCategoryView != null) {
                    themeCategoryView.update();
                }
                themeStoreFragment.needsRefresh = false;
                return;
        }
    }

    public SwitchingObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
