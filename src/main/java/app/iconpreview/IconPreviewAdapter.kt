/*
 * Binds app entries to grid cells that show each app's icon as rendered by the activity's icon
 * pack manager. A bind first shows a placeholder, then either reuses a bitmap from the fragment's
 * shared cache or launches a coroutine in the fragment's scope. That coroutine renders on the IO
 * dispatcher and finishes on the main thread. The root view's tag and an attach listener keep a
 * late render from landing in a recycled or detached cell.
 */
package app.iconpreview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.launcher.info.AppInfo
import com.galnerel.edit.studio.MainActivity
import com.welrovan.plauncher.R
import com.welrovan.plauncher.databinding.IconPreviewItemBinding
import iconpack.IconPackManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IconPreviewAdapter(val fragment: IconPreviewFragment) :
    ListAdapter<AppInfo, IconViewHolder>(app.iconpreview.IconItemDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): app.iconpreview.IconViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return app.iconpreview.IconViewHolder(
            this,
            IconPreviewItemBinding.inflate(layoutInflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: app.iconpreview.IconViewHolder, position: Int) {
        val item = getItem(position)!!
        var cachedBitmap = fragment.bitmapCache[item]


        with(holder.binding) {
            // Reset to the placeholder first so a recycled cell does not keep showing the previous
            // item's icon while this one loads.
            icon.setImageResource(R.drawable.ic_place_hold)
            if (cachedBitmap == null) {
                val iconJob = fragment.scope.launch {
                    // Runs off the main thread; the activity must be MainActivity with an
                    // IconPackManager data source and a non-null edited config, or the casts or !!
                    // throw.
                    cachedBitmap = withContext(Dispatchers.IO) {
                        val editViewModel = fragment.requireActivity() as MainActivity
                        (editViewModel.dataSource.value as IconPackManager).renderIcon(
                            fragment.requireContext(),
                            item.iconDrawable,
                            item.componentName,
                            false,
                            editViewModel.editedConfigFlow.value!!,
                            editViewModel.layerListFlow.value
                        )
                    }
                    val bitmap = cachedBitmap!!

                    withContext(Dispatchers.Main) {
                        // If the cell was detached meanwhile, nothing is cached or shown, so the
                        // item renders again on its next bind.
                        if(icon.isAttachedToWindow){
                            fragment.bitmapCache[item] = bitmap
                            // The tag holds the item this cell was last bound to; after recycling
                            // for another item the bitmap is cached but not set here.
                            if (root.getTag(R.id.tag_job) == item) {
                                icon.setImageBitmap(bitmap)
                            }
                        }

                    }
                }
                // Set before the coroutine's main-thread step can run, because scope dispatches
                // through Dispatchers.Main and this bind is already on the main thread.
                root.setTag(R.id.tag_job, item)

                root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}
                    // Each uncached bind adds one listener, which cancels that bind's render and
                    // removes itself on the first detach.
                    override fun onViewDetachedFromWindow(v: View) {
                        iconJob.cancel()
                        root.removeOnAttachStateChangeListener(this)
                    }
                })
            } else {
                icon.setImageBitmap(cachedBitmap)
            }

            // Long click goes to keyProvider and consumes the event; plain click goes to
            // clickHandler.
            root.setOnLongClickListener { fragment.keyProvider(item); true }
            root.setOnClickListener { fragment.clickHandler(item) }
        }

    }
}
