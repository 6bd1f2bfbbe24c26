/*
 * Wraps a decoration list row so adapters reach its child views through the generated binding,
 * whose root becomes the item view.
 */
package app.customize;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.databinding.DecorationDisplayItemBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final DecorationDisplayItemBinding binding;

    public BindingViewHolder(DecorationDisplayItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
