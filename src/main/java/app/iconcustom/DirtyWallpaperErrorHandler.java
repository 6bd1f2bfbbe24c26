package app.iconcustom;

import android.view.View;
import android.view.WindowInsets;

/**
 * Without the action bar the apply button sits in the bottom menu: the menu stays above the
 * navigation bar (bottom inset as bottom padding).
 */
public final class DirtyWallpaperErrorHandler implements View.OnApplyWindowInsetsListener {
    public final IconCustomizationFragment fragment;

    public DirtyWallpaperErrorHandler(IconCustomizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(),
                insets.getSystemWindowInsetBottom());
        return insets;
    }
}
