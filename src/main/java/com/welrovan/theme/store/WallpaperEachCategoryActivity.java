/*
 * Lists the wallpapers of one category in a grid. The category name arrives as the
 * "wallpaper_data" String extra and serves as both the toolbar title and the filter. onCreate
 * reads the category, then calls setupToolbar, then loadWallpapers, then builds a
 * WallpaperGridAdapter over the resulting list; this order matters because loadWallpapers may
 * replace the list object the adapter receives. Tapping a cell opens the cropper or the set
 * activity depending on WallpaperStoreFragment.isWinnerApp. A broadcast receiver registered in
 * onCreate is unregistered in onDestroy.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;

import app.livewallpaper.WallpaperOnlineReceiver;

import com.welrovan.plauncher.R;
import com.midelor.ToolbarActivity;
import com.umeng.analytics.MobclickAgent;

import helper.AnalyticsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.theme3.WallpaperGridAdapter;

import app.launcher.util.LauncherUtils;

import app.theme.store.WallpaperStoreFragment;

import model.WallpaperItem2;

public class WallpaperEachCategoryActivity extends ToolbarActivity implements AdapterView.OnItemClickListener {

   public static final int DEFAULT_VALUE = 0;
   public GridView photoGrid;
   public WallpaperGridAdapter adapter;
   public String category;
   public final Handler handler = new Handler();
   public ArrayList wallpapers;
   public WallpaperOnlineReceiver receiver;
   public ProgressDialog progressDialog;
   public String storagePath;

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // A RESULT_OK with null data returns without calling super. A RESULT_OK with data falls
      // through to default, so it reaches super like every other result code.
      switch (resultCode){
         case RESULT_OK:
            if (data == null) {
               return;
            }
         default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      LauncherUtils.createWallpaperDirs();
      super.onCreate(savedInstanceState);
      setContentView(R.layout.wallpaper_each_category_activity);
      // the cells are sized from the screen width
      AnalyticsHelper.initialize(this);

      photoGrid = (GridView) findViewById(R.id.photo_grid);
      Intent intent = getIntent();
      // The extra is cast to String, so callers must put the category name itself under this key.
      category = (String) intent.getSerializableExtra("wallpaper_data");
      // setupToolbar reads category for the title, so it has to run after the extra has been read.
      setupToolbar();
      loadWallpapers();
      photoGrid.setOnItemClickListener(this);

      // Any earlier adapter is released before a new one takes over the grid.
      if (adapter != null) {
         adapter.release();
      }
      WallpaperGridAdapter gridAdapter = new WallpaperGridAdapter();
      // LruCache's default sizeOf counts entries, so the cache holds at most 22 items.
      gridAdapter.cache = new LruCache<>(22);
      gridAdapter.wallpapers = wallpapers;
      int columns = getResources().getInteger(R.integer.theme_gire_wallpaper_column);
      // With a screen 1080 wide and 3 columns, (1080 - 6) / 3 = 358 by integer division; the 1.0F
      // multiply does not change the truncated value.
      gridAdapter.itemWidth = (int) ((AnalyticsHelper.screenWidth - 6) / columns * 1.0F);
      gridAdapter.inflater = (LayoutInflater) getSystemService("layout_inflater");
      adapter = gridAdapter;
      photoGrid.setAdapter(adapter);

      // Listen for online wallpaper broadcasts
      receiver = new WallpaperOnlineReceiver(this, 2);
      // The receiver stays registered for the activity's whole life and is unregistered in
      // onDestroy.
      ContextCompat.registerReceiver(this, receiver, new IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"), 4);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();

      wallpapers.clear();
      adapter.release();
      unregisterReceiver(receiver);
   }

   @Override
   public final void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
      Intent intent = new Intent();
      // The destination depends on a static flag: the cropper when it is set, WallpaperSetActivity
      // otherwise. The same "wallpaper_data" extra goes to either one.
      if(WallpaperStoreFragment.isWinnerApp) {
         intent.setClass(this, WallpaperCropperActivity.class);
      } else {
         intent.setClass(this, WallpaperSetActivity.class);
      }
      intent.putExtra("wallpaper_data", (Serializable) view.getTag());
      startActivityForResult(intent, 1);
   }

   @Override
   public final void onPause() {
      super.onPause();
      MobclickAgent.onPause(this);
   }

   @Override
   public final void onResume() {
      super.onResume();
      MobclickAgent.onResume(this);
   }

   @Override
   public final int getBackgroundColor() {
      return DEFAULT_VALUE;
   }

   @Override
   public final void setupToolbar() {
      super.setupToolbar();
      if (toolbar != null) {
         toolbar.setTitle(category);
      }
   }

   public final void loadWallpapers() {
      // If the config is null or empty, the result is an empty list: the old list is cleared, or a
      // new one is created when none exists yet.
      if (wallpapers != null) {
         wallpapers.clear();
      } else {
         wallpapers = new ArrayList();
      }
      storagePath = null;
      storagePath = LauncherUtils.readWallpaperConfig();
      if (storagePath != null) {
         if (storagePath.length() != 0) {
            // A non-empty config replaces the list object itself, so only an adapter built after
            // this call sees the parsed items.
            wallpapers = LauncherUtils.parseWallpaperList(storagePath);
            // Keep only the wallpapers of this category
            WallpaperItem2 item = null;
            for (Iterator<WallpaperItem2> it = wallpapers.iterator(); it.hasNext();) {
               item = it.next();
               // The comparison ignores case, and the trim applies only to this activity's
               // category, so category must be non-null and items whose stored category has extra
               // spaces are dropped.
               if (!item.category.equalsIgnoreCase(category.trim())) {
                  it.remove();
               }
            }
         }
      }
   }
}
