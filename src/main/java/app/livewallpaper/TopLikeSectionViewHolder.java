/*
 * Holds the views of a section row: a nested TopLikeRecyclerView for the tiles and a view-all
 * control, both found by id when the holder is created.
 */
package app.livewallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;
import com.liveeffectlib.wallpaper.TopLikeRecyclerView;

/**
 * A RecyclerView view holder which used to show top like list.
 */

public final class TopLikeSectionViewHolder extends RecyclerView.ViewHolder {

    public TopLikeSectionViewHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recyclerview);
        viewAll = itemView.findViewById(R.id.view_all);
    }

    public final TopLikeRecyclerView recyclerView;
    public final View viewAll;
}
