/*
 * Holds a grid row's view and keeps its imageView lookup, so binding does not search for it again.
 */
package app.imageselect

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.plauncher.R

class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.imageView)
}
