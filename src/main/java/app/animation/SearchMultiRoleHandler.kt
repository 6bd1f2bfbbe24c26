package app.animation

import android.app.Activity
import app.support.BackListener
import app.util.FileUtils
import com.example.search.SearchActivity

/**
 * The search screen's kind of MultiRoleHandler: role 0, the top-sites request's answer (target:
 * the SearchActivity), i.e. TargetHandler. MultiRoleHandler serves other programs' screens too and
 * stays out of the build until they exist.
 */
class SearchMultiRoleHandler : BackListener {

    @JvmField
    val role: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, role: Int) {
        this.role = role
        this.target = target
    }

    override fun back(s: String?) {
        when (role) {
            0 -> {
                val activity: Activity = target as SearchActivity
                // A null or empty result writes nothing, but the UI runnable is still posted.
                if (s != null && s != "") {
                    FileUtils.writeText(activity, s, "TopSites.txt")
                }
                activity.runOnUiThread(SearchTaskRunnable(this, 0))
            }
        }
    }
}
