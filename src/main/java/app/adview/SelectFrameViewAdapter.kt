package app.adview

import android.text.TextUtils
import app.launcher.info.AppInfo
import com.welrovan.select.activities.SelectAppsActivity

/**
 * The app-picker role of FrameViewAdapter (target SelectAppsActivity; FrameViewAdapter.updateSelectedCount
 * has no kind check, and no kind number for this role is built in the tree). FrameViewAdapter serves
 * other screens too and stays out of the build until they exist.
 */
class SelectFrameViewAdapter(@JvmField var target: Any?, @JvmField val kind: Int) {

    fun updateSelectedCount() {
        // With no app list the title is left as it was.
        if (SelectAppsActivity.apps == null) return
        (target as SelectAppsActivity).let {
            // An empty title gets no count appended.
            if (!TextUtils.isEmpty(it.title)) {
                var selectedCount = 0
                for (i in SelectAppsActivity.apps.indices) {
                    if ((SelectAppsActivity.apps[i] as AppInfo).selected) {
                        selectedCount++
                    }
                }
                // For example, title "Apps" with 3 of 10 selected shows "Apps (3/10)".
                it.titleView.text = (it.title + " (" + selectedCount + "/" + SelectAppsActivity.apps.size
                        + ")")
            }
        }
    }
}
