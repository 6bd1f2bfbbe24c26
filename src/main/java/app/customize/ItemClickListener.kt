package app.customize

import android.view.View

/**
 * m_dependency_a indexes items. Clicks do nothing while parentEditFragment is null.
 */
class ItemClickListener(private val f: IconEditFragment, private val m_dependency_a: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val editListener = f.parentEditFragment
        if (editListener != null) {
            (editListener as EntryCallback).onEntrySelected(f.items[m_dependency_a])
        }
    }
}
