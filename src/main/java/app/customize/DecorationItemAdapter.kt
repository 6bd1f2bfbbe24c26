/*
 * Binds each item to an ImageView row: a nonzero resId is shown from resources, else the image is
 * decoded from its saved file. Taps go to onItemClick.
 */
package app.customize

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.plauncher.R
import java.io.File

/**
 * The decoration sheet's image list: the built-in decorations (resId) and the images saved under
 * icon_studio/decoration (resId 0). A tap gives the item to onItemClick; deleteListener removes a
 * saved image.
 */
class DecorationItemAdapter(
    val sheet: DecorationConfigSheet,
    val onItemClick: (DecorationItem) -> Unit,
) : ListAdapter<DecorationItem, RecyclerView.ViewHolder>(ItemDiffCallback2()) {

    /**
     * Only the file is removed and built-in items are ignored; the adapter's list is untouched, so
     * the row stays until a new list is submitted.
     */
    @JvmField
    val deleteListener: (DecorationItem) -> Unit = { item ->
        if (item.resId == 0) {
            // A null external files folder yields a path starting "null/", and delete's false
            // result is ignored.
            File("${sheet.requireContext().getExternalFilesDir(null)?.absolutePath}/icon_studio/decoration/${item.name}").delete()
        }
    }

    /**
     * The item layout's root must be an ImageView, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PreviewViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.lib_texture_config_bottom_item, parent, false) as ImageView
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val imageView = holder.itemView as ImageView
        if (item.resId != 0) {
            imageView.setImageResource(item.resId)
        } else {
            // A missing file sets a null bitmap, so a recycled row never keeps another item's
            // image; decoding runs on the main thread.
            val file = File("${imageView.context.getExternalFilesDir(null)?.absolutePath}/icon_studio/decoration/${item.name}")
            imageView.setImageBitmap(if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null)
        }
        // The click lambda captures the item bound here, so a rebound row reports its new item.
        imageView.setOnClickListener { onItemClick(item) }
    }
}
