package com.liveeffectlib.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import app.livewallpaper.TopLikeSpanSizeLookup;
import app.livewallpaper.WallpaperAdapter;
import app.livewallpaper.WallpaperEntry;
import app.wallpaper.parallax.WallpaperListFragment;
import recent.apps.ActionHelper;

/**
 * A two-column grid of wallpapers (adapter); setWallpapers shows a list of WallpaperItem, one
 * wallpaper row each, full-width rows spanning both columns. The list of the user's own wallpapers
 * (a WallpaperListFragment whose filterMode is none of 1, 2, 4) begins with the DIY tile, which
 * opens the live-effect editor, and the picture-motion tile, which opens the picture-motion editor.
 */
public class WallpaperRecyclerView extends RecyclerView {

    public final WallpaperAdapter adapter = new WallpaperAdapter();

    public WallpaperRecyclerView(Context context) {
        this(context, null);
    }

    public WallpaperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        adapter.activity = (Activity) base;
        adapter.model = new ActionHelper();
        adapter.requestOptions = new RequestOptions();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new TopLikeSpanSizeLookup(adapter, layoutManager));
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    public void setWallpapers(ArrayList wallpapers) {
        ArrayList rows = (ArrayList) adapter.model.data;
        rows.clear();
        if (isMineList()) {
            WallpaperEntry diy = new WallpaperEntry();
            diy.viewType = 0x1;
            rows.add(diy);
            // The picture-motion tile: a photo of one's own set moving.
            WallpaperEntry picMotion = new WallpaperEntry();
            picMotion.viewType = 0x20;
            rows.add(picMotion);
        }
        for (Object item : wallpapers) {
            WallpaperEntry row = new WallpaperEntry();
            row.viewType = 0x2;
            row.item = (WallpaperItem) item;
            rows.add(row);
        }
        adapter.notifyDataSetChanged();
    }

    private boolean isMineList() {
        Fragment fragment;
        try {
            fragment = FragmentManager.findFragment(this);
        } catch (IllegalStateException e) {
            return false;
        }
        if (!(fragment instanceof WallpaperListFragment)) {
            return false;
        }
        int mode = ((WallpaperListFragment) fragment).filterMode;
        return mode != 1 && mode != 2 && mode != 4;
    }
}
