/*
 * Toggles the like state of one wallpaper row when it is tapped. The new state is passed to
 * Preconditions, PreviewActivity and AnalyticsHelper, and the row's views are updated directly
 * before the adapter rebinds the row.
 */
package app.livewallpaper;

import android.view.View;

import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;

import helper.AnalyticsHelper;

import util.Preconditions;

public final class LikeClickListener implements View.OnClickListener {

    public final WallpaperAdapter adapter;
    public final WallpaperItemViewHolder holder;
    public final WallpaperItem item;
    public final int position;

    public LikeClickListener(WallpaperAdapter adapter, WallpaperItemViewHolder holder, WallpaperItem item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The current state is read first, and every later step uses its inverse as the new state.
        boolean liked = Preconditions.isLiked(adapter.activity, item.id);
        Preconditions.setLiked(adapter.activity, item.id, !liked);
        holder.likeContainer.setSelected(!liked);
        // The shown count is item.likeCount plus one when the row becomes liked, otherwise
        // item.likeCount unchanged. For example, a count of 12 shows 13 after liking and 12 after
        // unliking; item.likeCount itself is never changed here.
        String likeText = !liked ? (item.likeCount + 1) + "" : item.likeCount + "";
        holder.likesNumber.setText(likeText);
        Preconditions.setLikeCount(adapter.activity, item.id, item.likeCount);
        PreviewActivity.updateLike(adapter.activity, item, !liked);
        // Rebinds the row at the position captured when this listener was created.
        adapter.notifyItemChanged(position);
        if (!liked) {
            // Only a new like refreshes item.likeState, before the item is added to the liked
            // list.
            item.likeState = AnalyticsHelper.getLikeState(adapter.activity, item.id);
            AnalyticsHelper.addLiked(adapter.activity, item);
        } else {
            AnalyticsHelper.removeLiked(adapter.activity, item);
        }
    }
}
