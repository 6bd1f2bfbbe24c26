/*
 * Shows wallpapers as image tiles and opens the preview screen for a tapped tile. Binding stores
 * the row position as the view tag and uses Glide to load the item's preview bitmap into the tile.
 * onClick reads the tag back to get the WallpaperItem and decides by its type whether to open
 * PreviewActivity or show a toast.
 */
package app.livewallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.ArrayList;

/**
 * Top like wallpaper list's adapter.
 */
public final class TopLikeAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Holds WallpaperItem objects behind a raw type, so each get is cast. It must be set, along
     * with context and optionsProvider, before the list is shown.
     */
    public ArrayList wallpapers;
    public Context context;
    /**
     * Glide options applied to every preview load.
     */
    public com.bumptech.glide.request.RequestOptions optionsProvider;

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is stored as a tag so that the shared onClick can find the item.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        if (holder instanceof TopLikeImageViewHolder) {
            TopLikeImageViewHolder holder1 = (TopLikeImageViewHolder) holder;
            WallpaperItem item = (WallpaperItem) wallpapers.get(position);
            ImageView imageView = holder1.imagePreview;
            // Loads item.preview as a bitmap with a cross-fade, showing a PreviewPlaceholder until
            // the image arrives.
            com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .load(item.preview)
                    .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade())
                    .placeholder(new app.imagepreview.PreviewPlaceholder(imageView.getContext()))
                    .apply(optionsProvider)
                    .into(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            int position = (Integer) tag;
            WallpaperItem item = (WallpaperItem) wallpapers.get(position);
            int type = item.type;
            // Types 0 through 6 open PreviewActivity; any other type, for example 7, only shows a
            // toast.
            if (type == 0
                    || type == 1
                    || type == 4
                    || type == 2
                    || type == 3
                    || type == 5
                    || type == 6) {
                PreviewActivity.start(context, item);
            } else {
                Toast.makeText(context, "Please download the latest version", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same tile layout, inflated without a parent, so the root's
        // layout_ attributes are ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_like_item, null);
        return new TopLikeImageViewHolder(view);
    }

}
