/*
 * Lists DocumentFile icon packs in a RecyclerView, diffed by IconPackDiffCallback. Each row shows
 * the file name without its extension, and a click goes to a ClickHandler built with the holder's
 * owner and the file.
 */
package app.customize

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.plauncher.R

class IconPackAdapter(
    val owner: FileSelectHandler
) :
    ListAdapter<DocumentFile, RecyclerView.ViewHolder>(IconPackDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only IconPackNameViewHolder, so this cast holds.
        val viewHolder = holder as IconPackNameViewHolder
        val item = getItem(position)
        // "pack.zip" gives "pack", "a.b.zip" gives "a.b", and a name without a dot is kept whole.
        // A null name leaves the text null.
        viewHolder.nameView.text = item.name?.let { it.substringBeforeLast(".") }

        viewHolder.itemView.setOnClickListener(ClickHandler(1, viewHolder.owner, item))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_iconpack, parent, false)

        return IconPackNameViewHolder(this, view)
    }

}
