/*
 * Builds two settings controls in code and stores each one's checked state in the launcher's
 * default preferences. The switch uses PREF_DOCK_BG_ENABLE, where an unset value counts as on. The
 * check box uses PREF_NAV_BAR_BG_ENABLE, where an unset value counts as off. Each static handler
 * writes one flag and nothing else, and onCreate rebuilds both controls from the stored values
 * every time it runs.
 */
package com.p.launcher.setting.dock;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.customize.CheckedChangeHandler2;
import app.customize.SettingsSwitchListener;
import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.plauncher.R;

/**
 * The dock background settings: a switch for the dock's own background and a toggle for the
 * navigation-bar background behind it (the two flags the first-run guide sets).
 */
public class DockBgSettingActivity extends AppCompatActivity {

    public static final String PREF_DOCK_BG_ENABLE = "ui_dock_background_enable";
    public static final String PREF_NAV_BAR_BG_ENABLE = "ui_dock_navigation_bar_bg_enable";

    public SwitchCompat backgroundSwitch;
    public CheckBox navigationBarToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        backgroundSwitch = new SwitchCompat(this);
        backgroundSwitch.setText(R.string.dock_background);
        // The stored state is set before the listener is attached, so loading it does not fire a
        // change that would write the same value back.
        backgroundSwitch.setChecked(LauncherPrefs.getBooleanCustomDefault(this, PREF_DOCK_BG_ENABLE, true));
        backgroundSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 3));
        root.addView(backgroundSwitch);
        navigationBarToggle = new CheckBox(this);
        navigationBarToggle.setText(R.string.dock_navigation_bar_background);
        navigationBarToggle.setChecked(LauncherPrefs.getBooleanCustomDefault(this, PREF_NAV_BAR_BG_ENABLE, false));
        navigationBarToggle.setOnCheckedChangeListener(new CheckedChangeHandler2(this, 8));
        root.addView(navigationBarToggle);
        setContentView(root);
    }

    public static void onSwitchCheckedChanged(DockBgSettingActivity activity, boolean checked) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a read
        // straight after this call already sees the new value.
        LauncherPrefs.putBoolean(activity, PREF_DOCK_BG_ENABLE, checked);
    }

    public static void onToggleCheckedChanged(DockBgSettingActivity activity, boolean checked) {
        LauncherPrefs.putBoolean(activity, PREF_NAV_BAR_BG_ENABLE, checked);
    }
}
