/*
 * Turns the static WallpaperInfoHolder.wallpaperUris list into tappable tiles, each built in code
 * as an image with a "×" mark stacked above it. Binding decides per position whether a tile shows
 * its wallpaper or the close mark, and whether it matches infoHolder's selectedWallpaper. A tap
 * goes to ThemeClickListener with kind 1, then every tile is rebound so the mark follows the new
 * pick.
 */
package app.recommend;

import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.model.NetworkWallpaperInfo;

import app.theme3.ThemeClickListener;
import section.WallpaperInfoHolder;

/**
 * The recommended-wallpaper list of a wallpaper recommendation section (infoHolder): one tile a
 * wallpaper of wallpaperUris, the last entry being the tile that closes the recommendation
 * sheet. The picked wallpaper is marked.
 */
public class RecommendHolder extends RecyclerView.Adapter<RecommendViewHolder> {

    public WallpaperInfoHolder infoHolder;

    public RecommendHolder(WallpaperInfoHolder infoHolder) {
        this.infoHolder = infoHolder;
    }

    @Override
    public int getItemCount() {
        // The count comes from a static list shared by every holder, so an empty list shows no
        // tiles at all.
        return WallpaperInfoHolder.wallpaperUris.size();
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        FrameLayout tile = new FrameLayout(parent.getContext());
        // Sizes are dp scaled by density: at density 2.0 a tile is 144 by 256 px with 8 px
        // margins.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams((int) (72 * density), (int) (128 * density));
        lp.setMargins((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
        tile.setLayoutParams(lp);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Child order is relied on: binding reads the image at index 0 and the close mark at index
        // 1.
        tile.addView(image, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(parent.getContext());
        close.setText("\u00d7");
        close.setTextSize(24);
        close.setGravity(Gravity.CENTER);
        tile.addView(close, new FrameLayout.LayoutParams(-1, -1));
        return new RecommendViewHolder(tile);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        FrameLayout tile = (FrameLayout) holder.itemView;
        ImageView image = (ImageView) tile.getChildAt(0);
        boolean last = position == getItemCount() - 1;
        tile.getChildAt(1).setVisibility(last ? android.view.View.VISIBLE : android.view.View.GONE);
        Uri uri = WallpaperInfoHolder.wallpaperUris.get(position);
        // Null clears a picture left by a recycled tile, so the close tile stays blank.
        image.setImageURI(last ? null : uri);
        Object picked = infoHolder.selectedWallpaper;
        tile.setSelected(!last && picked instanceof NetworkWallpaperInfo
                && uri.equals(((NetworkWallpaperInfo) picked).uri));
        // The 6 px inset, in raw pixels, lets the blue background show as a frame around the
        // picture.
        tile.setPadding(tile.isSelected() ? 6 : 0, tile.isSelected() ? 6 : 0, tile.isSelected() ? 6 : 0,
                tile.isSelected() ? 6 : 0);
        tile.setBackgroundColor(tile.isSelected() ? 0xff1393fe : 0x00000000);
        tile.setOnClickListener(v -> {
            // The position is read at tap time, since it may have moved since binding.
            new ThemeClickListener(this, holder, holder.getBindingAdapterPosition(), 1).onClick(v);
            notifyDataSetChanged();
        });
    }
}
