package com.welrovan.sidebar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.plauncher.R;
import com.welrovan.sidebar.view.EyeProtectionFilter;

import app.customize.ActionClickListener;
import app.customize.OptionClickListener;
import app.wallpaper.util.WallpaperUtils;
import settings.LauncherSettings;
import tools.SidebarHost;

/**
 * Eye protection, opened from the sidebar: its switch turns the amber filter on (over other apps
 * once the overlay permission is granted; asking for it, a dismissed dialog turns the switch back
 * off); the five options are the schedule's start and end times (the time pickers ask for what
 * the filter needs first) and the filter's three strengths.
 */
public class EyeProtectionActivity extends AppCompatActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /** Covers other apps; kept while the app runs so the filter stays after this screen closes. */
    private static EyeProtectionFilter sOverlayFilter;

    public CompoundButton eyeProtectionSwitch;
    public boolean eyeProtectionEnabled;
    public View firstOptionView;
    public View secondOptionView;
    public View thirdOptionView;
    public View fourthOptionView;
    public View fifthOptionView;
    /** Whether the filter is drawn over other apps (overlay permission granted) or on this screen. */
    public boolean useOverlayFilter;
    public EyeProtectionFilter overlayFilter;
    public EyeProtectionFilter colorFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eye_protection_activity);
        if (sOverlayFilter == null) {
            sOverlayFilter = new EyeProtectionFilter(getApplicationContext(),
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        overlayFilter = sOverlayFilter;
        colorFilter = new EyeProtectionFilter(this, WindowManager.LayoutParams.TYPE_APPLICATION);
        eyeProtectionSwitch = findViewById(R.id.eye_protection_switch);
        firstOptionView = findViewById(R.id.eye_protection_start);
        secondOptionView = findViewById(R.id.eye_protection_end);
        thirdOptionView = findViewById(R.id.eye_protection_light);
        fourthOptionView = findViewById(R.id.eye_protection_medium);
        fifthOptionView = findViewById(R.id.eye_protection_strong);
        firstOptionView.setOnClickListener(new ActionClickListener(this, 3));
        secondOptionView.setOnClickListener(new app.animation.ActionClickListener(this, 3));
        View[] levels = {thirdOptionView, fourthOptionView, fifthOptionView};
        for (int i = 0; i < levels.length; i++) {
            final int level = i;
            levels[i].setOnClickListener(v -> PreferenceManager.getDefaultSharedPreferences(this)
                    .edit().putInt(EyeProtectionFilter.PREF_LEVEL, level).apply());
        }
        eyeProtectionEnabled = WallpaperUtils.Companion.isEyeProtectionEnabled(this);
        eyeProtectionSwitch.setChecked(eyeProtectionEnabled);
        eyeProtectionSwitch.setOnCheckedChangeListener((b, checked) -> onSwitchChanged(checked));
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        showOptions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the overlay permission may have been granted meanwhile
        useOverlayFilter = Settings.canDrawOverlays(this);
        refreshFilters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        if (colorFilter.view != null) {
            getWindowManager().removeViewImmediate(colorFilter.view);
            colorFilter.view = null;
        }
    }

    private void onSwitchChanged(boolean checked) {
        eyeProtectionEnabled = checked;
        LauncherSettings.setEyeProtectionEnabled(this, checked);
        if (checked && !Settings.canDrawOverlays(this)) {
            // set to true by the dialog's button, which opens the permission page
            boolean[] asked = new boolean[1];
            new AlertDialog.Builder(this)
                    .setMessage(R.string.eye_protection_permission)
                    .setPositiveButton(R.string.eye_protection_allow,
                            new OptionClickListener(1, new SidebarHost(this), asked))
                    .setOnDismissListener(new EyeProtectionDismissListener(this, asked))
                    .show();
        }
        showOptions();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        showOptions();
        refreshFilters();
    }

    /** The options follow the switch; the time rows show the saved times, the chosen strength is selected. */
    private void showOptions() {
        View[] options = {firstOptionView, secondOptionView, thirdOptionView, fourthOptionView, fifthOptionView};
        int level = PreferenceManager.getDefaultSharedPreferences(this).getInt(EyeProtectionFilter.PREF_LEVEL, 1);
        for (int i = 0; i < options.length; i++) {
            options[i].setEnabled(eyeProtectionEnabled);
            options[i].setSelected(i - 2 == level);
        }
        ((TextView) firstOptionView).setText(getString(R.string.eye_protection_start_time) + "  "
                + WallpaperUtils.Companion.getProtectionStartTime(this));
        ((TextView) secondOptionView).setText(getString(R.string.eye_protection_end_time) + "  "
                + WallpaperUtils.Companion.getProtectionEndTime(this));
    }

    private void refreshFilters() {
        if (useOverlayFilter) {
            overlayFilter.refresh();
        } else {
            colorFilter.refresh();
        }
    }

    /** Opens the system page that grants drawing over other apps to this app. */
    public void requestOverlayPermission() {
        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName())));
    }

    /** On MIUI the overlay permission is granted on the vendor's permission editor for this app. */
    public void requestMiuiPermission() {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", getPackageName());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            requestOverlayPermission();
        }
    }

    /** The filter draws over other apps: without that permission, ask for it. */
    public void requestPermission() {
        requestOverlayPermission();
    }
}
