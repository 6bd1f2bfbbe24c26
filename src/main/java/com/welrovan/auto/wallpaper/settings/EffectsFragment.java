/*
 * Builds the effect settings screen in code rather than from a layout: a vertical column holding
 * the blur switch and the About button. The switch's starting state comes from the shared settings
 * file in Prefs, and its changes are handed to CheckedChangeHandler2 with kind 5. The About button
 * opens AboutActivity. Both views stay reachable through public fields once onCreateView has run.
 */
package com.welrovan.auto.wallpaper.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.customize.CheckedChangeHandler2;
import com.welrovan.plauncher.R;

/**
 * The auto wallpaper's effect settings: the switch "blur when the screen is locked" (the stored
 * flag is its inverse, "disable_blur_when_screen_locked_enabled") and the About entry.
 */
public class EffectsFragment extends Fragment {

    public SwitchCompat blurOnLockScreenSwitch;
    public Button aboutButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        blurOnLockScreenSwitch = new SwitchCompat(inflater.getContext());
        blurOnLockScreenSwitch.setText(R.string.blur_when_screen_locked);
        // An unset flag reads as false, so the switch starts checked. A stored true shows it
        // unchecked, and a stored false shows it checked.
        blurOnLockScreenSwitch.setChecked(!Prefs.getSharedPreferences(inflater.getContext())
                .getBoolean("disable_blur_when_screen_locked_enabled", false));
        blurOnLockScreenSwitch.setOnCheckedChangeListener(new CheckedChangeHandler2(this, 5));
        root.addView(blurOnLockScreenSwitch);
        aboutButton = new Button(inflater.getContext());
        aboutButton.setText(R.string.auto_wallpaper_about);
        // The intent is built from the tapped view's context, so it works without asking the
        // fragment for its activity.
        aboutButton.setOnClickListener(v -> startActivity(new Intent(v.getContext(), AboutActivity.class)));
        root.addView(aboutButton);
        return root;
    }
}
