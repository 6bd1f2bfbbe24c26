package app.customize

import android.content.Context
import android.content.Intent
import android.view.View
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.bean.IconConfig

/**
 * The icon-studio kinds of app.animation.ViewClickListener: 1 (first swatch of the colour sheet)
 * and the default (HomeActivity's new pack). ViewClickListener serves twelve other screens and
 * stays out of the build until they exist.
 */
class StudioViewClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            1 -> {
                val fragmentManager = (target as ColorEditBottomSheet).parentFragmentManager
                val colorInfo = target.colorInfo
                val colorChangeListener = TaskRunner(target, 0)
                val colorSelectDialog = ColorSelectDialog()
                // The dialog edits colour index 0, and changes are reported through a TaskRunner
                // with the same id.
                colorSelectDialog.index = 0
                colorSelectDialog.colorInfo = colorInfo
                colorSelectDialog.onColorChangeListener = colorChangeListener
                colorSelectDialog.show(fragmentManager, "ColorSelectFragment")
            }
            else -> {
                val config = IconConfig("")
                val context: Context = target as HomeActivity
                val intent = Intent(context, com.galnerel.edit.studio.MainActivity::class.java)
                intent.putExtra("config", config.title)
                context.startActivity(intent)
            }
        }
    }
}
