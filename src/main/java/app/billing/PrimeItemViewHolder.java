/*
 * A RecyclerView row holder that keeps the generated item binding and uses its root as the item
 * view.
 */
package app.billing;

import androidx.recyclerview.widget.RecyclerView;

import com.p.launcher.databinding.ActivityPrimeS20ItemBinding;

public final class PrimeItemViewHolder extends RecyclerView.ViewHolder {

    public final ActivityPrimeS20ItemBinding binding;

    public PrimeItemViewHolder(ActivityPrimeS20ItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
