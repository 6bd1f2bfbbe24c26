package app.iconcustom;

import android.view.View;
import android.view.WindowInsets;

/**
 * Without the action bar the collapsing header reaches the top of the screen: its content starts
 * below the status bar (top inset as top padding).
 */
public final class RoundedHandler implements View.OnApplyWindowInsetsListener {

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        v.setPadding(v.getPaddingLeft(), insets.getSystemWindowInsetTop(), v.getPaddingRight(),
                v.getPaddingBottom());
        return insets;
    }
}
