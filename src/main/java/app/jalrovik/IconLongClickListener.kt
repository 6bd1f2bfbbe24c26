package app.jalrovik

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galnerel.edit.studio.HomeActivity
import com.welrovan.plauncher.R

internal class IconLongClickListener(private val adapter: IconConfigAdapter, private val position: Int, private val activity: HomeActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // Preset packs shipped in the assets cannot be deleted
        if (adapter.items[position].title !in HomeActivity.presetTitles) {
            val context = view.context
            val config = adapter.items[position]

            MaterialAlertDialogBuilder(context, R.style.Lib_M3_Dark_Dialog).run {
                setTitle("删除 ${config.title}")
                setMessage("确定要删除这个图标包吗？")

                // Deletion runs only from the positive button; the negative button just dismisses
                // the dialog.
                setPositiveButton("删除", IconConfigClickListener(activity, context, config))
                setNegativeButton("取消", null)
                show()
            }
            return true
        }

        // Returning false reports the long click as unhandled for preset packs, which show no dialog.
        return false
    }
}
