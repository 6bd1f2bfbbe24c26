/*
 * Window-insets listener that gives an optional separate view top padding equal to the larger of
 * the status-bar and display-cutout top insets. The view receiving the insets gets left, right and
 * bottom padding from the navigation-bar insets.
 */
package app.roundcorner.settings;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class StatusBarPaddingListener implements OnApplyWindowInsetsListener {

	public final View view;

	public StatusBarPaddingListener(View view) {
		this.view = view;
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
		Insets statusBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
		Insets cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
		Insets navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
		if (view != null) {
			// With a cutout top of 80 and a status bar of 63, for example, the padding is 80.
			view.setPadding(0, Math.max(statusBarsInsets.top, cutout.top), 0, 0);
		}

		v.setPadding(navigationBarsInsets.left, 0, navigationBarsInsets.right, navigationBarsInsets.bottom);
		// The insets are passed on unchanged so child views can apply them too.
		return insets;
	}
}
