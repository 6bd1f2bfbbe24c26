package app.support;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a view out from under the status bar, display cutout and navigation bar;
 * the bottom padding is applied only when requested.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {

    public final boolean applyBottomPadding;

    /** Configures whether bottom inset padding is applied. */
    public InsetsPaddingListener(boolean applyBottomPadding) {
        this.applyBottomPadding = applyBottomPadding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat compat) {
        Insets insets = compat.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets insets2 = compat.getInsets(WindowInsetsCompat.Type.displayCutout());
        Insets insets3 = compat.getInsets(WindowInsetsCompat.Type.navigationBars());
        int i = 0;
        if (this.applyBottomPadding) {
            i = insets3.bottom;
        }
        // Top padding uses the larger of the status-bar and cutout insets so content clears both.
        // Left and right come from the navigation bar. Any existing padding is replaced.
        view.setPadding(insets3.left, Math.max(insets.top, insets2.top), insets3.right, i);
        // The insets are returned unconsumed, so child views still receive them.
        return compat;
    }
}
