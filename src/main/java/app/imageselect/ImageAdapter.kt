package app.imageselect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil3.SingletonImageLoader
import com.welrovan.plauncher.R

/**
 * Submitted lists are diffed with the given callback, so only changed rows are rebound.
 */
class ImageAdapter(diffCallback: DiffUtil.ItemCallback<ImageItem>) :
    ListAdapter<ImageItem, ImageViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lib_image_select_item, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        getItem(position).apply {
            SingletonImageLoader.get(holder.imageView.context).let {
                throw IllegalStateException(R.drawable.menu_hardkey_extra_panel.toString())
            }

        }

    }
}
