/*
 * Binds the latest wallpapers, a raw list of WallpaperItem2, into RecyclerView cells that show
 * each preview through Glide. A tap starts the crop or set screen for a result with request code
 * 1, sending the item as the wallpaper_data extra. The screen class is chosen at tap time from
 * WallpaperStoreFragment.isWinnerApp, so a change to that flag affects later taps.
 */
package app.theme3;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.util.ArrayList;

import app.theme.store.WallpaperStoreFragment;
import model.WallpaperItem2;
import util.ResultUtils;

/**
 * Grid of the store's latest wallpapers. A tap opens the wallpaper on the set screen (the crop
 * screen in the winner flavour), as the category screen does.
 */
public final class WallpaperLatestAdapter extends RecyclerView.Adapter<WallpaperLatestAdapter.Holder> {

    public final Activity activity;
    public final ArrayList wallpapers;

    public WallpaperLatestAdapter(Activity activity, ArrayList wallpapers) {
        this.activity = activity;
        this.wallpapers = wallpapers;
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.wallpaper_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WallpaperItem2 item = (WallpaperItem2) wallpapers.get(position);
        Glide.with(activity).load(ResultUtils.resolve(item.previewUrl).toString()).into(holder.preview);
        // The tag holds the item that the cell now shows.
        holder.itemView.setTag(item);
        // A new listener is made on each bind, capturing this position's item, so a recycled cell
        // never opens an earlier wallpaper.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, WallpaperStoreFragment.isWinnerApp
                    ? WallpaperCropperActivity.class : WallpaperSetActivity.class);
            // putExtra takes the item itself, so WallpaperItem2 must be Serializable or
            // Parcelable.
            intent.putExtra("wallpaper_data", item);
            activity.startActivityForResult(intent, 1);
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView preview;

        Holder(View view) {
            super(view);
            // The preview view is looked up once per created cell.
            preview = view.findViewById(R.id.wallpaper_grid_pic);
        }
    }
}
