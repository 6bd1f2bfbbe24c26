package app.customize

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback2 : DiffUtil.ItemCallback<OptionItem>() {
    /**
     * Items are matched by name, so names need to be unique within one list.
     */
    override fun areItemsTheSame(oldItem: OptionItem, newItem: OptionItem): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: OptionItem, newItem: OptionItem): Boolean {
        // Any difference found by equals causes a rebind.
        return oldItem == newItem
    }
}
