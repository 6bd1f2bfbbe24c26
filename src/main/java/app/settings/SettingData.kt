package app.settings

import android.content.Context
import app.wallpaper.util.WallpaperUtils

/**
 * The stored settings the screens read.
 */
object SettingData {
    /** The eye-protection end time, as hour:minute text (WallpaperUtils keeps it, default 6:00). */
    @JvmStatic
    fun getProtectionEndTime(context: Context): String =
        WallpaperUtils.getProtectionEndTime(context)!!
}
