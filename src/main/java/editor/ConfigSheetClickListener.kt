package editor

import android.view.View
import com.galnerel.edit.studio.MainActivity

/**
 * The editor's configs button (kind 0) goes back to the config list; the edit and layers buttons
 * (kinds 1, 2) show that layer page.
 */
class ConfigSheetClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            else -> activity.binding.viewPager.currentItem = kind
        }
    }
}
