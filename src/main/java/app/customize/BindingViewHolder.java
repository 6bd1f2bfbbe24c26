package app.customize;

import androidx.recyclerview.widget.RecyclerView;

import databinding.DecorationItemBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final DecorationItemBinding binding;

    public BindingViewHolder(DecorationItemBinding binding) {
        // The item view is the binding's root view.
        super(binding.getRoot());
        this.binding = binding;
    }
}
