/*
 * Lets the decoration list be reordered by dragging in any direction, with swiping disabled, while
 * the last row stays pinned: it cannot be dragged, dropped onto or moved past. Each accepted move
 * swaps the same two indices in the adapter's decorations and in items, which keeps the two lists
 * aligned, and then reports a config change.
 */
package app.customize

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.galnerel.edit.studio.MainActivity
import java.util.ArrayList
import java.util.Collections

class ItemMoveCallback(
    val adapter: DecorationListAdapter, val items: ArrayList<*>,
    val fragment: DecorationConfigSheet) :
    ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        // noop
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder,
    ): Boolean {

        val fromPosition = viewHolder.adapterPosition
        // With five rows the last index is 4, so a move from or to index 4 returns false before
        // any swap.
        val toPosition = target.adapterPosition

        // the last item stays in place
        if (fromPosition == adapter.itemCount - 1 || toPosition == adapter.itemCount - 1) return false
        Collections.swap(adapter.decorations, fromPosition, toPosition)

        Collections.swap(items, fromPosition, toPosition)

        adapter.notifyItemMoved(fromPosition, toPosition)

        // requireContext throws if the sheet is no longer attached.
        MainActivity.notifyConfigChanged(fragment.requireContext())

        return true
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView, viewHolder: ViewHolder,
    ): Int {
        return if (viewHolder.bindingAdapterPosition == adapter.itemCount - 1) {
            makeMovementFlags(0, 0)
        } else {
            super.getMovementFlags(recyclerView, viewHolder)
        }
    }

    override fun canDropOver(
        recyclerView: RecyclerView, current: ViewHolder, target: ViewHolder,
    ): Boolean {
        return target.adapterPosition != adapter.itemCount - 1
    }

}
