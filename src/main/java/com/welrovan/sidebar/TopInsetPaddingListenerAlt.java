/*
 * Applies window insets as padding. The target view is padded at the top by whichever is taller,
 * the status bar or the display cutout. The view the listener is attached to takes the navigation
 * bar insets on its left, right and bottom.
 */
package com.welrovan.sidebar;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class TopInsetPaddingListenerAlt implements OnApplyWindowInsetsListener {
  public final View targetView;

  public TopInsetPaddingListenerAlt(View targetView) {
    this.targetView = targetView;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
    Insets statusBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
    Insets displayCutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());
    Insets navBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());

    if (targetView != null) {
      // For example, a 48 px status bar and no cutout give a top padding of 48.
      int topPadding = Math.max(statusBars.top, displayCutout.top);
      targetView.setPadding(0, topPadding, 0, 0);
    }

    // Any earlier top padding on this view is replaced by 0, and the same insets object is passed
    // on.
    view.setPadding(navBars.left, 0, navBars.right, navBars.bottom);
    return windowInsets;
  }
}
