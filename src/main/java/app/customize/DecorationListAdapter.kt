/*
 * Shows the decorations in a RecyclerView followed by one extra add slot, marks the selected row
 * and draws disabled entries in grey. Each row's image comes from the sheet's icon pack manager
 * or, failing that, from a file in the app's external storage. Clicks go to listener objects that
 * receive this adapter. The image click updates selectedPosition and calls selectListener, while
 * the add and delete buttons have their own listeners.
 */
package app.customize

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.bean.Decoration
import com.welrovan.plauncher.databinding.DecorationDisplayItemBinding
import java.io.File

class DecorationListAdapter(
    val sheet: DecorationConfigSheet,
    val context: Context,
    val decorations: MutableList<Decoration>,
    @JvmField val selectListener: DecorationSelectCallback,
    @JvmField val deleteListener: DecorationRemoveCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the highlighted row. Starting at 0 selects the first decoration; with an empty
     * list, position 0 is the add slot, which hides the mark.
     */
    @JvmField
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        // One more than the list, so the last position is the add slot: 3 decorations give 4
        // items, with position 3 as the add button.
        return decorations.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding_ =
            DecorationDisplayItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        return BindingViewHolder(binding_)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as BindingViewHolder
        val binding = h.binding
        val addButton = binding.addButton
        val image = binding.image
        val deleteButton = binding.deleteButton
        if (position < decorations.size) {
            val decoration = decorations[position]
            // When the icon pack returns no drawable, the name is tried as a file. If both fail,
            // setImageBitmap(null) leaves the image empty.
            var bitmap: Bitmap? = sheet.iconPackManager.loadDrawable(
                context.getResources(),
                context.getPackageName(),
                decoration.name, null
            )?.toBitmap()
            if (bitmap == null) {
                // Fall back to a decoration image saved in the app's external files
                val externalFilesDir = context.getExternalFilesDir(null)
                val file = File(
                    "${externalFilesDir?.absolutePath}/icon_studio/decoration/${decoration.name}"
                )
                if (file.exists()) {
                    bitmap = BitmapFactory.decodeFile(file.absolutePath)
                }
            }
            image.setImageBitmap(bitmap)
            if (decoration.enabled) {
                image.clearColorFilter()
            } else {
                // Disabled decorations are drawn in greyscale by a color matrix with saturation 0.
                // Enabled ones clear the filter because rows are recycled and may still carry it.
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrix)
                image.setColorFilter(filter)
            }
        }

        // The mark and delete button follow selectedPosition. The add-slot branch below hides
        // both, so the add slot never shows them even when selected.
        binding.selectedMark.visibility =
            if (position == selectedPosition) View.VISIBLE else View.GONE
        deleteButton.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE

        if (position == decorations.size) {
            addButton.visibility = View.VISIBLE
            image.visibility = View.GONE
            deleteButton.visibility = View.GONE
            binding.selectedMark.visibility = View.GONE
        } else {
            addButton.visibility = View.GONE
            image.visibility = View.VISIBLE
        }

        // Listeners are rebuilt on every bind. The delete listener captures the position at bind
        // time, so it matches the row only until the list changes and rows are rebound.
        image.setOnClickListener(ClickHandler(0, this, h))
        addButton.setOnClickListener(MultiClickListener(0, this, h))
        deleteButton.setOnClickListener(PositionClickListener(this, position))
    }
}
