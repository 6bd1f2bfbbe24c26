package app.customize

import androidx.recyclerview.widget.DiffUtil

/**
 * Items count as the same when their names match; contents are compared by equals, so any changed
 * field counts as a change.
 */
class ItemDiffCallback2 : DiffUtil.ItemCallback<DecorationItem>() {
    override fun areItemsTheSame(oldItem: DecorationItem, newItem: DecorationItem): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: DecorationItem, newItem: DecorationItem): Boolean {
        return oldItem == newItem
    }
}
