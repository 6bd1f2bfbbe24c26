/*
 * Holds a preview row whose entire item view is one ImageView.
 */
package app.customize;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public PreviewViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
