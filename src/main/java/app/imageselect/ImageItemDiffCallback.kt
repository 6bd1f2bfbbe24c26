/*
 * Tells the list adapter two items are the same image when paths match, and unchanged when every
 * field matches.
 */
package app.imageselect

import androidx.recyclerview.widget.DiffUtil

class ImageItemDiffCallback : DiffUtil.ItemCallback<ImageItem>() {

    override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean =
        oldItem.path == newItem.path

    override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean =
        oldItem == newItem
}
