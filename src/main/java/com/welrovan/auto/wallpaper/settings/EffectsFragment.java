package com.welrovan.auto.wallpaper.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.customize.CheckedChangeHandler2;
import com.welrovan.plauncher.R;

/**
 * The auto wallpaper's effect settings: the switch "blur when the screen is locked". The stored
 * flag is its inverse ("disable_blur_when_screen_locked_enabled").
 */
public class EffectsFragment extends Fragment {

    public SwitchCompat blurOnLockScreenSwitch;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        blurOnLockScreenSwitch = new SwitchCompat(inflater.getContext());
        blurOnLockScreenSwitch.setText(R.string.blur_when_screen_locked);
        blurOnLockScreenSwitch.setChecked(!Prefs.getSharedPreferences(inflater.getContext())
                .getBoolean("disable_blur_when_screen_locked_enabled", false));
        blurOnLockScreenSwitch.setOnCheckedChangeListener(new CheckedChangeHandler2(this, 5));
        return blurOnLockScreenSwitch;
    }
}
