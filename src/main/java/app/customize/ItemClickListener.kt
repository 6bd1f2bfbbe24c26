package app.customize

import android.view.View

/**
 * position indexes items. Clicks do nothing while parentEditFragment is null.
 */
class ItemClickListener(private val fragment: IconEditFragment, private val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val editListener = fragment.parentEditFragment
        if (editListener != null) {
            (editListener as EntryCallback).onEntrySelected(fragment.items[position])
        }
    }
}
