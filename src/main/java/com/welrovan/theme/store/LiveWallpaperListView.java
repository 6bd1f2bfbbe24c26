package com.welrovan.theme.store;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.plauncher.R;

import java.util.ArrayList;


/**
 * The wallpaper store's live-wallpaper tab (the root of livewallpaper_list): this app's live
 * wallpapers; a tap opens the system's preview of the chosen one, which sets it.
 */
public class LiveWallpaperListView extends TabView implements AdapterView.OnItemClickListener {

    public final ArrayList<WallpaperInfo> wallpapers = new ArrayList<>();
    public GridView grid;
    public BaseAdapter adapter;

    public LiveWallpaperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCreate() {
        grid = findViewById(R.id.live_wallpaper_grid);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return wallpapers.size();
            }

            @Override
            public Object getItem(int position) {
                return wallpapers.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.live_wallpaper_item, parent, false);
                WallpaperInfo info = wallpapers.get(position);
                PackageManager pm = getContext().getPackageManager();
                ((TextView) view.findViewById(R.id.live_wallpaper_name)).setText(info.loadLabel(pm));
                ((ImageView) view.findViewById(R.id.live_wallpaper_pic)).setImageDrawable(info.loadIcon(pm));
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        wallpapers.clear();
        Context context = getContext();
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        for (ResolveInfo service : context.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA)) {
            try {
                wallpapers.add(new WallpaperInfo(context, service));
            } catch (Exception e) {
                // a service without its wallpaper description is left out
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, wallpapers.get(position).getComponent());
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
