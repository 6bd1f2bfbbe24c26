/*
 * Handles a tap on a decoration row by index, either selecting an existing decoration or creating
 * a new one, then rebuilds the sheet's controls for it.
 */
package app.customize

import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.bean.Decoration

class DecorationSelectCallback(
    val recyclerView: RecyclerView,
    val fragment: DecorationConfigSheet,
    val decorations: ArrayList<Decoration>
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val index = p1 as Int
        // An index equal to the list size refers to the slot after the last item, e.g. with 3
        // decorations, index 3 creates a fourth while index 1 selects an existing one.
        if (index == decorations.size) {
            val decoration = Decoration()
            fragment.decoration = decoration
            fragment.decorations.add(fragment.decoration)
            val decorationAdapter = recyclerView.adapter as DecorationListAdapter
            val mutableList = decorationAdapter.decorations
            mutableList.clear()
            mutableList.addAll(decorations)
            decorationAdapter.notifyDataSetChanged()
        } else {
            fragment.decoration = decorations[index]
        }
        // Runs for both branches so the controls always show the current decoration.
        fragment.setupControls()
        return Unit
    }
}
