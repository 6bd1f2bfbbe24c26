/*
 * Hosts a two-page wallpaper browser: a ViewPager holds a parallax list fragment and a "mine" list
 * fragment, and it stays in step with a BottomTabView whose tab indexes match the page indexes.
 * onCreate builds or restores both fragments and wires up the pager and the tabs. It also
 * registers a preference listener and a broadcast receiver, which onDestroy releases, and then
 * starts a load through reloadWallpapers. The static wallpaperDataList is shared state that the
 * mine fragment re-filters whenever its preference key changes. A toolbar menu entry opens a
 * document-tree picker, and the name of the chosen folder is stored in the default shared
 * preferences.
 */
package com.gallerio.compat;

import app.animation.MultiRoleHandler;
import app.animation.ResultDispatcher;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.viewpager.widget.ViewPager;

import gardelia.callbacks.WallpaperActionReceiver;

import loaders.WallpaperLoadTask;

import animlisteners.MultiAnimatorListener;

import com.welrovan.plauncher.R;
import com.midelor.ToolbarActivity;
import com.p.launcher.util.OsUtil;
import com.p.launcher.widget.custom.ViewClickHandler;
import com.gallerio.compat.views.BottomTabView;
import com.umeng.analytics.MobclickAgent;

import app.wallpaper.parallax.WallpaperPagerAdapter;
import app.wallpaper.parallax.WallpaperListFragment;

import java.util.ArrayList;

import app.launcher.util.LauncherUtils;

public class ParallaxWallpaperActivity extends ToolbarActivity
        implements ViewPager.OnPageChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Because it is static, it outlives any single activity instance, and it is the list that
     * onSharedPreferenceChanged hands to the mine fragment for re-filtering.
     */
    public static final ArrayList wallpaperDataList = new ArrayList();
    public static final ArrayList cachedWallpapers = new ArrayList();
    public BottomTabView tabView;
    public ViewPager viewPager;
    public WallpaperPagerAdapter pagerAdapter;
    public WallpaperListFragment parallaxFragment;
    public WallpaperListFragment mineFragment;
    public WallpaperActionReceiver rateDialogReceiver;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the folder-picker request started from onOptionsItemSelected is handled, and only
        // when it returns a success result code together with data.
        if (requestCode == 231008 && resultCode == -1 && data != null) {
            Uri uri = data.getData();
            DocumentFile fromTreeUri = DocumentFile.fromTreeUri(this, uri);
            // Only an existing directory is recorded, and only its display name is kept, not the
            // tree URI; commit writes the preference synchronously.
            if (fromTreeUri.exists() && fromTreeUri.isDirectory()) {
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putString("test_3d_mesh_name", fromTreeUri.getName()).commit();
            }
        }
    }

    /** The toolbar's menu: pick a test 3D-mesh folder (request 231008, read by the editor). */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.parallax_test_mesh, Menu.NONE, R.string.parallax_test_mesh);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.parallax_test_mesh) {
            // The picker's result comes back to onActivityResult under this same request code,
            // 231008.
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 231008);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LauncherUtils.sPrimeUnlocked = OsUtil.isPrimeUser(this);
        setContentView(R.layout.parallax_wallpaper_activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        View sortView = findViewById(R.id.sort);
        if (sortView != null) {
            sortView.setOnClickListener(new ViewClickHandler(this, 1, toolbar, sortView));
        }

        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.pagerAdapter = new WallpaperPagerAdapter(getSupportFragmentManager());

        // After recreation the fragment manager already holds the earlier fragments under the keys
        // written in onSaveInstanceState, so they are reused instead of being built again.
        if (bundle != null) {
            this.parallaxFragment =
                    (WallpaperListFragment) getSupportFragmentManager().getFragment(bundle, "parallax");
            this.mineFragment = (WallpaperListFragment) getSupportFragmentManager().getFragment(bundle, "mine");
        }
        // New instances are built when there is no saved state or a key is missing, for example
        // because the fragment was not added when state was saved; each one gets its own
        // filterMode, 1 for parallax and 8 for mine.
        if (this.parallaxFragment == null) {
            WallpaperListFragment fragment = new WallpaperListFragment();
            fragment.filterMode = 1;
            this.parallaxFragment = fragment;
        }
        if (this.mineFragment == null) {
            WallpaperListFragment fragment = new WallpaperListFragment();
            fragment.filterMode = 8;
            this.mineFragment = fragment;
        }

        ((ArrayList) this.pagerAdapter.source).add(this.parallaxFragment);
        ((ArrayList) this.pagerAdapter.source).add(this.mineFragment);

        // Pages are added parallax first and mine second, the same order in which the tabs are
        // added below, so page index and tab index agree; onPageSelected and BottomTabView.onClick
        // both rely on this.
        this.viewPager.setAdapter(this.pagerAdapter);
        // There are only two pages, so a limit of 4 keeps both fragments alive while the other one
        // is shown.
        this.viewPager.setOffscreenPageLimit(4);
        this.viewPager.addOnPageChangeListener(this);

        this.tabView = (BottomTabView) findViewById(R.id.bottom_tab_view);
        this.tabView.addTab(R.string.wallpaper_parallax, R.drawable.selector_parallax_tab);
        this.tabView.addTab(R.string.mine_title, R.drawable.selector_mine_tab);
        BottomTabView tabs = this.tabView;
        tabs.tabSelectListener = new ResultDispatcher(this, 7);
        // Select the first tab and run its switch animation
        if (tabs.iconViews.size() > 0 && tabs.selectedIndex != 0) {
            // selectedIndex starts at -1, so on a fresh tab view this branch always runs and
            // selects tab 0 with the same cancel-then-start sequence that onPageSelected uses.
            tabs.selectedIndex = 0;
            AnimatorSet set = tabs.createSwitchAnimator(0);
            // Any running switch animation is cancelled before the new one becomes
            // currentAnimator, so only one switch animates at a time.
            if (tabs.currentAnimator != null) {
                tabs.currentAnimator.cancel();
                tabs.currentAnimator = null;
            }
            tabs.currentAnimator = set;
            set.addListener(new MultiAnimatorListener(tabs, 2));
            tabs.currentAnimator.start();
        }

        // Both registrations made here are undone in onDestroy; the receiver listens for the
        // action_show_rate_dialog broadcast.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        this.rateDialogReceiver = new WallpaperActionReceiver(this, 3);
        ContextCompat.registerReceiver(this, this.rateDialogReceiver,
                new IntentFilter("action_show_rate_dialog"), 4);

        // This runs last because it needs parallaxFragment, which is non-null by this point.
        reloadWallpapers();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.rateDialogReceiver);
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {}

    @Override
    public final void onPageSelected(int i) {
        BottomTabView tabs = this.tabView;
        // The selectedIndex check skips a page that is already selected, which is the case after
        // BottomTabView.onClick, so a tab tap animates only once. Example: tapping tab 1 sets
        // selectedIndex to 1, then setCurrentItem(1) reports page 1 here, and nothing more
        // happens.
        if (i >= 0 && i < tabs.iconViews.size() && tabs.selectedIndex != i) {
            tabs.selectedIndex = i;
            AnimatorSet set = tabs.createSwitchAnimator(i);
            if (tabs.currentAnimator != null) {
                tabs.currentAnimator.cancel();
                tabs.currentAnimator = null;
            }
            tabs.currentAnimator = set;
            set.addListener(new MultiAnimatorListener(tabs, 2));
            tabs.currentAnimator.start();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {}

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Wallpapers are reloaded only when request code 1 or 100001 comes back with its first
        // permission granted (0); denials and empty result arrays do nothing.
        if ((i == 1 || i == 100001) && iArr.length > 0 && iArr[0] == 0) {
            reloadWallpapers();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // putFragment only accepts fragments attached to this manager, so a fragment that is not
        // added is left out, and onCreate builds a new one in its place.
        WallpaperListFragment fragment = this.parallaxFragment;
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().putFragment(bundle, "parallax", this.parallaxFragment);
        }
        WallpaperListFragment fragment2 = this.mineFragment;
        if (fragment2 != null && fragment2.isAdded()) {
            getSupportFragmentManager().putFragment(bundle, "mine", this.mineFragment);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Only this key triggers any work, and the mine list is re-filtered from the shared static
        // data list.
        if (TextUtils.equals(str, "pref_mine_wallpaper_data")) {
            this.mineFragment.filterWallpapers(wallpaperDataList);
        }
    }

    public final void reloadWallpapers() {
        // The parallax list's load state is set to 0 before the task is executed; the task gets
        // the application context and reports back through a MultiRoleHandler that wraps this
        // activity.
        this.parallaxFragment.setLoadState(0);
        WallpaperLoadTask launcherLoader = new WallpaperLoadTask(getApplicationContext());
        launcherLoader.callback = new MultiRoleHandler(this, 5);
        launcherLoader.execute();
    }
}
