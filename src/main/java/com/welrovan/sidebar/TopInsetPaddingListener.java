/*
 * Turns window insets into padding. The target view gets top padding equal to the larger of the
 * status bar and display cutout tops. The view receiving the insets is padded by the navigation
 * bar on its left, right and bottom.
 */
package com.welrovan.sidebar;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class TopInsetPaddingListener implements OnApplyWindowInsetsListener {
  public final View targetView;

  public TopInsetPaddingListener(View targetView) {
    this.targetView = targetView;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
    Insets statusBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
    Insets displayCutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());
    Insets navBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());

    if (targetView != null) {
      // With a 24 px status bar and a 32 px cutout, the top padding is 32.
      int topPadding = Math.max(statusBars.top, displayCutout.top);
      targetView.setPadding(0, topPadding, 0, 0);
    }

    // Top padding here is always 0, and the insets are returned unconsumed so children still
    // receive them.
    view.setPadding(navBars.left, 0, navBars.right, navBars.bottom);
    return windowInsets;
  }
}
