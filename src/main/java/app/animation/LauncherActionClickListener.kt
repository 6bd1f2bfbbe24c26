package app.animation

import android.view.View
import android.widget.Toast
import com.p.launcher.welcomeguide.WallpaperSelectFragment
import com.welrovan.plauncher.R

/**
 * The first-run guide's kind of ActionClickListener: 6, the wallpaper page's style hint. ActionClickListener
 * serves other programs' screens too and stays out of the build until they exist.
 */
class LauncherActionClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            6 -> {
                val it = target as WallpaperSelectFragment
                Toast.makeText(
                    it.activity,
                    it.resources.getString(R.string.quick_set_wallpaper_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
