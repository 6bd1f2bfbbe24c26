package app.theme3;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.welrovan.theme.ThemeStoreUtils;

import app.theme.store.ThemeFragment;

/**
 * Reloads a theme page when a theme was applied. Kind 1: the "Mine" page marks the newly applied
 * theme and icon pack.
 */
public final class ThemeObserver implements Observer<Object> {

    public final Fragment fragment;
    public final int kind;

    public ThemeObserver(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        ThemeFragment mine = (ThemeFragment) fragment;
        String apply = ThemeStoreUtils.getApply(mine.getContext());
        if (mine.themeView != null) {
            mine.themeView.setApply(apply);
            mine.themeView.update();
        }
        if (mine.iconPackView != null) {
            mine.iconPackView.setApply(apply);
            mine.iconPackView.update();
        }
    }
}
