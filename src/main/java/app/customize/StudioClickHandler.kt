package app.customize

import android.view.View
import androidx.documentfile.provider.DocumentFile

/**
 * The icon-studio kinds of ClickHandler (0-2). ClickHandler also serves the launcher's workspace
 * and a media widget and stays out of the build until those exist.
 */
class StudioClickHandler(
    private val m_action: Int,
    private val m_dependency_a: Any,
    private val m_dependency_b: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (m_action) {
            0 -> {
                val adapter = m_dependency_a as DecorationListAdapter
                val holder = m_dependency_b as BindingViewHolder
                // Read at click time, not at bind time. It can be NO_POSITION (-1) while the
                // holder is being removed, and that value is passed on unchanged.
                adapter.selectedPosition = holder.getBindingAdapterPosition()
                // A full refresh also clears the mark on the previously selected item.
                adapter.notifyDataSetChanged()
                adapter.selectListener.invoke(adapter.selectedPosition)
            }
            1 -> {
                val adapter = m_dependency_a as IconPackAdapter
                val file = m_dependency_b as DocumentFile
                adapter.owner.invoke(file)
            }
            2 -> {
                val adapter = m_dependency_a as TextureListAdapter
                val item = m_dependency_b as DecorationItem
                adapter.onItemClick.invoke(item)
            }
        }
    }
}
