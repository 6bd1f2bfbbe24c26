/*
 * Holds a tile's preview image and sets its height to the shorter screen side divided by 4.5, so
 * tiles have the same height in portrait and landscape.
 */
package app.livewallpaper;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

public final class TopLikeImageViewHolder extends RecyclerView.ViewHolder {

    public TopLikeImageViewHolder(View itemView) {
        super(itemView);
        imagePreview = itemView.findViewById(R.id.image_preview);
        ViewGroup.LayoutParams lp = imagePreview.getLayoutParams();
        DisplayMetrics dm = itemView.getResources().getDisplayMetrics();
        int size = Math.min(dm.widthPixels, dm.heightPixels);
        // Example: a 1080 by 2340 screen gives a shorter side of 1080 and a height of 240 px. The
        // params are changed in place before the view is first laid out.
        lp.height = (int) (size / 4.5f);
    }

    public final ImageView imagePreview;
}
