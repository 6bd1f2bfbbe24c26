package app.customize

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<OptionItem>() {
    /**
     * Entries with the same name are the same item; any other difference counts as changed
     * content.
     */
    override fun areItemsTheSame(oldItem: OptionItem, newItem: OptionItem): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: OptionItem, newItem: OptionItem): Boolean {
        return oldItem == newItem
    }
}
