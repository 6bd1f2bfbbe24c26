/*
 * Runs a multi-step setup guide whose steps are listed by tag in mFragmentTag. The first step is a
 * function page, an optional wallpaper or theme page follows depending on the launcher flavour,
 * and the last step is an apply page. The left and right buttons move currentStep down or up.
 * switchFragment shows the page for the new step and creates it the first time it is reached.
 * changeStepAndBtnText relabels the buttons, and when the step leaves the valid range it either
 * finishes early (skip) or applies what each visited page chose before finishing. onPause and
 * onResume pause and resume the live wallpaper preview and run any load it queued in the meantime.
 */
package com.p.launcher.welcomeguide;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.b;
import com.ironsource.ny;
import com.welrovan.plauncher.R;
import com.welrovan.theme.ThemeStoreUtils;
import com.p.launcher.BaseActivity;
import com.p.launcher.Utilities;
import com.p.launcher.customview.ProgressRectView;
import com.p.launcher.setting.LauncherPrefs;
import com.p.launcher.setting.SettingsActivity;
import app.util.FileUtils;
import com.p.launcher.util.OsUtil;
import com.p.launcher.widget.custom.ColorWidgetBean;
import com.gallerio.compat.LiveWallpaperDisplayView;
import com.umeng.analytics.MobclickAgent;

import app.colorinfo.NetworkUtils;

import java.util.Objects;

import java.util.ArrayList;

import util.Preconditions;

import theme.ThemeListAdapter;

import toast.ToastUtil;

import app.support.ExecutorHolder;
import app.support.DisplayUtils;

import app.prefs.PrefsManager;

import wallpaperholder.WallpaperHolder;

public class QuickSettingActivity extends BaseActivity implements View.OnClickListener, AndroidFragmentApplication.Callbacks {

    /**
     * Widget id that the theme step uses to pick a clock widget type. Any value of zero or below,
     * including the initial -1, means there is no widget, and then no widget type or style name is
     * written.
     */
    public static int sComposeClockWidgetId = -1;

    private TextView leftBtn;
    private TextView rightBtn;
    private View rightContainer;
    private ImageView rightArrowImageView;
    private ProgressRectView mProgressRectView;
    public LiveWallpaperDisplayView liveWallpaperDisplayView;

    /**
     * Index into mFragmentTag. After each click handled by onClick it is clamped to 0 through
     * mFragmentTag.size() - 1, but changeStepAndBtnText sees the unclamped value, which can be -1
     * or size.
     */
    private int currentStep = 0;

    private FragmentManager fragmentManager;

    /**
     * Pages created so far, kept in step order. A page is appended only when its step is first
     * reached, and steps advance one at a time, so index i holds the page for step i.
     */
    private ArrayList<Fragment> fragmentSet;

    private Resources res;

    /**
     * Maps each step index to its page tag. Keys run contiguously from 0, so size() is both the
     * step count and the next free key.
     */
    private final SparseArray<String> mFragmentTag = new SparseArray<>();

    /**
     * When set, the skip button stays hidden on step 0, so the guide can only be left by going
     * forward.
     */
    private boolean fromNewUser = false;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quick_setting_act);

        ImageView wallpaperPreview = findViewById(R.id.preview_static_wallpaper);

        // Clears the first-run welcome flag as soon as the guide opens, before any step is
        // finished.
        LauncherPrefs.putBoolean(this,"pref_first_run_welcome", false);
        fromNewUser = getIntent().getBooleanExtra("extra_from_new_user", false);
        Boolean[] wallpaperCopyState = WallpaperSelectFragment.wallpaperCopyState;
        // copy the built-in wallpapers in the background
        Context appContext = getApplicationContext().getApplicationContext();
        ExecutorHolder.execute(new b(13, appContext, appContext));
        WallpaperSelectFragment.addMoreWallpaperItems(this);

        // Step 0 is always "function". Step 1 is added only for the two launcher flavours below;
        // the last step asks to make this the default home app.
        mFragmentTag.put(0, "function");

        if (Utilities.IS_PARALLAX_LAUNCHER) {
            mFragmentTag.put(1, "wallpaper_fragment");
        } else if (Utilities.IS_RR_LAUNCHER) {
            mFragmentTag.put(1, "theme_fragment");
        }
        // Using size() as the key appends the apply step after whatever came before it. With a
        // wallpaper step the map becomes {0 function, 1 wallpaper_fragment, 2 apply_fragment};
        // with no flavour step it is {0 function, 1 apply_fragment}.
        mFragmentTag.put(mFragmentTag.size(), "apply_fragment");

        //ui
        mFragmentTag.size();
        DisplayUtils.configureWindowFlags(getWindow());
        DisplayUtils.configureWindowBars(getWindow());
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightContainer = findViewById(R.id.right_btn_container);
        rightArrowImageView = (ImageView) findViewById(R.id.right_arrow);
        mProgressRectView = (ProgressRectView) findViewById(R.id.progress_rect);
        liveWallpaperDisplayView = findViewById(R.id.live_wallpaper_display_view);

        mProgressRectView.getClass();

        currentStep = 0;
        fragmentManager = getSupportFragmentManager();
        res = this.getResources();
        leftBtn.setText(res.getString(R.string.skip));

        // With a single tag the first page would also be the last, so the right button reads as
        // continue and shows the arrow. Otherwise it reads next.
        if (mFragmentTag.size() == 1) {
            rightBtn.setText(res.getString(R.string.lockpattern_continue_button_text));
            rightArrowImageView.setVisibility(View.VISIBLE);
        } else {
            rightBtn.setText(res.getString(R.string.next));
            rightArrowImageView.setVisibility(View.GONE);
        }

        if (fromNewUser) {
            leftBtn.setVisibility(View.INVISIBLE);
        }

        fragmentSet = new ArrayList<>();
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        if (rightContainer != null) {
            rightContainer.setOnClickListener(this);
        }

        // The function page is committed here and stored as index 0 of fragmentSet, so a later
        // switchFragment(0) reuses it. That is why the "function" case in switchFragment creates
        // nothing.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FunctionFragment fragment = new FunctionFragment();
        fragmentTransaction.replace(R.id.quick_setting_content, fragment, "function");
        fragmentTransaction.commit();
        fragmentSet.add(fragment);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Announces that the guide is gone, through a broadcast limited to the app's own package.
        Intent intent = new Intent();
        intent.setAction("quick_setting_destroy");
        intent.setPackage("com.welrovan.plauncher");
        this.sendBroadcast(intent);
    }

    /**
     * Back is swallowed, so the guide can only be moved or left through its left and right
     * buttons.
     */
    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2101 is handled. It reports the kill to the analytics agent first and
        // then ends the whole process.
        if (requestCode == 2101) {
            MobclickAgent.onKillProcess(this.getApplicationContext());
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (liveWallpaperDisplayView != null) {
            // While not ready, the preview view keeps work in pendingLoad instead of posting it.
            liveWallpaperDisplayView.ready = false;
            WallpaperHolder renderer = liveWallpaperDisplayView.holder;
            if (renderer != null) {
                renderer.pause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This flag is raised on every resume and cleared in onStop, so it is true only while the
        // guide is started.
        LauncherPrefs.putBoolean(this, "pref_is_quick_setting_showing", true);
        if (liveWallpaperDisplayView != null) {
            liveWallpaperDisplayView.ready = true;
            // run the task that was queued while paused
            ny pendingTask = liveWallpaperDisplayView.pendingLoad;
            if (pendingTask != null) {
                // The queued load is posted once and then cleared, so a later resume does not run
                // it again.
                liveWallpaperDisplayView.post(pendingTask);
                liveWallpaperDisplayView.pendingLoad = null;
            }
            WallpaperHolder renderer = liveWallpaperDisplayView.holder;
            if (renderer != null) {
                renderer.resume();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Objects.toString(getResources().getDisplayMetrics());
        int id = v.getId();
        // Left means skip on step 0 and previous otherwise. Going from 0 to -1 makes
        // changeStepAndBtnText finish the activity. switchFragment is skipped for -1, and the step
        // is clamped back to 0.
        if (id == R.id.left_btn) {
            currentStep--;
            changeStepAndBtnText();
            if (currentStep >= 0) {
                switchFragment(currentStep);
            }
            currentStep = Math.max(currentStep, 0);
        } else if (id == R.id.right_btn || id == R.id.right_btn_container) {
            // On the wallpaper step, leaving without a selected wallpaper shows a toast and
            // returns before currentStep changes, so the user stays on that page.
            if (fragmentSet.size() > currentStep) {
                Fragment currentFragment = fragmentSet.get(currentStep);
                if (currentFragment instanceof WallpaperSelectFragment) {
                    WallpaperSelectFragment wallpaperSelectFragment = (WallpaperSelectFragment) currentFragment;
                    if (wallpaperSelectFragment.getWallpaperSelected() == null) {
                        ToastUtil.makeText(this,R.string.quick_setting_wallpaper_select, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            // Moving past the last step (for example 2 to 3 when there are three tags) lets
            // changeStepAndBtnText apply the choices. switchFragment is not called for 3, and the
            // step is clamped back to 2.
            currentStep++;
            changeStepAndBtnText();
            if (currentStep < mFragmentTag.size()) {
                switchFragment(currentStep);
            }
            currentStep = Math.min(currentStep, mFragmentTag.size() - 1);
        }
    }

    private void changeStepAndBtnText() {
        // Reached by pressing skip on step 0. The activity finishes with result -1
        // (Activity.RESULT_OK) and, on devices with a navigation bar, turns on its dock
        // background.
        if (this.currentStep < 0) {
            setResult(-1);
            if (Utilities.hasNavBar(this.getResources())) {
                LauncherPrefs.putBoolean(this,"ui_dock_navigation_bar_bg_enable", true);
            }
            this.finish();
        }
        if (this.currentStep >= mFragmentTag.size()) {
            // Walks the created pages from index 1 and applies each one's choice. Index 0, the
            // function page, is not visited. Several branches call finish(), but the loop still
            // runs to its end.
            for (int i = 1; i < fragmentSet.size(); i++) {
                Fragment fragment = fragmentSet.get(i);
                liveWallpaperDisplayView.setVisibility(View.GONE);
                if (fragment instanceof WallpaperSelectFragment) {
                    liveWallpaperDisplayView.setVisibility(View.VISIBLE);
                    setResult(-1);
                    finish();
                } else if (fragment instanceof QuickSettingFragment) {
                    QuickSettingFragment quickSettingFragment = (QuickSettingFragment) fragmentSet.get(i);
                    boolean isChanged = quickSettingFragment.isChange();
                    // The tag is taken from the same index as the page, which relies on
                    // fragmentSet and mFragmentTag sharing step order.
                    String tag = mFragmentTag.get(i);
                    switch (tag) {
                        case "desktop_fragment":
                            // Both branches turn the dock background off. Only the unchanged case
                            // also turns on the navigation-bar background when the device has a
                            // navigation bar.
                            if (!isChanged) {
                                LauncherPrefs.putBoolean(QuickSettingActivity.this,"ui_dock_background_enable", false);
                                if (Utilities.hasNavBar(getResources())) {
                                    LauncherPrefs.putBoolean(QuickSettingActivity.this,"ui_dock_navigation_bar_bg_enable", true);
                                }
                                break;
                            } else {
                                LauncherPrefs.putBoolean(QuickSettingActivity.this,"ui_dock_background_enable", false);
                                break;
                            }
                        case "apply_fragment":
                            // When the page reports no change and this app is not the default home
                            // app, it starts the make-default flow instead of killing the process.
                            // In every other case the process is killed.
                            if (!isChanged && !SettingsActivity.isDefaultKKLauncher(QuickSettingActivity.this)) {
                                MobclickAgent.onEvent(QuickSettingActivity.this, "2024_set_default_launch_in_guide_click");
                                SettingsActivity.makeDefaultLauncherPre(this);
                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                                // The first time through, the current time and a check flag are
                                // written in one commit, so later passes skip this block because
                                // the flag already exists.
                                if (!sharedPreferences.contains("set_default_launcher_check")) {
                                    long currentTime = System.currentTimeMillis();
                                    PrefsManager instance = PrefsManager.getInstance(this);
                                    String prefsName = PrefsManager.getPrefsName(this);
                                    SharedPreferences.Editor editor = instance.getEditor(prefsName);
                                    PrefsManager.putValue(editor, currentTime, "set_default_launcher_times");
                                    SharedPreferences.Editor editor2 = instance.getEditor(PrefsManager.getPrefsName(this));
                                    PrefsManager.putValue(editor2, Boolean.TRUE, "set_default_launcher_check");
                                    instance.commit(PrefsManager.getPrefsName(this));
                                }
                                break;
                            }
                            OsUtil.killSelf(QuickSettingActivity.this);
                            break;
                        case "theme_fragment":
                            if (isChanged) {
                                // The theme package is set only when the page reports a change.
                                // The package name is chosen by the launcher flavour.
                                ThemeStoreUtils.setThemePackageName(QuickSettingActivity.this, Utilities.IS_GS8_LAUNCHER || Utilities.IS_GN8_LAUNCHER ? "com.oro.launcher.o.s8_no_unity" : "com.oro.launcher.o.round");
                                break;
                            }
                            break;
                    }
                } else if (fragment instanceof ThemeSelectFragment) {
                    ThemeSelectFragment themeSelectFragment = (ThemeSelectFragment) fragment;
                    ThemeSelectFragment.ThemeInfo themeSelected = themeSelectFragment.getThemeSelected();
                    ThemeStoreUtils.setThemePackageName(this, themeSelected.themePkg);
                    int selected = themeSelectFragment.selected;
                    NetworkUtils.applyWallpaper(this, getResources(), themeSelected.wallpaperId);
                    String string;
                    // With no widget id the style name stays empty. Otherwise three of the four
                    // preview ids each map to a clock widget type, an icon adapter asset and the
                    // style name "Dream bubble". The fourth sets a widget and an adapter but
                    // leaves the name empty.
                    if (sComposeClockWidgetId <= 0) {
                        string = "";
                    } else if (!TextUtils.equals(themeSelected.iconId, "theme_preview_android_wp_samsung_1_large")) {
                        if (!TextUtils.equals(themeSelected.iconId, "theme_preview_android_wp_samsung_2_large")) {
                            if (!TextUtils.equals(themeSelected.iconId, "theme_preview_android_wp_samsung_3_large")) {
                                if (TextUtils.equals(themeSelected.iconId, "theme_preview_android_wp_samsung_large")) {
                                    ColorWidgetBean.Companion.setWidgetType(this, sComposeClockWidgetId, "compose_clock_1");
                                    ThemeListAdapter.iconAdapterLoader.loadIconAdapter(this, FileUtils.readAssetFile(this, "icon_adapter4.json"));
                                }
                                string = "";
                            } else {
                                ColorWidgetBean.Companion.setWidgetType(this, sComposeClockWidgetId, "compose_clock_3");
                                ThemeListAdapter.iconAdapterLoader.loadIconAdapter(this, FileUtils.readAssetFile(this, "icon_adapter3.json"));
                                string = "Dream bubble";
                            }
                        } else {
                            ColorWidgetBean.Companion.setWidgetType(this, sComposeClockWidgetId, "compose_clock_4");
                            ThemeListAdapter.iconAdapterLoader.loadIconAdapter(this, FileUtils.readAssetFile(this, "icon_adapter2.json"));
                            string = "Dream bubble";
                        }
                    } else {
                        ColorWidgetBean.Companion.setWidgetType(this, sComposeClockWidgetId, "compose_clock_2");
                        ThemeListAdapter.iconAdapterLoader.loadIconAdapter(this, FileUtils.readAssetFile(this, "icon_adapter1.json"));
                        string = "Dream bubble";
                    }
                    // The style index and name are stored only when one of the three named
                    // previews set a non-empty style name.
                    if (!TextUtils.isEmpty(string)) {
                        Preconditions.putStyleIndex(this, 0);
                        Preconditions.putStyleName(this, string);
                    }
                    // Only dock shapes 0 and 1 are stored as they are. Any other selection, for
                    // example 2, is stored as -1.
                    if (selected == 1 || selected == 0) {
                        LauncherPrefs.setDockShape(this, selected);
                    } else {
                        LauncherPrefs.setDockShape(this, -1);
                    }
                    this.setResult(-1);
                    this.finish();
                } else if (fragment instanceof FunctionFragment) {
                    if (i == mFragmentTag.size() - 1) {
                        this.setResult(-1);
                        this.finish();
                    }
                }
            }
            // only function fragment
            if (mFragmentTag.size() == 1) {
                this.setResult(-1);
                this.finish();
                return;
            }
        }
        // Relabels the buttons for the new step: step 0 shows skip and next, the last step shows
        // previous and apply, and any middle step shows previous and next.
        leftBtn.setVisibility(View.VISIBLE);
        if (currentStep == 0) {
            liveWallpaperDisplayView.setVisibility(View.GONE);
            leftBtn.setText(res.getString(R.string.skip));
            rightBtn.setText(res.getString(R.string.next));
            if (fromNewUser) {
                leftBtn.setVisibility(View.INVISIBLE);
            }
        } else if (currentStep >= mFragmentTag.size() - 1) {
            leftBtn.setText(res.getString(R.string.previous));
            rightBtn.setText(res.getString(R.string.apply));
        } else {
            leftBtn.setText(res.getString(R.string.previous));
            rightBtn.setText(res.getString(R.string.next));
        }
        rightArrowImageView.setVisibility(View.GONE);
        mProgressRectView.getClass();
        // Redraws the progress view so it reflects the step that was just set.
        mProgressRectView.invalidate();
    }

    private void switchFragment(int currentStep) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A page already in fragmentSet is reused. Otherwise a page is created from the tag, and a
        // step beyond the tag map commits an empty transaction and returns.
        if (fragmentSet.size() > currentStep) {
            Fragment fragment = fragmentSet.get(currentStep);
            transaction.replace(R.id.quick_setting_content, fragment, mFragmentTag.get(currentStep));
            if (fragment instanceof WallpaperSelectFragment) {
                liveWallpaperDisplayView.setVisibility(View.VISIBLE);
                // Entering the wallpaper page makes the preview visible and sets black button
                // text. The page then restyles its own text.
                updateTextViewColor(false);
                ((WallpaperSelectFragment) fragment).updateTextViewStyle();
            }
        } else {
            if (mFragmentTag.size() <= currentStep) {
                transaction.commit();
                return;
            }
            String tag = mFragmentTag.get(currentStep);
            if (tag != null) {
                switch (tag) {
                    case "function": {
                        break;
                    }
                    case "wallpaper_fragment": {
                        WallpaperSelectFragment wallpaperSelectFragment = new WallpaperSelectFragment();
                        transaction.replace(R.id.quick_setting_content, wallpaperSelectFragment, mFragmentTag.get(currentStep));
                        // The wallpaper page is given the activity's live preview view, so the
                        // activity's pause and resume handling also covers the preview the page
                        // drives.
                        wallpaperSelectFragment.setPreviewView(liveWallpaperDisplayView);
                        liveWallpaperDisplayView.setVisibility(View.VISIBLE);
                        fragmentSet.add(wallpaperSelectFragment);
                        break;
                    }
                    case "theme_fragment": {
                        // The theme tag is added only for the RR flavour, so the RR check picks
                        // the theme picker. The other branch builds a plain settings page.
                        if (Utilities.IS_RR_LAUNCHER) {
                            ThemeSelectFragment themeSelectFragment = new ThemeSelectFragment();
                            transaction.replace(R.id.quick_setting_content, themeSelectFragment, mFragmentTag.get(currentStep));
                            fragmentSet.add(themeSelectFragment);
                        } else {
                            QuickSettingFragment quickSettingFragment = new QuickSettingFragment();
                            transaction.replace(R.id.quick_setting_content, quickSettingFragment, mFragmentTag.get(currentStep));
                            Bundle bundle = new Bundle();
                            // Settings pages receive their step index as an argument, so each
                            // instance knows which step it belongs to.
                            bundle.putInt("quick_setting_current_page_key", currentStep);
                            quickSettingFragment.setArguments(bundle);
                            fragmentSet.add(quickSettingFragment);
                        }
                        break;
                    }
                    default: {
                        QuickSettingFragment quickSettingFragment = new QuickSettingFragment();
                        transaction.replace(R.id.quick_setting_content, quickSettingFragment, mFragmentTag.get(currentStep));
                        Bundle bundle = new Bundle();
                        bundle.putInt("quick_setting_current_page_key", currentStep);
                        quickSettingFragment.setArguments(bundle);
                        fragmentSet.add(quickSettingFragment);
                        break;
                    }
                }
            }
        }
        transaction.commit();
    }

    @Override
    public final void setupWindowInsets(View mainView, boolean needMainRight) {
        View rootView = findViewById(R.id.root_view);
        // Window insets are handled on the root view through a listener that holds this activity
        // and that view.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new QuickSettingActivity$1(this, rootView));
    }

    @Override
    public final void onStop() {
        super.onStop();
        LauncherPrefs.putBoolean(this, "pref_is_quick_setting_showing", false);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void exit() {
    }

    /**
     * True selects white text and arrow tint, and false selects black. switchFragment passes false
     * when it shows the wallpaper page.
     */
    public final void updateTextViewColor(boolean isWhiteWp) {
        if (isWhiteWp) {
            leftBtn.setTextColor(Color.WHITE);
            rightBtn.setTextColor(Color.WHITE);
            rightArrowImageView.setColorFilter(Color.WHITE);
        } else {
            leftBtn.setTextColor(Color.BLACK);
            rightBtn.setTextColor(Color.BLACK);
            rightArrowImageView.setColorFilter(Color.BLACK);
        }
    }

}
