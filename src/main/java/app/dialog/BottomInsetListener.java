/*
 * Sets the stored view's bottom padding to the navigation-bar inset whenever insets arrive, resets
 * the other three sides to zero, and passes the insets on unchanged.
 */
package app.dialog;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class BottomInsetListener implements OnApplyWindowInsetsListener {

    public final View view;

    public BottomInsetListener(View view) {
        this.view = view;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        this.view.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
        return insets;
    }
}
