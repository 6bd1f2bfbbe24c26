package app.animation

import android.app.Activity
import com.android.wallpaperpicker.WallpaperPickerActivity
import com.bumptech.glide.b

/**
 * The wallpaper-picker role of ResultDispatcher: the picked wallpaper was set. ResultDispatcher
 * serves many screens of other programs and stays out of the build until they exist.
 */
class StoreResultDispatcher(@JvmField val target: Any?) : b {

    override fun onSetFinished(success: Boolean) {
        val activity: Activity = target as WallpaperPickerActivity
        if (success) {
            // -1 is Activity.RESULT_OK. The activity finishes on both outcomes.
            activity.setResult(-1)
        }
        activity.finish()
    }
}
