/*
 * Binds saved and preset icon configs to list rows in HomeActivity, each showing the title and a
 * preview image. A tap opens the config, and a long press hands the row to IconLongClickListener.
 */
package app.jalrovik

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.plauncher.databinding.ItemIconConfigBinding
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.plauncher.R
import java.io.File

internal class IconConfigAdapter(val activity: HomeActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<IconConfig> = emptyList()
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding: ItemIconConfigBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_icon_config, parent, false)
        return IconItemViewHolder(this, itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as IconItemViewHolder
        val config = items[position]

        item.binding.run {
            titleText.text = config.title

            // Clearing first stops a recycled row from keeping the previous config's preview when
            // this one has none.
            iconImage.setImageDrawable(null)
            // Presets read preview.png from the assets. A preview.png in the saved config folder,
            // if present, is applied afterwards and so replaces it. Open or decode failures are
            // swallowed and leave the image as it was.
            if (config.title in HomeActivity.presetTitles) {
                item.itemHolder.activity.assets.run {
                    runCatching {
                        iconImage.setImageBitmap(open("${config.title}/preview.png").use { BitmapFactory.decodeStream(it) })
                    }
                }
            }

            val context = holder.itemView.context
            File("${context.getExternalFilesDir(null)?.absolutePath}/icon_studio/configs/${config.title}/preview.png").run {
                if (exists()) {
                    runCatching {
                        iconImage.setImageBitmap(BitmapFactory.decodeFile(absolutePath))
                    }
                }
            }

            root.setOnClickListener(OpenConfigClickListener(item, config))
            root.setOnLongClickListener(IconLongClickListener(this@IconConfigAdapter, position, activity))
        }
    }
}
