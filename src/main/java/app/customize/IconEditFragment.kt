/*
 * Fragment whose grid of pack entries is filled through updateItems. The adapter is built at
 * construction around this fragment and reads items directly, so both share one list.
 */
package app.customize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.welrovan.plauncher.databinding.IconEditFragmentBinding
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.plauncher.R

open class IconEditFragment : Fragment() {
    lateinit var binding: IconEditFragmentBinding
    @JvmField
    var iconConfig: IconConfig? = null
    val items: ArrayList<PackEntry> = ArrayList()
    val adapter: IconEditAdapter = IconEditAdapter(this)
    var parentEditFragment: IconEditFragment? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.lib_icon_edit_fragment_container, container, false)

        binding = IconEditFragmentBinding.bind(view)

        // Four columns, scrolling vertically.
        val layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        return view
    }

    /**
     * Update recyclerView items
     */
    fun updateItems(newItems: List<PackEntry>) {
        // Clears and refills the same list object instead of replacing it, because the adapter
        // holds this fragment and reads items on each bind. The full notify then rebinds every
        // row.
        items.clear()
        items.addAll(newItems)
        adapter.notifyDataSetChanged()
    }

}
