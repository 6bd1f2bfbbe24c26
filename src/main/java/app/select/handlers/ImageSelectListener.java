package app.select.handlers;

import android.view.View;

import com.gallery.imageselector.entry.Image;

import imageselector.ImageAdapter;
import imageselector.ImageItemViewHolder;

/** A tap on an image of a single-tap selector: that image alone is chosen and returned at once. */
public final class ImageSelectListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final Image image;
    public final ImageItemViewHolder holder;
    public final int kind;

    public ImageSelectListener(ImageAdapter adapter, Image image, ImageItemViewHolder holder, int kind) {
        this.adapter = adapter;
        this.image = image;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedImages.clear();
        adapter.select(image);
        ImageAdapter.updateHolder(holder, true);
        adapter.activity.confirmSelection();
    }
}
