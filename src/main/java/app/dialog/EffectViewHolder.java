/*
 * Caches one effect row's icon, selection tick, label and clickable container, which
 * EffectListAdapter assigns after inflating the row.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EffectViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public ImageView selectIcon;
    public TextView label;
    public View container;

    public EffectViewHolder(View view) {
        super(view);
    }
}
