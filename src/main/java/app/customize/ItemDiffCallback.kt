/*
 * Matches decoration items by name for identity, and by full equality to decide whether a matched
 * row needs rebinding.
 */
package app.customize

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<DecorationItem>() {
    override fun areItemsTheSame(oldItem: DecorationItem, newItem: DecorationItem): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: DecorationItem, newItem: DecorationItem): Boolean {
        return oldItem == newItem
    }
}
