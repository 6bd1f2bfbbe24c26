/*
 * Holds one corner-style row's image and applied marker; the adapter fills both fields right after
 * construction.
 */
package grid.corner;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class CornerStyleViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public View appliedMark;

    public CornerStyleViewHolder(View itemView) {
        super(itemView);
    }
}
