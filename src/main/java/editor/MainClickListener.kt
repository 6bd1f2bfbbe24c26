package editor

import android.view.View
import app.iconpreview.IconPreviewFragment
import com.galnerel.edit.studio.MainActivity
import com.welrovan.plauncher.R

/** The editor's export (kind 0: name the pack, then save it) and icons (kind 1: all apps with the config) buttons. */
class MainClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.showNewIconPackDialog(activity.getString(R.string.studio_export_pack))
            else -> {
                val sheet = IconPreviewFragment()
                // Tapping an app shows it in the editor's preview.
                sheet.clickHandler = { app ->
                    activity.configFlow.value = app
                    sheet.dismiss()
                }
                sheet.show(activity.supportFragmentManager, "IconPreviewFragment")
            }
        }
    }
}
