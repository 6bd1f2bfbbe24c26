package com.welrovan.theme.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.p.launcher.util.OsUtil;
import com.welrovan.plauncher.R;

import java.io.File;

import app.launcher.util.LauncherUtils;
import app.theme.store.ThemeFragment;
import app.theme.store.ThemeStoreFragment;
import app.theme.store.WallpaperStoreFragment;

/**
 * The theme and wallpaper store: three pages in a pager with a bottom bar, online themes (0),
 * online wallpapers (1) and the user's own themes, icon packs and wallpapers ("Mine", 2).
 * EXTRA_TAB picks the page; EXTRA_CURRENT_THEME goes on to the pages, where 1 opens their second
 * tab.
 */
public class KKStoreTabHostActivity extends AppCompatActivity {

    public static final String EXTRA_TAB = "extra_tab";
    public static final String EXTRA_CURRENT_THEME = "EXTRA_CURRENT_THEME";
    public static final int PAGE_COUNT = 3;

    /** Root of the store's files (wallpapers, live-wallpaper resources, themes). */
    public static String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /** Root the live wallpapers' file handles are relative to. */
    public static String storeDir = basePath;
    /** A search word: wallpapers tagged with it go first in the latest list. */
    public static String searchKeyword;
    /** Prime themes download only when true; set from the Prime state when the store opens. */
    public static boolean isPrime;

    public ViewPager2 viewPager;
    public FragmentStateAdapter pagerAdapter;
    public BottomNavigationView bottomBar;

    /** The photo picker of "Mine" wallpapers; the picked image opens on the set screen. */
    public final ActivityResultLauncher<PickVisualMediaRequest> mediaPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::onImagePicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPrime = OsUtil.isPrimeUser(this);
        LauncherUtils.baseDir = basePath + File.separator + ".ThemePlay" + File.separator + "wallpaper" + File.separator;
        setContentView(R.layout.kk_store_tab_host_activity);
        viewPager = findViewById(R.id.store_pager);
        bottomBar = findViewById(R.id.store_bottom_bar);
        Bundle pageArgs = new Bundle();
        pageArgs.putInt(EXTRA_CURRENT_THEME, getIntent().getIntExtra(EXTRA_CURRENT_THEME, 0));
        pagerAdapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                Fragment page;
                if (position == 0) {
                    page = new ThemeStoreFragment();
                } else if (position == 1) {
                    page = new WallpaperStoreFragment();
                } else {
                    page = new ThemeFragment();
                }
                page.setArguments(new Bundle(pageArgs));
                return page;
            }

            @Override
            public int getItemCount() {
                return PAGE_COUNT;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Pages hold their own pagers; the bottom bar moves between them.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(PAGE_COUNT - 1);
        bottomBar.setOnItemSelectedListener(this::onTabSelected);
        int tab = Math.max(0, Math.min(PAGE_COUNT - 1, getIntent().getIntExtra(EXTRA_TAB, 0)));
        viewPager.setCurrentItem(tab, false);
        bottomBar.getMenu().getItem(tab).setChecked(true);
    }

    private boolean onTabSelected(MenuItem item) {
        int id = item.getItemId();
        viewPager.setCurrentItem(id == R.id.store_tab_themes ? 0 : id == R.id.store_tab_wallpapers ? 1 : 2, false);
        return true;
    }

    private void onImagePicked(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(this, WallpaperStoreFragment.isWinnerApp
                ? WallpaperCropperActivity.class : WallpaperSetActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, 1);
    }
}
