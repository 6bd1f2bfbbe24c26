/*
 * Fills each cell of the clock style grid with one ClockFreeStyleBean. It sizes the cell from the
 * RecyclerView's measured width and picks a preview image. It marks the item whose name equals the
 * dialog's composeWidgetView current style name, and passes clicks to a ClockClickListener. The
 * items list is the same ArrayList that the dialog gives to its span lookup and its result
 * callback, so the adapter shows whatever those have put into it.
 */
package app.clock.widget

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import com.welrovan.plauncher.R
import com.lib.request.Request
import com.p.launcher.databinding.WidgetThemesItemLayoutBinding

class ThemeItemAdapter(
    val dialog: WidgetRequestDialog,
    val items: ArrayList<ClockFreeStyleBean>,
    val recyclerView: RecyclerView,
    val progressView: View
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the position of the last bound item that matched the current style. It changes only
     * during binding, so it stays 0 until that item has been bound at least once.
     */
    var currentPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(dialog.context)
        // The view is inflated with no parent, so its root gets no layout params here;
        // onBindViewHolder sets them on every bind.
        val itemBinding = DataBindingUtil.inflate<WidgetThemesItemLayoutBinding>(
            inflate,
            R.layout.widget_themes_item_layout,
            null,
            false,
            DataBindingUtil.getDefaultComponent()
        )
        val viewHolder = ItemViewHolder(itemBinding.root)
        viewHolder.item = itemBinding
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val itemInfo = items[position]
        val gridLayoutWidth = recyclerView.measuredWidth
        // This is the grid width minus two 120dp squares, split in three. At density 2 and a width
        // of 1080px, 120dp is 240px, so cellWidth is (1080 - 480) / 3 = 200.
        val cellWidth =
            (gridLayoutWidth - (120 * Resources.getSystem().displayMetrics.density).toInt() * 2) / 3
        // 跨4列的选项宽为高的2倍
        val params: RecyclerView.LayoutParams = if (itemInfo.span_x == 4) {
            // With the numbers above, a span_x 4 item gets 1080 - 400 = 680 by 340 px, while every
            // other item is a 240px square.
            RecyclerView.LayoutParams(
                (gridLayoutWidth - cellWidth * 2),
                (gridLayoutWidth - cellWidth * 2) / 2
            )
        } else {
            RecyclerView.LayoutParams(
                (120 * Resources.getSystem().displayMetrics.density).toInt(),
                (120 * Resources.getSystem().displayMetrics.density).toInt()
            )
        }

        val clockItem = viewHolder.item
        clockItem.root.layoutParams = params
        val previewImage = clockItem.iv

        // A non-zero bundled resource id wins. Otherwise an item with an empty name gets the empty
        // 2x2 drawable, and any other item is loaded through Request.setPreview from its preview
        // name and URL.
        if (itemInfo.previewId != 0) {
            previewImage.setImageResource(itemInfo.previewId)
        } else {
            if (itemInfo.name.isEmpty()) {
                previewImage.setImageResource(R.drawable.widget_empty_2x2)
            } else {
                Request.setPreview(
                    dialog.requireContext(),
                    previewImage,
                    itemInfo.preview_name,
                    itemInfo.preivewUrl
                )
            }

        }

        val statusBar = clockItem.ivSelected
        // Both branches set the visibility because a recycled holder may still show the mark from
        // the item it held before.
        if (itemInfo.name == dialog.composeWidgetView.currentStyleName) {
            currentPosition = position
            statusBar.visibility = View.VISIBLE
        } else {
            statusBar.visibility = View.GONE
        }
        // The listener keeps the position from this bind along with the adapter, the list view and
        // the progress view.
        previewImage.setOnClickListener(
            ClockClickListener(
                itemInfo, dialog, recyclerView, this, position, progressView
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
