package app.animation

import android.app.Activity
import app.iconcustom.IconCustomizationFragment
import customization.ApplyCallback

/**
 * The icon customization screen's role of MultiRoleHandler: 15, the icon pack applied (the screen
 * closes; an error changes nothing). MultiRoleHandler serves many screens of other programs and
 * stays out of the build until they exist.
 */
class IconMultiRoleHandler(@JvmField val target: Any?, @JvmField val role: Int) : ApplyCallback {

    override fun onSuccess() {
        try {
            // activity is null when the fragment is not attached, and then nothing is finished.
            // Any exception is swallowed.
            val activity: Activity? = (target as IconCustomizationFragment).activity
            activity?.finish()
        } catch (e1: Exception) {
        }
    }

    override fun onError(e1: Throwable?) {}
}
