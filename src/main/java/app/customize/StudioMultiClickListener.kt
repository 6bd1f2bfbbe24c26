package app.customize

import android.view.View

/**
 * The icon-studio kind of MultiClickListener: 0, the decoration list's add button. The other
 * kinds serve the wallpaper pages and stay out of the build with MultiClickListener.
 */
class StudioMultiClickListener(val kind: Int, val target: Any, val item: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Returns RecyclerView.NO_POSITION (-1) for a detached holder; that value is stored and
        // passed on unchanged.
        val bindingAdapterPosition = (item as BindingViewHolder).bindingAdapterPosition
        val adapter = target as DecorationListAdapter
        // Stored before the listener runs, so the listener already sees the new selection.
        adapter.selectedPosition = bindingAdapterPosition
        adapter.selectListener.invoke(bindingAdapterPosition)
    }
}
