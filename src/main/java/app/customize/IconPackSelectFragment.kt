/*
 * Shows a rounded dialog listing icon pack archives. The list always starts with a built-in
 * default entry, followed by each .zip file in the iconpack folder of a storage tree whose URI is
 * saved in preferences. When no tree is saved, it no longer exists or it has no such folder, only
 * the default entry is listed.
 */
package app.customize

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrovan.plauncher.databinding.IconSelectLayoutBinding
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.welrovan.plauncher.R
import java.io.File

class IconPackSelectFragment : DialogFragment() {
    lateinit var binding: IconSelectLayoutBinding
    lateinit var adapter: IconPackAdapter
    /**
     * Computed once when the fragment is constructed, under the shared public Pictures directory.
     */
    val studioDir: String = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        "icon_studio"
    ).absolutePath
    var extraPanel: app.panel.PanelCallback? = null
    /**
     * Wraps the relative path "Default" and is always placed first in the list.
     */
    val defaultDocument: DocumentFile = DocumentFile.fromFile(File("Default"))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Create MaterialShapeDrawable for rounded corners
        val cornerRadius = (24 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
        val shapeDrawable = MaterialShapeDrawable().apply {
            setCornerSize(AbsoluteCornerSize(cornerRadius))
            setPaintStyle(Paint.Style.FILL)
            // Resolves colorSurfaceBright from the theme, falling back to 0 if it is missing, and
            // recycles the TypedArray once the colour has been read.
            val colorSurface = requireContext().obtainStyledAttributes(
                intArrayOf(R.attr.colorSurfaceBright)
            ).run {
                getColor(0, 0).also { recycle() }
            }
            setTint(colorSurface)
        }

        // Replaces the window background so the rounded shape is what shows behind the dialog's
        // content.
        dialog.window!!.setBackgroundDrawable(shapeDrawable)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.lib_iconpack_select_layout,
            container,
            false
        )
        
        adapter = IconPackAdapter(
            FileSelectHandler(
                this,
                0
            )
        )
        
        // Set up RecyclerView
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        
        // Scan icon pack archives
        val folder = File("$studioDir/iconpack/")
        val sharedPreferences = requireContext().getSharedPreferences("app_prefs", 0)
        val str = sharedPreferences.getString("icon_studio_dir_uri", "")
        var documentFile: DocumentFile? = null
        // An empty string means no storage tree has been saved, so only the default entry can be
        // offered.
        if (str!!.isNotEmpty()) {
            documentFile = DocumentFile.fromTreeUri(requireContext(), Uri.parse(str))
        }

        val toAdd = defaultDocument
        if (documentFile != null && documentFile.exists()) {
            // Looks for the iconpack child inside the chosen tree; a missing child leaves
            // listFiles null.
            val innerFile = documentFile.findFile("iconpack")
            var arrayList3: MutableList<DocumentFile>? = null
            val listFiles = innerFile?.listFiles()
            if (listFiles != null) {
                val arrayList = ArrayList<DocumentFile>()
                for (documentFile2 in listFiles) {
                    val name = documentFile2.name
                    // The suffix check is case-sensitive, so a name ending in ".ZIP" is not
                    // listed.
                    if (name != null && name.endsWith(".zip", false)) {
                        arrayList.add(documentFile2)
                    }
                }
                arrayList3 = ArrayList(arrayList.size)
                for (documentFile2 in arrayList) {
                    arrayList3.add(documentFile2)
                }
            }
            // A found folder with no .zip files still gives an empty list, so only the default
            // entry is shown.
            arrayList3?.let {
                adapter.submitList(listOf(toAdd) + it)
            } ?: adapter.submitList(listOf(toAdd))
        } else {
            adapter.submitList(listOf(toAdd))
        }
        
        return binding.root
    }

}
