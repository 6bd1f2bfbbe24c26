/*
 * Holds an icon edit row through its generated binding, whose root view becomes the holder's item
 * view.
 */
package app.customize;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.databinding.IconEditItemBinding;

public final class IconPackViewHolder extends RecyclerView.ViewHolder {
    public final IconEditItemBinding binding;

    public IconPackViewHolder(IconEditItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
