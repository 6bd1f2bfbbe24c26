/*
 * Shows wallpapers in a RecyclerView grid inside a tab. loadWallpapers refills the shared final
 * list from the parsed config and drops items that are not visible. When the store's static search
 * keyword matches the tags of more than four items, it moves a shuffled selection of them to the
 * front. onCreate must run before setupAdapter, because it assigns recyclerView. onStart loads
 * only once, guarded by needsLoad, while update reloads and rebuilds the adapter on every call.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.theme3.GridSpaceDecoration;
import app.theme3.WallpaperLatestAdapter;

import app.launcher.util.LauncherUtils;

import model.WallpaperItem2;

public class WallpaperLatestView extends TabView
		implements AdapterView.OnItemClickListener {

   public final Activity activity;

   public RecyclerView recyclerView;
   public final ArrayList wallpapers = new ArrayList();

   /**
    * Starts true, and is cleared after the first load in onStart and in onDestroy, so later
    * onStart calls do not reload.
    */
   public boolean needsLoad = true;

   public WallpaperLatestAdapter adapter;
   public final float itemSpacing;

   public WallpaperLatestView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public WallpaperLatestView(Context context, AttributeSet attributeset,
                              int i) {
      super(context, attributeset, i);

      activity = (Activity) context;
      LayoutInflater.from(activity).inflate(
              R.layout.wallpaper_latest_view_list, this, true);

      itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.lib_theme_item_space_padding);
   }

   public final void setupAdapter() {
      adapter = new WallpaperLatestAdapter(activity, wallpapers);
      // The span count comes from the same column resource used by the item decoration in
      // onCreate.
      recyclerView.setLayoutManager(new GridLayoutManager(activity, getResources().getInteger(R.integer.theme_gire_wallpaper_column), RecyclerView.VERTICAL, false));
      recyclerView.setAdapter(adapter);
   }

   public final void loadWallpapers() {
      // The list is cleared in place because the field is final and the adapter holds this same
      // object.
      wallpapers.clear();
      final String config = LauncherUtils.readWallpaperConfig();
      if (!TextUtils.isEmpty(config)) {
         wallpapers.addAll(LauncherUtils.parseWallpaperList(config));
      }

      String keyword = KKStoreTabHostActivity.searchKeyword;
      final Iterator iterator = wallpapers.iterator();
      List temp = new ArrayList();
      while (iterator.hasNext()) {
         final WallpaperItem2 item = (WallpaperItem2) iterator.next();
         if (!item.visible) {
            // Drop wallpapers that are no longer visible
            iterator.remove();
            continue;
         }

         // A match is a case-insensitive substring test against any tag; the break adds each item
         // to temp at most once, and matched items also stay in wallpapers.
         if (!TextUtils.isEmpty(keyword)) {
            for (String s : (ArrayList<String>) item.tags) {
               if (s.toLowerCase().contains(keyword.toLowerCase())) {
                  temp.add(item);
                  break;
               }
            }
         }
      }

      int max = 4;
      // With four or fewer matches nothing is reordered. With 7 matches, the list is shuffled, the
      // first 4 are kept, those 4 ids are removed from wallpapers and re-added at index 0 in
      // shuffled order, and the other 3 stay where they were.
      if (temp.size() > max) {
         Collections.shuffle(temp);

         // For one fixed keyword all shuffled matches are kept and moved to the front, not just
         // four.
         if (!TextUtils.equals("win11", keyword)) {
            temp = temp.subList(0, max);
         }

         List picIds = new ArrayList();
         for (int size = temp.size(), i = 0; i < size; i++) {
            picIds.add(((WallpaperItem2) temp.get(i)).id);
         }

         // Walking backwards keeps remove(i) from shifting indices that are still to be visited;
         // removal is by id, so every entry sharing a picked id is removed.
         for (int size = wallpapers.size(), i = size - 1; i>=0; i--) {
            if (picIds.contains(((WallpaperItem2) wallpapers.get(i)).id)) {
               wallpapers.remove(i);
            }
         }

         wallpapers.addAll(0, temp);
      }
   }

   @Override
   public final void onCreate() {
      recyclerView = (RecyclerView) findViewById(R.id.wallpaper_item_rv);
      recyclerView.addItemDecoration(new GridSpaceDecoration(this, getResources().getInteger(R.integer.theme_gire_wallpaper_column)));
   }

   @Override
   public final void onDestroy() {
      needsLoad = false;
      wallpapers.clear();
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      int currentPosition = position;

      if (currentPosition % 2 == 0) {
         view.setClickable(false);
         view.setEnabled(false);
      }
   }

   @Override
   public final void onStart() {
      // The first onStart loads the list and builds the adapter; recyclerView must already be set
      // by onCreate.
      if (needsLoad) {
         loadWallpapers();
         setupAdapter();
         needsLoad = false;
      }
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
   }

   @Override
   public final void update() {
      // A new adapter is created on each update, so the notify below acts on that fresh adapter.
      loadWallpapers();
      setupAdapter();

      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }
   }
}
