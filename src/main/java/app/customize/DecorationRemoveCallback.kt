/*
 * Removes a decoration by list position and refreshes the list adapter and the shared config.
 */
package app.customize

import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.Decoration

class DecorationRemoveCallback(
    val recyclerView: RecyclerView,
    val fragment: DecorationConfigSheet,
    val decorations: ArrayList<Decoration>
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // The argument must be an Int index; one outside the list's range makes removeAt throw.
        val index = p1 as Int
        decorations.removeAt(index)
        val decorationAdapter = recyclerView.adapter as DecorationListAdapter
        val mutableList = decorationAdapter.decorations
        // The adapter's own list is refilled from the updated decorations so both stay in the same
        // order.
        mutableList.clear()
        mutableList.addAll(decorations)
        // A full rebind is used because the removed position shifts every later row.
        decorationAdapter.notifyDataSetChanged()
        MainActivity.notifyConfigChanged(fragment.requireContext())
        return Unit
    }
}
