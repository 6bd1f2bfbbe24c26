/*
 * A bottom sheet that lists png and jpg files from an icon pack folder under the public Pictures
 * directory, in a four-column grid. Creating the view builds the adapter, passes taps to
 * ImagePickTask and observes the view model's image list. A background coroutine then scans the
 * folder and posts the result, which the observer submits to the adapter.
 */
package app.imageselect

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.customize.DimmedBottomSheetFragment
import com.welrovan.plauncher.databinding.LibImageSelectContainerBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageSelectFragment : DimmedBottomSheetFragment() {

    private lateinit var binding: LibImageSelectContainerBinding
    lateinit var adapter: ImageAdapter
    private val viewModel: ImageSelectViewModel by viewModels()
    private val jalroVikPath: String = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        "icon_studio"
    ).absolutePath
    /**
     * This is read when the scan starts in onCreateView, so set it before the view is created.
     */
    var iconPackFolder: String = "iconpack"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = LibImageSelectContainerBinding.inflate(inflater, container, false)
        adapter = ImageAdapter(ImageItemDiffCallback())
        adapter.onItemClick = ImagePickTask(this)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = adapter

        viewModel.images.observe(viewLifecycleOwner, FunctionObserver {
            // The safe cast gives null for a value that is not a list, and submitList(null) clears
            // the grid.
            adapter.submitList(it as? List<ImageItem>)
        })

        // Each onCreateView starts a new scan on the IO dispatcher, so postValue is used instead
        // of setValue.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val iconPackDir = File("$jalroVikPath/$iconPackFolder")
            // A missing folder, a non-directory, or a null from listFiles all give an empty list.
            val imagesList =
                if (iconPackDir.exists() && iconPackDir.isDirectory) iconPackDir.listFiles(
                    ImageFileFilter()
                )?.map { file -> ImageItem(file.name, file.absolutePath) }
                    ?: emptyList() else emptyList()
            viewModel.images.postValue(imagesList)
        }
        return binding.root
    }
}
