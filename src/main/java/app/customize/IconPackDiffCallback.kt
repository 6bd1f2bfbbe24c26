/*
 * Items match when the DocumentFile objects are equal. Their content counts as unchanged when the
 * names match, so a new name redraws the row.
 */
package app.customize

import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.DiffUtil

class IconPackDiffCallback : DiffUtil.ItemCallback<DocumentFile>() {
    override fun areItemsTheSame(oldItem: DocumentFile, newItem: DocumentFile): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: DocumentFile, newItem: DocumentFile): Boolean {
        return oldItem.name == newItem.name
    }
}
