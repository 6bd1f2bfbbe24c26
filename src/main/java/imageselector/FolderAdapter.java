/*
 * Binds a list of image folders to RecyclerView rows. Each row shows the folder name, a picture
 * count and a cover taken from the folder's first image. A check icon marks the row at
 * selectedIndex. The activity, inflater, folder list and selection index are public fields set
 * from outside, and a click listener built on each bind carries the adapter, holder and folder.
 */
package imageselector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CallbackAdapter;
import app.select.adapters.SelectAppClickListener;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.welrovan.plauncher.R;

import imageoptions.ImageOptionsProvider;

import imagefolder.FolderItem;

import java.io.File;
import java.util.ArrayList;

/**
 * 文件夹列表Adapter
 */
public final class FolderAdapter extends RecyclerView.Adapter {

    public ImageSelectorActivity activity;
    public LayoutInflater inflater;
    public ArrayList folders;
    public int selectedIndex = 0;
    public CallbackAdapter callbackAdapter;

    @Override
    public int getItemCount() {
        // A null folder list counts as empty instead of failing.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        FolderItem folderItem = (FolderItem) folders.get(position);
        ArrayList images = folderItem.images;
        folderViewHolder.name.setText(folderItem.name);
        // Only the row at selectedIndex shows the check icon; a change to selectedIndex appears
        // only when rows are bound again.
        int visibility = selectedIndex == position ? View.VISIBLE : View.GONE;
        folderViewHolder.selectIcon.setVisibility(visibility);

        if (images != null && !images.isEmpty()) {
            if (images.size() == 1) {
                // The singular string is used for exactly one image; for example, three images
                // give "3 " followed by the plural string.
                folderViewHolder.size.setText(images.size() + " " + activity.getResources().getString(R.string.single_picture));
            } else {
                folderViewHolder.size.setText(images.size() + " " + activity.getResources().getString(R.string.more_picture));
            }
            // The first image is the cover, loaded from its uri when present and otherwise from
            // its file path.
            if (((Image) images.get(0)).uri != null) {
                com.bumptech.glide.Glide.with(activity).load(((Image) images.get(0)).uri)
                        .skipMemoryCache(false).apply(ImageOptionsProvider.folderCoverOptions)
                        .into(folderViewHolder.image);
            } else {
                com.bumptech.glide.Glide.with(activity).load(new File(((Image) images.get(0)).path))
                        .skipMemoryCache(false).apply(ImageOptionsProvider.folderCoverOptions)
                        .into(folderViewHolder.image);
            }

        } else {
            folderViewHolder.size.setText(activity.getResources().getString(R.string.none_picture));
            // Holders are recycled, so the pending load is cleared and the bitmap reset; otherwise
            // an empty folder could keep a previous folder's cover.
            com.bumptech.glide.Glide.with(activity).clear(folderViewHolder.image);
            folderViewHolder.image.setImageBitmap(null);
        }
        folderViewHolder.itemView.setOnClickListener(new SelectAppClickListener(this, folderViewHolder, folderItem,1));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_folder, parent, false);
        return new FolderViewHolder(view);
    }


}
