/*
 * Collects the wallpapers on the device into one grid behind a fixed first cell. update() gathers
 * three groups in order: thumbnails from LauncherUtils.listThumbFiles(), catalogue live wallpapers
 * whose files are present, and the .mp4 files in the app's external GardeLia folder, each turned
 * into a WallpaperItem2. The adapter offsets every position by one for the add cell, and clicks go
 * to a WallpaperItemClickListener built with this view. A successful result from another screen
 * refreshes the list.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.livewallpaper.gardelia.GardeLiaService;

import java.io.File;
import java.util.ArrayList;

import app.launcher.util.LauncherUtils;
import app.theme3.WallpaperItemClickListener;
import app.wallpaper.util.WallpaperUtils;
import model.WallpaperItem2;

/**
 * "Mine" wallpapers: a first cell that picks a photo, then the wallpapers this store has set
 * (their thumbnails), the store's live wallpapers downloaded under LiveWallpaper (by the type the
 * kept live catalogue gives) and the downloaded video wallpapers. Taps are handled by
 * WallpaperItemClickListener.
 */
public class MineWallpaperView extends TabView {

    /** Applies the video wallpaper whose path and name were saved (the video live wallpaper). */
    public static final class VideoHandler {
        public void apply(Activity activity) {
            WallpaperUtils.startWallpaperService(activity, GardeLiaService.class);
        }
    }

    public final Activity activity;
    public final ArrayList<WallpaperItem2> items = new ArrayList<>();
    public String videoPath;
    public final VideoHandler videoHandler = new VideoHandler();
    public GridView grid;
    public BaseAdapter adapter;

    public MineWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        // Inflating here attaches the layout to this view, so onCreate can find the grid among its
        // children.
        LayoutInflater.from(context).inflate(R.layout.mine_wallpaper_view, this, true);
    }

    @Override
    public void onCreate() {
        grid = findViewById(R.id.mine_wallpaper_grid);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra for the add-photo cell at position 0; an empty list still shows that
                // cell.
                return items.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // Position 0 has no item, so it returns null; position n maps to items[n - 1].
                return position == 0 ? null : items.get(position - 1);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : LayoutInflater.from(activity).inflate(R.layout.wallpaper_grid_item, parent, false);
                ImageView pic = view.findViewById(R.id.wallpaper_grid_pic);
                if (position == 0) {
                    pic.setImageResource(R.drawable.store_add_wallpaper);
                } else {
                    WallpaperItem2 item = items.get(position - 1);
                    // Items without a thumbnail (videos, and live wallpapers lacking preview.png)
                    // show a fixed video icon.
                    if (item.thumbPath != null) {
                        Glide.with(activity).load(new File(item.thumbPath)).into(pic);
                    } else {
                        pic.setImageResource(R.drawable.store_video_wallpaper);
                    }
                }
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new WallpaperItemClickListener(this));
        update();
    }

    @Override
    public void update() {
        items.clear();
        for (String thumb : LauncherUtils.listThumbFiles()) {
            WallpaperItem2 item = new WallpaperItem2();
            item.type = "normal";
            item.thumbPath = thumb;
            item.name = new File(thumb).getName();
            items.add(item);
        }
        // the store's live wallpapers that are on the device (the space one by its zip)
        for (WallpaperItem2 live : LiveWallpaperListView.readCatalogue()) {
            File dir = new File(LiveWallpaperListView.liveDir(), live.name);
            // The space wallpaper counts as present when name.zip exists beside its folder,
            // because its download keeps that zip; every other type needs the folder itself.
            boolean here = "space".equals(live.type) ? new File(dir.getPath() + ".zip").isFile() : dir.isDirectory();
            // Catalogue video entries are left out; the video wallpapers listed come only from the
            // GardeLia folder below.
            if (here && !LiveWallpaperListView.TYPE_VIDEO.equals(live.type)) {
                File preview = new File(dir, "preview.png");
                live.thumbPath = preview.isFile() ? preview.getPath() : null;
                items.add(live);
            }
        }
        // listFiles returns null when the folder is missing or cannot be read, hence the check
        // below.
        File[] videos = new File(activity.getExternalFilesDir(null), "GardeLia").listFiles((dir, name) -> name.endsWith(".mp4"));
        if (videos != null) {
            for (File video : videos) {
                WallpaperItem2 item = new WallpaperItem2();
                item.type = "type_video_wallpaper";
                // Strips the four-character ".mp4" suffix the filter guarantees; for example,
                // "sea.mp4" becomes "sea".
                item.name = video.getName().substring(0, video.getName().length() - 4);
                items.add(item);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK refreshes. The request code is not checked, so any successful result
        // rescans all three sources.
        if (resultCode == Activity.RESULT_OK) {
            update();
        }
    }
}
