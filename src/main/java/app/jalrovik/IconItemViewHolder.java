/*
 * RecyclerView holder that uses an ItemIconConfigBinding's root as its item view and keeps that
 * binding and the IconConfigAdapter passed in.
 */
package app.jalrovik;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.databinding.ItemIconConfigBinding;

public final class IconItemViewHolder
        extends RecyclerView.ViewHolder {

    public final IconConfigAdapter itemHolder;
    public final ItemIconConfigBinding binding;

    public IconItemViewHolder(IconConfigAdapter itemHolder, ItemIconConfigBinding binding) {
        super(binding.getRoot());
        this.itemHolder = itemHolder;
        this.binding = binding;
    }

}
