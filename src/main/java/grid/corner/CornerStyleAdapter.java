/*
 * RecyclerView adapter for a grid of corner-style images, each item being an image resource id
 * from styles. Binding shows the applied mark on the item whose id equals appliedStyle and records
 * that row in selectedPosition. Each bound row gets a CornerStyleClickListener that changes
 * appliedStyle, refreshes the old row and reports the choice through listener. activity must be
 * set before views are created, and listener before any click.
 */
package grid.corner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import app.roundcorner.settings.OverlayWindowHelper;

import rounded.corners.roundcorner.CornerStyleActivity;

public final class CornerStyleAdapter extends RecyclerView.Adapter {

    public CornerStyleActivity activity;

    /**
     * Drawable resource ids, one per row; the adapter position indexes this array, and null yields
     * an empty list.
     */
    public int[] styles;

    public int appliedStyle;

    public int selectedPosition;

    public OverlayWindowHelper listener;

    public GridLayoutManager layoutManager;

    @Override
    public int getItemCount() {
        return styles != null ? styles.length : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CornerStyleViewHolder vh = (CornerStyleViewHolder) holder;
        int style = styles[position];
        vh.image.setImageResource(style);
        if (style == appliedStyle) {
            // Remembered so a later click can rebind this row and hide its mark.
            selectedPosition = position;
            vh.appliedMark.setVisibility(View.VISIBLE);
        } else {
            vh.appliedMark.setVisibility(View.GONE);
        }
        // The listener receives the style id in its position slot and this adapter position in its
        // oldPosition slot.
        vh.itemView.setOnClickListener(new CornerStyleClickListener(this, style, vh, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_corner_style, parent, false);
        CornerStyleViewHolder vh = new CornerStyleViewHolder(itemView);
        vh.image = itemView.findViewById(R.id.iv_corner_style);
        vh.appliedMark = itemView.findViewById(R.id.view_style_applied);
        return vh;
    }
}
