/*
 * Row holder whose PathView field is left null by the constructor, so it has to be assigned before
 * use.
 */
package app.customize;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.views.PathView;

public final class PathViewHolder extends RecyclerView.ViewHolder {
    public PathView pathView;

    public PathViewHolder(View view) {
        super(view);
    }
}
