/*
 * Holds the prime icon view of a wallpaper tile, found by id once when the holder is created.
 */
package app.livewallpaper;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

public final class MineWallpaperViewHolder extends RecyclerView.ViewHolder {

    public MineWallpaperViewHolder(View itemView) {
        super(itemView);
        ImageView imagePreview = itemView.findViewById(R.id.image_preview);
        ImageView mask = itemView.findViewById(R.id.mask);
        // findViewById returns null if the layout has no prime_icon view.
        primeIcon = itemView.findViewById(R.id.prime_icon);
    }

    public final View primeIcon;
}
