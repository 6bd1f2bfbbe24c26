package com.android.customization.model.color;

import androidx.lifecycle.Observer;

import com.welrovan.theme.store.ThemeCategoryView;
import com.welrovan.theme.store.ThemeLatestView;

import app.theme.store.ThemeStoreFragment;

/**
 * The theme-store kind of SwitchingObserver (its last branch): a new theme list reloads the
 * store's latest and category tabs. SwitchingObserver serves other screens too and stays out of
 * the build until they exist. The observed value (the update signal) is not read.
 */
public final class StoreSwitchingObserver implements Observer {
    public final int kind;
    public final Object target;

    public StoreSwitchingObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        ThemeStoreFragment themeStoreFragment = (ThemeStoreFragment) this.target;
        // needsRefresh stays true while the views update and is reset only after both. A null
        // view is skipped.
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
    }
}
