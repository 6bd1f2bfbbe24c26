/*
 * Shows a bottom sheet with a four-column grid of app icons taken from the activity's icon config
 * flow, sorted with ItemComparator(1). The fragment holds state that the adapter reads during
 * binding: the coroutine scope for renders, a bitmap cache keyed by entry, and replaceable click
 * and long-click callbacks.
 */
package app.iconpreview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.customize.DimmedBottomSheetFragment
import app.launcher.info.AppInfo
import com.galnerel.edit.studio.MainActivity
import com.welrovan.plauncher.databinding.IconPreviewLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import wallpaper.ItemComparator

class IconPreviewFragment : DimmedBottomSheetFragment() {
    lateinit var binding: IconPreviewLayoutBinding
    lateinit var adapter: IconPreviewAdapter
    /**
     * Icon renders launched by the adapter run here; each is cancelled by its cell's detach
     * listener.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    val pendingJobs = ArrayList<Job>()
    /**
     * Item click listener
     */
    open var clickHandler: (AppInfo) -> Unit = { _ -> }

    open var keyProvider: (AppInfo) -> Unit = { item -> }
    /**
     * Keyed through AppInfo's equals and hashCode, filled on the main thread by the adapter, and
     * not cleared by this fragment.
     */
    val bitmapCache = HashMap<AppInfo, Bitmap>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = IconPreviewLayoutBinding.inflate(inflater, container, false)
        adapter = IconPreviewAdapter(this)
        val layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        val editViewModel = requireActivity() as MainActivity
        // Every entry is cast to AppInfo, so a value of any other type throws ClassCastException
        // here.
        adapter.submitList(editViewModel.iconConfigFlow.value.map { it as AppInfo }.sortedWith(ItemComparator(1)))
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingJobs.forEach { it.cancel() }
    }

}
