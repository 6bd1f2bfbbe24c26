/*
 * Shows image files as grid thumbnails and reports taps. ListAdapter diffs each submitted list
 * with the given callback. Binding decodes the file at reduced size and sets a click that hands
 * its ImageItem to onItemClick, which is read at click time, so it can be set after binding.
 */
package app.imageselect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import android.graphics.BitmapFactory
import com.welrovan.plauncher.R

class ImageAdapter(diffCallback: DiffUtil.ItemCallback<ImageItem>) :
    ListAdapter<ImageItem, ImageViewHolder>(diffCallback) {

    /** Told the image the user tapped. */
    var onItemClick: ((ImageItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lib_image_select_item, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        getItem(position).apply {
            // A thumbnail: decoded at 1/8 of its size, enough for a grid cell.
            holder.imageView.setImageBitmap(BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = 8 }))
            // Inside apply, this is the bound ImageItem; a null onItemClick makes taps do nothing.
            holder.imageView.setOnClickListener { onItemClick?.invoke(this) }
        }

    }
}
