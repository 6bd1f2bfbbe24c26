/*
 * Window-insets listener that pads an optional separate view at the top by the larger of the
 * status-bar and display-cutout top insets. It pads the view receiving the insets on the left,
 * right and bottom by the navigation-bar insets.
 */
package app.roundcorner.settings;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class NavBarPaddingListener implements OnApplyWindowInsetsListener {

	public final View view;

	public NavBarPaddingListener(View view) {
		this.view = view;
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
		Insets statusBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
		Insets cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
		Insets navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
		if (view != null) {
			// Taking the larger inset keeps content clear of a notch even where it is deeper than
			// the status bar.
			view.setPadding(0, Math.max(statusBarsInsets.top, cutout.top), 0, 0);
		}

		v.setPadding(navigationBarsInsets.left, 0, navigationBarsInsets.right, navigationBarsInsets.bottom);
		// The insets are returned whole, so views further down still receive them.
		return insets;
	}
}
