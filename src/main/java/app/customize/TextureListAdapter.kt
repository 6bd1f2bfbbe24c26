/*
 * Shows texture choices as image tiles. Each item's name is first looked up as a drawable resource
 * in the app package. If there is none, the adapter falls back to a file of that name under
 * icon_studio/texture in the app's external files directory. Resource images are tinted white,
 * while file images have the filter cleared, so a recycled tile does not keep the tint. A tap is
 * passed to a ClickHandler of kind 2 together with the item.
 */
package app.customize

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.plauncher.R
import java.io.File

class TextureListAdapter(
    val fragment: TextureSheetFragment,
    val onItemClick: (DecorationItem) -> Any?
) : ListAdapter<DecorationItem, RecyclerView.ViewHolder>(ItemDiffCallback2()) {

    /**
     * The root of the item layout must be an ImageView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PreviewViewHolder(
            LayoutInflater.from(fragment.context)
                .inflate(R.layout.lib_texture_config_bottom_item, parent, false) as ImageView
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PreviewViewHolder
        val item = getItem(position)
        // getIdentifier returns 0 when no drawable has this name, and that case selects the file
        // lookup below.
        val id = fragment.context!!.resources.getIdentifier(
            item.name,
            "drawable",
            fragment.requireContext()
                .packageName
        )

        holder.imageView.apply {
            if (id != 0) {
                setImageResource(id)
                setColorFilter(Color.WHITE)
            } else {
                clearColorFilter()
                val path = File(
                    fragment.requireContext().getExternalFilesDir(null)?.absolutePath + "/icon_studio/texture/" + item.name
                )
                // The bitmap is decoded only when the file exists; otherwise no new image is set
                // on the view.
                if (path.exists()) {
                    setImageBitmap(BitmapFactory.decodeFile(path.absolutePath))
                }
            }
            setOnClickListener(ClickHandler(2, this@TextureListAdapter, item))
        }
    }

    internal class PreviewViewHolder(val imageView: ImageView) :
        RecyclerView.ViewHolder(imageView)
}
