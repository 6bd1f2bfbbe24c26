package app.animation

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.android.wallpaperpicker.WallpaperPickerActivity

/**
 * The wallpaper-picker kind of ActionDispatcher (onActivityResult's last branch): the photo
 * picker's answer. ActionDispatcher serves many screens of other programs and stays out of the
 * build until they exist.
 */
class StoreActionDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(obj: Any?) {
        // A null Uri is ignored and the picker stays open.
        val uri: Uri? = obj as Uri?
        if (uri != null) {
            (target as WallpaperPickerActivity).handlePickedImage(uri, false)
        }
        return
    }
}
