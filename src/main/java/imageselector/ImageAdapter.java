/*
 * Binds a grid of image thumbnails to RecyclerView cells, drawing a mask over each image found in
 * selectedImages. singleTap chooses which click listener a cell gets, and every cell's zoom button
 * gets its own listener. select, removeSelection and unselect change the selection list. The two
 * removal paths hide the mask only on cells currently attached to the RecyclerView, and other
 * cells pick up the right state when next bound.
 */
package imageselector;

import app.animation.ClickHandler;
import app.animation.ResultDispatcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.select.handlers.ImageSelectListener;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.welrovan.plauncher.R;

import imageoptions.ImageOptionsProvider;

import recent.apps.MaskClickListener;

import selection.SelectionListener;

import java.util.ArrayList;

/**
 * 图片列表Adapter
 */
public final class ImageAdapter extends RecyclerView.Adapter {

    public ImageSelectorActivity activity;
    public LayoutInflater inflater;
    public ArrayList images;
    public ArrayList selectedImages;
    public int selectionLimit;
    public boolean multiSelect;
    public boolean singleTap;
    public ArrayList pendingUris;
    public RecyclerView recyclerView;
    public ResultDispatcher resultDispatcher;
    public SelectionListener selectionListener;

    @Override
    public int getItemCount() {
        // A null image list counts as empty.
        return images == null ? 0 : images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageItemViewHolder viewHolder = (ImageItemViewHolder) holder;
        if (images != null && images.size() > 0) {
            Image image = (Image) images.get(position);
            if (image.uri != null) {
                // Thumbnails load from the uri when present and otherwise from the path, always at
                // 250 by 250 pixels.
                com.bumptech.glide.Glide.with(activity).load(image.uri)
                        .apply(ImageOptionsProvider.thumbnailOptions)
                        .skipMemoryCache(false)
                        .override(250, 250)
                        .into(viewHolder.image);
            } else {
                com.bumptech.glide.Glide.with(activity).load(image.path)
                        .apply(ImageOptionsProvider.thumbnailOptions)
                        .skipMemoryCache(false)
                        .override(250, 250)
                        .into(viewHolder.image);
            }
            // The mask follows membership in selectedImages, so selectedImages must not be null
            // when cells are bound.
            updateHolder(viewHolder, selectedImages.contains(image));
            if (singleTap) {
                viewHolder.itemView.setOnClickListener(new ImageSelectListener(this, image, viewHolder,1));
            } else {
                viewHolder.itemView.setOnClickListener(new ClickHandler(ImageAdapter.this,2,image,viewHolder));
            }
            // A new zoom listener is built for each bind, so a recycled cell always refers to its
            // current image.
            MaskClickListener onClickListener = new MaskClickListener(4,ImageAdapter.this, image);
            viewHolder.zoomOut.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_images_item, parent, false);
        return new ImageItemViewHolder(view);
    }


    /**
     * Shows the mask for a selected image and removes it from layout otherwise.
     */
    public static void updateHolder(ImageItemViewHolder viewHolder, boolean visible) {
        if (visible) {
            viewHolder.maskView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.maskView.setVisibility(View.GONE);
        }
    }

    public final void select(Image image) {
        selectedImages.add(image);
        if (selectionListener != null) {
            // The count passed is the size after adding, so the first selection reports 1.
            selectionListener.onSelectionChanged(image, true, selectedImages.size());
        }
    }

    /**
     * Removes the image and notifies the listener with the new size, then hides the mask on the
     * visible cell bound to that image's position; indexOf gives -1 for an image not in the list,
     * and then no cell is touched.
     */
    public static void removeSelection(ImageAdapter adapter, Image image) {
        adapter.selectedImages.remove(image);
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionChanged(image, false, adapter.selectedImages.size());
        }
        int idx = adapter.images.indexOf(image);
        if (idx >= 0 && adapter.recyclerView != null) {
            // visible view range
            for (int i = 0; i < adapter.recyclerView.getChildCount(); i++) {
                // Children are matched by adapter position, because child indexes count only
                // attached views and do not match list positions.
                if (adapter.recyclerView.getChildAdapterPosition(adapter.recyclerView.getChildAt(i)) != idx) {
                    continue;
                }
                RecyclerView.ViewHolder holder = adapter.recyclerView.getChildViewHolder(adapter.recyclerView.getChildAt(i));
                if (holder instanceof ImageItemViewHolder) {
                    ImageItemViewHolder gridItemViewHolder = (ImageItemViewHolder) holder;
                    updateHolder(gridItemViewHolder, false);
                }
            }
        }
    }


    /**
     * Removes the image and its uri from pendingUris without notifying selectionListener.
     * ArrayList.remove drops only the first match, so an image listed twice stays selected and
     * keeps its mask.
     */
    public void unselect(Image image) {
        selectedImages.remove(image);
        pendingUris.remove(image.uri);

        int idx = images.indexOf(image);
        if (idx >= 0 && !selectedImages.contains(image) && recyclerView != null) {
            // visible view range
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                if (recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i)) != idx) {
                    continue;
                }
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                if (holder instanceof ImageItemViewHolder) {
                    ImageItemViewHolder gridItemViewHolder = (ImageItemViewHolder) holder;
                    updateHolder(gridItemViewHolder, false);
                }
            }
        }
    }
}
