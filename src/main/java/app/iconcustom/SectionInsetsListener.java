package app.iconcustom;

import android.view.View;
import android.view.WindowInsets;

/**
 * Kind 0: the sections' container keeps its last section above the navigation bar (bottom inset
 * as bottom padding).
 */
public final class SectionInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public SectionInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(),
                insets.getSystemWindowInsetBottom());
        return insets;
    }
}
