/*
 * Turns the options of its WallpaperPageAdapter into RecyclerView tiles. Each bind reads the
 * options, selectedOptions and appliedOptions lists from the owner, so the owner must notify this
 * adapter after changing them. A tile click goes back through the owner's select, which checks the
 * option and tells its listeners.
 */
package wallpaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import option.WallpaperItem2;

/**
 * The tiles of a WallpaperPageAdapter. A tile is activated while its option is selected and
 * shows a check mark while it is applied.
 */
public class WallpaperPageHost extends RecyclerView.Adapter<WallpaperPageHost.TileHolder> {
    public final WallpaperPageAdapter adapter;

    public WallpaperPageHost(WallpaperPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemCount() {
        return adapter.options.size();
    }

    /** The option's own tile layout, else the default tile. */
    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so options with the same layout share recycled
        // holders; an id of 0 means the default tile.
        int layout = ((WallpaperItem2) adapter.options.get(position)).getLayoutResId();
        return layout != 0 ? layout : R.layout.picker_option_tile;
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is always a layout resource id, so it can be inflated directly.
        return new TileHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        WallpaperItem2 option = (WallpaperItem2) adapter.options.get(position);
        View itemView = holder.itemView;
        View tile = itemView.findViewById(R.id.option_tile);
        // Falls back to the whole item view when the layout has no option_tile child.
        option.bindThumbnailTile(tile != null ? tile : itemView);
        TextView label = itemView.findViewById(R.id.option_label);
        if (label != null) {
            label.setText(option.getTitle());
        }
        boolean applied = adapter.appliedOptions.contains(option);
        View check = itemView.findViewById(R.id.option_applied);
        if (check != null) {
            check.setVisibility(applied ? View.VISIBLE : View.GONE);
        }
        itemView.setActivated(adapter.selectedOptions.contains(option));
        // An applied option is described with the applied-state string, which wraps its title.
        itemView.setContentDescription(applied
                ? itemView.getContext().getString(R.string.picker_option_applied, option.getTitle())
                : option.getTitle());
        // Set on every bind, so a recycled view selects the option now at its position.
        itemView.setOnClickListener(v -> adapter.select(option));
    }

    public static class TileHolder extends RecyclerView.ViewHolder {
        public TileHolder(View itemView) {
            super(itemView);
        }
    }
}
