package com.p.launcher.welcomeguide;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps the guide's root view clear of the status and navigation bars: their insets become its
 * padding.
 */
final class QuickSettingActivity$1 implements OnApplyWindowInsetsListener {
    final QuickSettingActivity activity;
    final View rootView;

    QuickSettingActivity$1(QuickSettingActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        rootView.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
