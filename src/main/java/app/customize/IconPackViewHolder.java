package app.customize;

import androidx.recyclerview.widget.RecyclerView;

import databinding.IconPackItemBinding;

public final class IconPackViewHolder extends RecyclerView.ViewHolder {
    public final IconPackItemBinding binding;

    public IconPackViewHolder(IconPackItemBinding binding) {
        // The item view is the binding's root view.
        super(binding.getRoot());
        this.binding = binding;
    }
}
