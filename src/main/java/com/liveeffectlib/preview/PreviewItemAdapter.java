/*
 * Backs a horizontal RecyclerView strip with a list of LiveEffectItem that the adapter owns.
 * setItems rebuilds that list from a caller's list and refreshes the whole strip.
 * onCreateViewHolder inflates one row per holder, and onBindViewHolder fills the row's icon and
 * title from the item at that position.
 */
package com.liveeffectlib.preview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.LiveEffectItem;
import com.welrovan.plauncher.R;

import java.util.ArrayList;

/** The strip of effects a previewed wallpaper has: each item's icon and title. */
public final class PreviewItemAdapter extends RecyclerView.Adapter<PreviewItemAdapter.Holder> {

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.live_preview_item_icon);
            title = view.findViewById(R.id.live_preview_item_title);
        }
    }

    public final ArrayList<LiveEffectItem> items = new ArrayList<>();

    /** Shows the items (null: none). */
    public void setItems(ArrayList items) {
        // Clearing first means a null argument leaves the strip empty instead of keeping the old
        // items.
        this.items.clear();
        if (items != null) {
            for (Object item : items) {
                // Entries that are not LiveEffectItem are dropped. For example, three entries with
                // one other object give two rows.
                if (item instanceof LiveEffectItem) {
                    this.items.add((LiveEffectItem) item);
                }
            }
        }
        // The whole data set is reported as changed because the list is rebuilt, not edited in
        // place.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_preview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LiveEffectItem item = items.get(position);
        // An iconRes of 0 means no icon. The drawable is cleared so a recycled holder does not
        // keep the previous row's icon.
        if (item.iconRes != 0) {
            holder.icon.setImageResource(item.iconRes);
        } else {
            holder.icon.setImageDrawable(null);
        }
        // A titleRes of -1 means the item's name is shown instead of a string resource.
        if (item.titleRes != -1) {
            holder.title.setText(item.titleRes);
        } else {
            holder.title.setText(item.getName());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
