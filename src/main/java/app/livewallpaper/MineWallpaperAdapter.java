/*
 * Adapter over the list held in dataSource.target, with one click listener shared by all rows.
 * Each bound row stores its position as a tag, which onClick reads back to find the item.
 * onCreateViewHolder inflates one of four layouts by view type: type 2 gets a
 * MineWallpaperViewHolder, and types 8, 1 and 4 get a SimpleViewHolder.
 */
package app.livewallpaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;
import com.p.launcher.locker.LockerUtils;

import java.util.ArrayList;

import app.presets.PresetTask;

public final class MineWallpaperAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Must be set before the adapter is used, because every method dereferences it and casts
     * target to ArrayList.
     */
    public PresetTask dataSource;

    @Override
    public int getItemCount() {
        return ((ArrayList) dataSource.target).size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item check does not return normally
        LockerUtils.checkItem(((ArrayList) dataSource.target).get(position));
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag carries the position to the shared onClick below.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        if (holder instanceof MineWallpaperViewHolder) {
            MineWallpaperViewHolder viewHolder = (MineWallpaperViewHolder) holder;
            Object item = ((ArrayList) dataSource.target).get(position);
            LockerUtils.checkItem(item);
            throw null;
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if(tag instanceof Integer) {
            // The position set as a tag in onBindViewHolder.
            int position = (int) tag;
            Object item = ((ArrayList) dataSource.target).get(position);
            LockerUtils.checkItem(item);
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Any type other than 2, 8, 1 or 4 returns null.
        switch (viewType) {
            case 2: {
                // Inflating with a null parent ignores the layout_ attributes on the layout's root
                // view.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_wallpaper_item, null);
                viewHolder = new MineWallpaperViewHolder(view);
                break;
            }

            case 8: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_pic_motion_item, null);
                viewHolder = new SimpleViewHolder(view);
                break;
            }

            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_diy_item, null);
                viewHolder = new SimpleViewHolder(view);
                break;
            }

            case 4: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_video_item, null);
                viewHolder = new SimpleViewHolder(view);
                break;
            }

        }
        return viewHolder;
    }
}
