/*
 * Holds the views of a wallpaper tile: preview image, like count text, like container and prime
 * icon. They are found by id once, so that LikeClickListener can update them directly.
 */
package app.livewallpaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

public final class WallpaperItemViewHolder extends RecyclerView.ViewHolder {

    public WallpaperItemViewHolder(View itemView) {
        super(itemView);
        imagePreview = itemView.findViewById(R.id.image_preview);
        likesNumber = itemView.findViewById(R.id.likes_number);
        // LikeClickListener sets its selected state to match the liked state.
        likeContainer = itemView.findViewById(R.id.like_container);
        primeIcon = itemView.findViewById(R.id.prime_icon);
    }

    public final ImageView imagePreview;
    public final TextView likesNumber;
    public final View likeContainer;
    public final View primeIcon;
}
