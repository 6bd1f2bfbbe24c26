/*
 * Lists wallpapers installed as separate packages, as ThemeInfo entries, in a tab grid; the class
 * is marked deprecated. onCreate registers a receiver for "action_theme_install_update", starts a
 * LocalWallpaperScanTask on a new thread, lists thumbnail files, and attaches an adapter with
 * click and long-click listeners. collectLocalWallpapers adds one ThemeInfo for each resolved
 * package not already in wallpapers. onActivityResult passes an image URI picked elsewhere on to
 * WallpaperSetActivity.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import gardelia.callbacks.WallpaperActionReceiver;

import tasks.LocalWallpaperScanTask;

import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.theme3.LocalWallpaperClickListener;
import app.theme3.LocalWallpaperLongClickListener;
import app.theme3.LocalWallpaperAdapter;

import app.launcher.util.LauncherUtils;

import app.theme.model.ThemeInfo;

@Deprecated
public class WallpaperLocalView extends TabView {
   public static final int DEFAULT_VALUE = 0;
   public final Activity activity;
   public GridView photoGrid;
   public ArrayList wallpapers;
   /**
    * Registered in onCreate and set to null once unregistered, so the onDestroy guard skips a
    * second unregister.
    */
   public WallpaperActionReceiver installReceiver = new WallpaperActionReceiver(this, 4);
   public ColorDrawable placeholderDrawable;
   public ArrayList localFiles;

   public final LocalWallpaperClickListener itemClickListener = new LocalWallpaperClickListener(this);
   public final LocalWallpaperLongClickListener itemLongClickListener = new LocalWallpaperLongClickListener(this);
   public LocalWallpaperAdapter adapter;

   public WallpaperLocalView(Context context, AttributeSet attrs) {
      super(context, attrs);

      activity = (Activity) context;
      LayoutInflater.from(activity).inflate(
              R.layout.play_wallpaper_online_view, this, true);
   }

   public WallpaperLocalView(Context context, AttributeSet attributeset,
                             int i) {
      super(context, attributeset, i);

      activity = (Activity) context;
      LayoutInflater.from(activity).inflate(
              R.layout.play_wallpaper_online_view, this, true);
   }

   /**
    * wallpapers must already be non-null. Packages are matched by name against every existing
    * entry, so a package that appears twice in list is added only the first time.
    */
   public final void collectLocalWallpapers(final PackageManager pm, final List list) {
      for (int i = 0; i < list.size(); i++) {
         boolean contains = false;
         ResolveInfo app = (ResolveInfo) list.get(i);
         String pkg = app.activityInfo.packageName;
         Iterator iterator = wallpapers.iterator();
         while (iterator.hasNext()) {
            if (TextUtils.equals(((ThemeInfo) iterator.next()).packageName, pkg)) {
               contains = true;
               break;
            }
         }

         if (!contains) {
            ThemeInfo wallpaper = new ThemeInfo();
            wallpaper.label = app.activityInfo.loadLabel(pm).toString();
            wallpaper.packageName = app.activityInfo.packageName;
            // The cache path comes from the label, so two packages with the same label share one
            // file; a label "Ocean" gives baseDir + "Cache/Ocean.jpg".
            wallpaper.path = LauncherUtils.baseDir + "Cache/" + wallpaper.label + ".jpg";
            wallpapers.add(wallpaper);
         }
      }
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only request code 1 with RESULT_OK is handled; a null result, or one with neither a data
      // URI nor ClipData, opens nothing.
      switch (requestCode) {
         case 1:
            if (resultCode == Activity.RESULT_OK) {
               if (data == null) {
                  return;
               }

               if (data.getData() != null) {
                  // A direct data URI takes priority over ClipData.
                  Intent intent = new Intent(activity, WallpaperSetActivity.class);
                  intent.setData(data.getData());
                  activity.startActivityForResult(intent, 1);
               } else if (data.getData() == null && data.getClipData() != null) {
                  // Without getData(), the URI is taken from the first ClipData item.
                  Uri path = data.getClipData().getItemAt(0).getUri();
                  Intent intent = new Intent(activity, WallpaperSetActivity.class);
                  intent.setData(path);
                  activity.startActivityForResult(intent, 1);
               }
            }
         default:
            break;
      }
   }

   @Override
   public final void onCreate() {
      ContextCompat.registerReceiver(activity, installReceiver, new IntentFilter("action_theme_install_update"), 4);
      // The scan runs on its own thread so it stays off the UI thread.
      new Thread(new LocalWallpaperScanTask(this, 11)).start();
      // The thumbnail list is read at once on the calling thread, not by the scan task.
      localFiles = LauncherUtils.listThumbFiles();
      placeholderDrawable = new ColorDrawable(Color.parseColor("#55666666"));

      photoGrid = (GridView) findViewById(R.id.photo_grid);
      // The adapter receives this view, so it reads the view's fields, such as wallpapers and
      // placeholderDrawable, which are set above.
      adapter = new LocalWallpaperAdapter(this);
      photoGrid.setAdapter(adapter);
      photoGrid.setOnItemClickListener(itemClickListener);
      photoGrid.setOnItemLongClickListener(itemLongClickListener);
   }

   @Override
   public final void onDestroy() {
      if (installReceiver != null) {
         activity.unregisterReceiver(installReceiver);
         installReceiver = null;
      }
   }
}
