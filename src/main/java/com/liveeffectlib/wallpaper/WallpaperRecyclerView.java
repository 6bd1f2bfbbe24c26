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
import java.util.Collections;

import app.livewallpaper.TopLikeSpanSizeLookup;
import app.livewallpaper.WallpaperAdapter;
import app.livewallpaper.WallpaperEntry;
import app.wallpaper.parallax.WallpaperListFragment;
import recent.apps.ActionHelper;

/**
 * A two-column grid of wallpapers (adapter); setWallpapers shows a list of WallpaperItem, one
 * wallpaper row each, full-width rows spanning both columns. The parallax list (filterMode 1)
 * begins with the top-liked strip when the catalogue has liked wallpapers and ends with the live
 * photo app's tile; the list of the user's own wallpapers (a WallpaperListFragment whose
 * filterMode is none of 1, 2, 4) begins with the DIY, picture motion and custom video tiles.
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
        int mode = filterMode();
        if (mode == 1) {
            // The catalogue's liked wallpapers, most liked first, head the parallax list.
            ArrayList liked = new ArrayList();
            for (Object item : wallpapers) {
                if (((WallpaperItem) item).likeCount > 0) {
                    liked.add(item);
                }
            }
            if (!liked.isEmpty()) {
                Collections.sort(liked, (a, b) -> ((WallpaperItem) b).likeCount - ((WallpaperItem) a).likeCount);
                WallpaperEntry top = new WallpaperEntry();
                top.viewType = 0x4;
                top.subItems = liked;
                rows.add(top);
            }
        } else if (mode != -1 && mode != 2 && mode != 4) {
            // The user's own list: the tiles that make one (DIY, picture motion, custom video).
            for (int type : new int[]{0x1, 0x20, 0x10}) {
                WallpaperEntry tile = new WallpaperEntry();
                tile.viewType = type;
                rows.add(tile);
            }
        }
        for (Object item : wallpapers) {
            WallpaperEntry row = new WallpaperEntry();
            row.viewType = 0x2;
            row.item = (WallpaperItem) item;
            rows.add(row);
        }
        if (mode == 1) {
            // The live photo wallpaper app's tile closes the parallax list.
            WallpaperEntry promo = new WallpaperEntry();
            promo.viewType = 0x40;
            rows.add(promo);
        }
        adapter.notifyDataSetChanged();
    }

    /** The filterMode of the WallpaperListFragment showing this list; -1 outside one. */
    private int filterMode() {
        Fragment fragment;
        try {
            fragment = FragmentManager.findFragment(this);
        } catch (IllegalStateException e) {
            return -1;
        }
        if (!(fragment instanceof WallpaperListFragment)) {
            return -1;
        }
        return ((WallpaperListFragment) fragment).filterMode;
    }
}
