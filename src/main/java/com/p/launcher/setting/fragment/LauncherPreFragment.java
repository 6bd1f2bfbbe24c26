/*
 * Shows one settings page, chosen by the XML resource id in the fragment's arguments, and attaches
 * handlers only to the entries that page has. Choosing a gesture value opens a picker dialog, and
 * that choice is saved under a separate key derived from the gesture key. Creating a shortcut
 * takes two steps: the dialog records the gesture key in shortcutKey, and onActivityResult uses it
 * when the other app answers. The hidden-apps dialog pre-checks the packages already hidden and
 * saves the final selection only when OK is pressed.
 */
package com.p.launcher.setting.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.roundcorner.settings.CornerColorChangeListener;
import helper.AnalyticsHelper;

/**
 * One page of the launcher's settings (the preferences XML given to newInstance). On the gesture
 * page, choosing "open an app" (7) or "open a shortcut" (8) for a gesture asks for the app
 * (KEY_string = "package;activity") or the shortcut (KEY_shortcut = its intent URI) that
 * LauncherUtils.startGestureAction starts. The hidden-apps entry picks the packages of pref_hide_apps.
 */
public class LauncherPreFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

    /**
     * Argument key holding the preferences XML resource id; onCreatePreferences reads it with
     * requireArguments, which throws if the fragment was built without newInstance.
     */
    public static final String ARG_XML = "xml";
    public static final String PREF_HIDE_APPS = "pref_hide_apps";
    static final int REQUEST_CREATE_SHORTCUT = 2102;

    /** The gesture key whose shortcut is being created. */
    String shortcutKey;

    /**
     * Arguments set here survive the fragment being re-created, which is why the XML id is passed
     * this way.
     */
    public static LauncherPreFragment newInstance(int xml) {
        LauncherPreFragment fragment = new LauncherPreFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_XML, xml);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(requireArguments().getInt(ARG_XML), rootKey);
        // Only the screen's direct children are scanned, and a ListPreference whose key starts
        // with pref_gesture_ counts as a gesture choice.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preference = getPreferenceScreen().getPreference(i);
            if (preference instanceof ListPreference && preference.getKey().startsWith("pref_gesture_")) {
                preference.setOnPreferenceChangeListener(this);
            }
        }
        // The same fragment serves both the main page and the gesture page, so each lookup returns
        // null when the loaded XML has no such entry, and each one is guarded.
        Preference hideApps = findPreference(PREF_HIDE_APPS);
        if (hideApps != null) {
            hideApps.setOnPreferenceClickListener(p -> {
                pickHiddenApps();
                return true;
            });
        }
        Preference cornerColor = findPreference("pref_corner_color");
        if (cornerColor != null) {
            CornerColorChangeListener listener = new CornerColorChangeListener(requireContext());
            // The change is passed on with a null preference, and whatever that call returns
            // decides whether the new color is saved.
            cornerColor.setOnPreferenceChangeListener((p, color) -> listener.onPreferenceChange(null, color));
        }
        EditTextPreference pattern = findPreference("pref_common_change_unlock_pattern");
        if (pattern != null) {
            // Limits the keyboard to digits, matching the numbered cells the unlock screen
            // compares against.
            pattern.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER));
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // List values are strings, so the action numbers are compared as text. Returning true
        // saves the new value at once; the app or shortcut is saved later, under its own key, once
        // it is picked.
        if ("7".equals(newValue)) {
            pickApp(preference.getKey());
        } else if ("8".equals(newValue)) {
            pickShortcut(preference.getKey());
        }
        return true;
    }

    /**
     * Returns one entry per launcher activity, so a package with several such activities appears
     * more than once.
     */
    private List<ResolveInfo> launchableApps() {
        PackageManager pm = requireContext().getPackageManager();
        return pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
    }

    /**
     * Labels keep the order of infos, so a dialog's index which maps straight back to the same
     * ResolveInfo.
     */
    private CharSequence[] labels(List<ResolveInfo> infos) {
        PackageManager pm = requireContext().getPackageManager();
        CharSequence[] labels = new CharSequence[infos.size()];
        for (int i = 0; i < infos.size(); i++) {
            labels[i] = infos.get(i).loadLabel(pm);
        }
        return labels;
    }

    /** The app for gesture key's "open an app": stored as "package;activity" under key_string. */
    void pickApp(String key) {
        List<ResolveInfo> apps = launchableApps();
        new AlertDialog.Builder(requireContext()).setTitle(R.string.gesture_pick_app)
                .setItems(labels(apps), (dialog, which) -> {
                    // For example, a gesture key pref_gesture_x with activity pkg.Main in package
                    // pkg stores "pkg;pkg.Main" under pref_gesture_x_string.
                    ResolveInfo info = apps.get(which);
                    LauncherPrefs.getPrefs(requireContext()).edit().putString(key + "_string",
                            info.activityInfo.packageName + ";" + info.activityInfo.name).apply();
                }).show();
    }

    /** The shortcut for gesture key's "open a shortcut": the chosen app creates it (onActivityResult). */
    void pickShortcut(String key) {
        List<ResolveInfo> creators = requireContext().getPackageManager()
                .queryIntentActivities(new Intent(Intent.ACTION_CREATE_SHORTCUT), 0);
        new AlertDialog.Builder(requireContext()).setTitle(R.string.gesture_pick_shortcut)
                .setItems(labels(creators), (dialog, which) -> {
                    // The result arrives later in onActivityResult, so the key is kept here first.
                    // It is a plain field and isn't saved with the instance state, so if the
                    // fragment is re-created in between, the guard below drops the result.
                    shortcutKey = key;
                    ResolveInfo info = creators.get(which);
                    // An explicit component, so only the app the user chose is asked to create the
                    // shortcut.
                    startActivityForResult(new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(
                            new ComponentName(info.activityInfo.packageName, info.activityInfo.name)),
                            REQUEST_CREATE_SHORTCUT);
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer to this request code is accepted, and only while a gesture key
        // is pending; other results are ignored.
        if (requestCode != REQUEST_CREATE_SHORTCUT || resultCode != android.app.Activity.RESULT_OK
                || data == null || shortcutKey == null) {
            return;
        }
        Intent shortcut = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        if (shortcut != null) {
            // The shortcut intent is stored as a URI string under the gesture key plus _shortcut.
            LauncherPrefs.getPrefs(requireContext()).edit()
                    .putString(shortcutKey + "_shortcut", shortcut.toUri(0)).apply();
        }
    }

    /** Picks the hidden apps' packages, stored ';'-separated under pref_hide_apps. */
    void pickHiddenApps() {
        Context context = requireContext();
        List<ResolveInfo> apps = launchableApps();
        List<String> packages = new ArrayList<>();
        List<CharSequence> names = new ArrayList<>();
        CharSequence[] labels = labels(apps);
        for (int i = 0; i < apps.size(); i++) {
            String pkg = apps.get(i).activityInfo.packageName;
            // Each package is kept once, with the label of its first launcher activity, and this
            // launcher's own package is left out so it can't be hidden.
            if (!packages.contains(pkg) && !pkg.equals(context.getPackageName())) {
                packages.add(pkg);
                names.add(labels[i]);
            }
        }
        List<String> hidden = Arrays.asList(AnalyticsHelper.getHideAppsPkg(context).split(";"));
        boolean[] checked = new boolean[packages.size()];
        for (int i = 0; i < checked.length; i++) {
            // For example, if the hidden value is "a;b" and the listed packages are [a, c], the
            // result is checked = [true, false].
            checked[i] = hidden.contains(packages.get(i));
        }
        new AlertDialog.Builder(context).setTitle(R.string.settings_hidden_apps)
                .setMultiChoiceItems(names.toArray(new CharSequence[0]), checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    List<String> chosen = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            chosen.add(packages.get(i));
                        }
                    }
                    SharedPreferences prefs = LauncherPrefs.getPrefs(context);
                    // The chosen packages are joined with ';', for example [a, c] becomes "a;c".
                    // Cancel leaves the stored value unchanged.
                    prefs.edit().putString(PREF_HIDE_APPS, TextUtils.join(";", chosen)).apply();
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
