/*
 * Handles single-argument callbacks for the customize sheets, with kind choosing the branch and
 * target cast to the type that branch needs. Each branch either updates a sheet's state and
 * notifies the activity, or turns the argument into a string.
 */
package app.customize

import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.Decoration

class CallbackAction(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<DecorationItem>?
                list.toString()
                val fragment = target as DecorationConfigSheet
                // The new items are appended after the sheet's own decorationItems; a null list
                // throws at the non-null assertion.
                fragment.decorationAdapter.submitList(fragment.decorationItems + list!!)
                return Unit
            }
            1 -> {
                val item = p1 as DecorationItem
                val fragment = target as TextureSheetFragment
                fragment.texture.type = item.name
                MainActivity.notifyConfigChanged(fragment.requireContext())
                return Unit
            }
            else -> {
                // Returns the marker text only when the argument is the target itself; a null
                // argument gives "null".
                return if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()
            }
        }
    }
}
