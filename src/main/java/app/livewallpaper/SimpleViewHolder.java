/*
 * Wraps an inflated row view without looking up any children, for rows that need no bound data.
 */
package app.livewallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
