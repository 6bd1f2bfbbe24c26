package app.animation

import android.app.Activity
import app.iconcustom.IconCustomizationFragment
import customization.ApplyCallback
import strokeprefs.PrefsHolder

/**
 * The icon customization screen's kinds of ActionDispatcher's onSuccess: 22, a colour or wallpaper
 * applied (the screen closes), and 23, the wallpaper set (the other settings are applied).
 * ActionDispatcher serves many screens of other programs and stays out of the build until they
 * exist.
 */
class IconActionDispatcher(@JvmField var target: Any?, val kind: Int) : ApplyCallback {

    override fun onSuccess() {
        when (kind) {
            22 -> {
                // A missing activity or a failure while finishing is ignored, so success never
                // throws here.
                try {
                    val activity: Activity? = (target as IconCustomizationFragment).activity
                    if (activity != null) {
                        activity.finish()
                    }
                } catch (ignored: Exception) {
                }
                return
            }
            23 -> {
                ((target as PrefsHolder).second as IconCustomizationFragment).applySettings()
                return
            }
        }
    }

    override fun onError(th: Throwable?) {
    }
}
