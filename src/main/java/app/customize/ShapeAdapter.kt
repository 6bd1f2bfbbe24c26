/*
 * Binds the shapes held by ShapePickerFragment into square PathView cells. It reads the fragment's
 * list on every count and bind, so it reflects whatever the fragment has loaded. Each cell gets a
 * ShapeClickListener with its position and the fragment, which is how a pick reaches the fragment.
 */
package app.customize

import android.content.res.Resources
import android.graphics.Path
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.views.PathView
import com.welrovan.plauncher.R

class ShapeAdapter(private val fragment: ShapePickerFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = fragment.shapes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pathViewHolder = holder as PathViewHolder
        val shapeItem = fragment.shapes[position]
        val path: Path = shapeItem.shape.path
        val pathView = pathViewHolder.pathView
        // Setting the new path, clearing drawCache and invalidating together make a recycled view
        // draw this position's shape.
        pathView.path = path
        pathView.drawCache = null
        pathView.invalidate()
        pathViewHolder.pathView.setOnClickListener(
            ShapeClickListener(
                position,
                0,
                fragment
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(fragment.context)
        val itemView = inflater.inflate(R.layout.lib_shape_edit_item, parent, false)
        val pathView = itemView as PathView
        val layoutParams: ViewGroup.LayoutParams = pathView.layoutParams
        // relativeSize 100 gives a factor of 1.0, so width and height are the full display size
        // from system metrics, not the parent's size.
        val relativeSize = 100
        val width: Int =
            (Resources.getSystem().displayMetrics.widthPixels * (0.01f * relativeSize)).toInt()
        val height: Int =
            (Resources.getSystem().displayMetrics.heightPixels * (0.01f * relativeSize)).toInt()
        // Item side is a quarter of the smaller screen dimension
        layoutParams.width = (if (width > height) height else width) / 4
        // Height copies the width, which makes cells square: a 1080 by 2340 display gives 1080 / 4
        // = 270 pixels per side.
        pathView.layoutParams.height = pathView.layoutParams.width
        val result = PathViewHolder(pathView)
        result.pathView = pathView
        return result
    }
}
