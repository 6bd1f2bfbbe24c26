package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

/** Storage permission checks of the gallery setup. */
object PermissionHelper {

    private const val PREFS = "permission_helper"
    private const val KEY_ASKED = "storage_asked"

    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean =
        StoragePermissions.checkStoragePermission(context) == PackageManager.PERMISSION_GRANTED

    /**
     * True once the user has been asked and refused for good ("don't ask again"): the system would
     * not show the request. The first call records that the request is being made.
     */
    @JvmStatic
    fun shouldSkipRequest(activity: Activity): Boolean {
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val asked = prefs.getBoolean(KEY_ASKED, false)
        if (!asked) {
            prefs.edit().putBoolean(KEY_ASKED, true).apply()
            return false
        }
        return !activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
