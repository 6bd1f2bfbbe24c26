/*
 * Backs a grid with a raw list of WallpaperItem2, and Glide loads each cell's preview from the
 * resolved preview URL. The inflater, itemWidth, cache and list are all set from outside before
 * use. A null list counts as empty, and a null cache is skipped.
 */
package app.theme3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.bumptech.glide.Glide;
import com.welrovan.plauncher.R;

import java.util.ArrayList;

import model.WallpaperItem2;
import util.ResultUtils;

/**
 * Grid of one category's wallpapers. Each cell is itemWidth square and carries its wallpaper as
 * the tag (the screen's click handler hands it on).
 */
public final class WallpaperGridAdapter extends BaseAdapter {

    /** Previews already shown, by preview URL. */
    public LruCache<String, Object> cache;
    public ArrayList wallpapers;
    public int itemWidth;
    public LayoutInflater inflater;

    @Override
    public int getCount() {
        return wallpapers == null ? 0 : wallpapers.size();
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
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.wallpaper_grid_item, parent, false);
            // The square size is set only when the cell is inflated; recycled cells keep it.
            view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemWidth));
        }
        WallpaperItem2 item = (WallpaperItem2) wallpapers.get(position);
        ImageView preview = view.findViewById(R.id.wallpaper_grid_pic);
        String url = ResultUtils.resolve(item.previewUrl).toString();
        Glide.with(preview).load(url).into(preview);
        // The item is recorded under its URL on every bind, and release empties the cache.
        if (cache != null) {
            cache.put(url, item);
        }
        // The tag is set on each bind, so a recycled cell carries the wallpaper it now shows.
        view.setTag(item);
        return view;
    }

    /** Forgets the shown previews. */
    public void release() {
        if (cache != null) {
            cache.evictAll();
        }
    }
}
