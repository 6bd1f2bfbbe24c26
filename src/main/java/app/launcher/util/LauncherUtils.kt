/*
 * Gathers unrelated launcher helpers as static members of the companion of an abstract class,
 * whose few instance members are default hooks for Glide setup. Gesture handling reads the chosen
 * action number from launcher preferences and stores the related preference key and shortcut URI
 * in companion fields. It then dispatches on that number, and the branches read those fields back.
 * Every wallpaper helper builds its paths by appending to the mutable baseDir, so directory
 * creation, the config read/write pair, thumbnails and parsed local paths share one layout. The
 * remaining helpers cover tree copying, unzipping, a stack blur, luminance, toasts, video
 * metadata, memory figures and small numeric and comparison routines.
 */
package app.launcher.util

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.documentfile.provider.DocumentFile

import anim.Easing
import app.prefs.PrefsManager
import app.select.handlers.FileComparator
import chooser.WallpaperOptionListener
import com.android.wallpaperpicker.WallpaperCropActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.welrovan.plauncher.R
import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity
import com.midelor.glide.LibGlideModule
import com.liveeffectlib.preview.PreviewActivity
import com.p.launcher.HideAppsShowActivity
import com.p.launcher.Launcher
import com.p.launcher.locker.UnlockPatternActivity
import com.p.launcher.setting.LauncherPrefs
import com.p.launcher.setting.SettingsActivity
import file.tree.FilePathComponents
import helper.AnalyticsHelper
import model.WallpaperItem2
import oaid.OaidHelper
import oaid.OaidObserver
import okhttp3.Protocol
import org.json.JSONException
import org.json.JSONObject
import reflect.Reflection
import registry.AppRegistry
import sdk.SdkInfo
import toast.ToastHandler
import app.util.FileUtils
import util.ResultUtils
import wallpaper.HexChars

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream

/**
 * Being abstract, it is only instantiated through subclasses; those override the hooks, while all
 * working code is reached statically through the companion.
 */
abstract class LauncherUtils {
    /**
     * True for every subclass except LibGlideModule and its subclasses, because the test is an
     * is-check on the runtime type.
     */
    open fun isNotGlideModule(): Boolean {
        return this !is LibGlideModule
    }

    /**
     * Empty defaults: a subclass overrides whichever Glide setup stage it needs, and any stage it
     * leaves alone does nothing.
     */
    open fun onRegisterComponents(context: Context?, glide: Glide, registry: Registry) {}
    open fun onConfigure(context: Context?, builder: GlideBuilder) {}

    companion object {
        @JvmField
        var baseDir = "/wallpaper/"
        /**
         * Set by startGestureAction for each configurable gesture and read by its action 7 branch
         * to find the preference holding the app to launch. The value persists between calls.
         */
        private var switchLauncherAppStr: String? = null
        /**
         * Shortcut intent URI for the current gesture, read by action 8; gesture 9 clears it.
         */
        private var shortcutUri: String? = null
        var appRegistry: AppRegistry? = null
        var sAppContext: Context? = null
        var selectedIndex = -1
        @JvmField
        var sPrimeUnlocked = false

        /**
         * Locks the companion object for this read only; appRegistry itself is a public var. The
         * first call makes the registry, so every caller shares one.
         */
        @Synchronized
        @JvmStatic
        fun getCache(): AppRegistry {
            if (appRegistry == null) {
                appRegistry = AppRegistry()
            }
            return appRegistry!!
        }

        /**
         * toIndex is an exclusive end, so an index equal to size passes: size 5 accepts 5 and
         * rejects 6. Negative values are not checked here.
         */
        fun checkToIndex(index: Int, size: Int) {
            if (index > size) {
                throw IndexOutOfBoundsException("toIndex ($index) is greater than size ($size).")
            }
        }

        /**
         * Orders null before any value. Identical references, including two nulls, are equal
         * before compareTo runs, so compareTo never receives a null argument.
         */
        @JvmStatic
        fun <T : Comparable<T>?> compareNullable(a: T?, b: T?): Int {
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            return a.compareTo(b)
        }

        /**
         * Works in two steps: the gesture id picks a preference whose stored number (or the
         * default shown) becomes the action index, and the action index picks what to do. Id 9 and
         * any unlisted id, such as 8, map to action 0, which does nothing. The stored value is
         * parsed with toInt outside any try, so a non-numeric preference throws
         * NumberFormatException to the caller.
         */
        fun startGestureAction(id: Int, launcher: Launcher) {
            val idx: Int
            when (id) {
                // Each case also records the key holding the chosen app and reads the shortcut
                // URI, so actions 7 and 8 use the settings of the gesture just performed. Example:
                // a swipe up with nothing stored yields the default "5", which opens the apps
                // view.
                3 -> {
                    idx =
                        LauncherPrefs.getStringCustomDefault(launcher, "pref_gesture_swipe_up", "5")
                            .toInt()
                    switchLauncherAppStr = "pref_gesture_swipe_up_string"
                    shortcutUri =
                        AnalyticsHelper.getShortcutIntent(launcher, "pref_gesture_swipe_up")
                }

                4 -> {
                    idx = LauncherPrefs.getStringCustomDefault(
                        launcher,
                        "pref_gesture_swipe_down",
                        "2"
                    ).toInt()
                    switchLauncherAppStr = "pref_gesture_swipe_down_string"
                    shortcutUri =
                        AnalyticsHelper.getShortcutIntent(launcher, "pref_gesture_swipe_down")
                }

                5 -> {
                    idx = LauncherPrefs.getStringCustomDefault(
                        launcher,
                        "pref_gesture_pinch_in",
                        "13"
                    ).toInt()
                    switchLauncherAppStr = "pref_gesture_pinch_in_string"
                    shortcutUri = AnalyticsHelper.getShortcutIntent(launcher, "pref_gesture_pinch_in")
                }

                6 -> {
                    idx = LauncherPrefs.getStringCustomDefault(
                        launcher,
                        "pref_gesture_pinch_out",
                        "0"
                    ).toInt()
                    switchLauncherAppStr = "pref_gesture_pinch_out_string"
                    shortcutUri =
                        AnalyticsHelper.getShortcutIntent(launcher, "pref_gesture_pinch_out")
                }

                7 -> {
                    idx = LauncherPrefs.getStringCustomDefault(
                        launcher,
                        "pref_gesture_desktop_double_tap",
                        "13"
                    ).toInt()
                    switchLauncherAppStr = "pref_gesture_desktop_double_tap_string"
                    shortcutUri =
                        AnalyticsHelper.getShortcutIntent(launcher, "pref_gesture_desktop_double_tap")
                }

                // switchLauncherAppStr keeps the value from an earlier gesture, but action 0 never
                // reads it.
                9 -> {
                    idx = 0
                    shortcutUri = null
                }

                10 -> {
                    idx =
                        LauncherPrefs.getStringCustomDefault(
                            launcher,
                            "pref_gesture_two_fingers_up",
                            "1"
                        ).toInt()
                    switchLauncherAppStr = "pref_gesture_two_fingers_up_string"
                    shortcutUri =
                        AnalyticsHelper.getShortcutIntent(launcher, "pref_gesture_two_fingers_up")
                }

                11 -> {
                    idx = LauncherPrefs.getStringCustomDefault(
                        launcher,
                        "pref_gesture_two_fingers_down",
                        "0"
                    ).toInt()
                    switchLauncherAppStr = "pref_gesture_two_fingers_down_string"
                    shortcutUri =
                        AnalyticsHelper.getShortcutIntent(launcher, "pref_gesture_two_fingers_down")
                }

                12 -> {
                    idx = LauncherPrefs.getStringCustomDefault(
                        launcher,
                        "pref_gesture_two_fingers_rotate_ccw",
                        "0"
                    ).toInt()
                    switchLauncherAppStr = "pref_gesture_two_fingers_rotate_ccw_string"
                    shortcutUri =
                        AnalyticsHelper.getShortcutIntent(launcher, "pref_gesture_two_fingers_rotate_ccw")
                }

                13 -> {
                    idx = LauncherPrefs.getStringCustomDefault(
                        launcher,
                        "pref_gesture_two_fingers_rotate_cw",
                        "0"
                    ).toInt()
                    switchLauncherAppStr = "pref_gesture_two_fingers_rotate_cw_string"
                    shortcutUri =
                        AnalyticsHelper.getShortcutIntent(launcher, "pref_gesture_two_fingers_rotate_cw")
                }

                else -> idx = 0
            }
            val workspace = launcher.mWorkspace
            when (idx) {
                0 -> {}
                // Action 1 opens the hidden apps screen. With the lock enabled it always returns
                // here. The unlock screen (request code 1101) starts only when a pattern is
                // stored, so an enabled lock with an empty pattern opens nothing.
                1 -> {
                    val isEnableLockApp = LauncherPrefs.getBooleanCustomDefault(
                        launcher,
                        "pref_common_lock_hidden_app", false
                    )
                    if (isEnableLockApp) {
                        val pattern = LauncherPrefs.getStringCustomDefault(
                            launcher,
                            "pref_common_change_unlock_pattern", ""
                        )
                        if (!TextUtils.isEmpty(pattern)) {
                            UnlockPatternActivity.startUnlockActivity(
                                launcher,
                                null as String?,
                                null as ComponentName?,
                                1101
                            )
                        }
                        return
                    }
                    // The drag layer is hidden before the hidden-apps screen opens; nothing in
                    // this method makes it visible again.
                    if (launcher.dragLayer != null) {
                        launcher.dragLayer.visibility = View.INVISIBLE
                    }
                    HideAppsShowActivity.startActivity(launcher)
                }

                // Action 2 expands the notification shade through the hidden StatusBarManager
                // class by reflection. Any failure of expandNotificationsPanel falls back to the
                // older expand method, and a second failure is only printed.
                2 -> {
                    val statusBar = launcher.getSystemService("statusbar")
                    try {
                        val sbmanager: Class<*> =
                            Class.forName("android.app.StatusBarManager")
                        sbmanager.getDeclaredMethod("expandNotificationsPanel")
                            .invoke(statusBar)
                    } catch (e: Exception) {
                        try {
                            val statusbarManager =
                                Class.forName("android.app.StatusBarManager")
                            if (statusBar != null) {
                                statusbarManager
                                    .getDeclaredMethod("expand").invoke(statusBar)
                            }
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }
                }

                // Action 3 launches the system settings app. Two brand values switch to a
                // vendor-specific settings class. If starting the explicit component fails for any
                // reason, the generic settings action is tried, and its own failure is ignored.
                3 -> {
                    try {
                        var className = "com.android.settings.Settings"
                        if (TextUtils.equals(Build.BRAND, "Xiaomi")) {
                            className = "com.android.settings.MiuiSettings"
                        } else if (TextUtils.equals(Build.BRAND, "Huawei")
                            || TextUtils.equals(Build.BRAND, "HONOR")
                        ) {
                            className = "com.android.settings.HWSettings"
                        }
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.addCategory(Intent.CATEGORY_LAUNCHER)
                        val cn =
                            ComponentName("com.android.settings", className)
                        intent.flags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.component = cn
                        launcher.startActivity(intent)
                    } catch (ex: Exception) {
                        val intent = Intent(Settings.ACTION_SETTINGS)
                        intent.flags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                        try {
                            launcher.startActivity(intent)
                        } catch (ignored: Exception) {
                        }
                    }
                }

                4 -> {
                    launcher.startActivity(Intent(launcher, SettingsActivity::class.java))
                }

                // Actions 5, 6, 9, 11 and 12 hand off directly to the launcher: apps view, default
                // workspace screen, overview mode, search and voice.
                5 -> launcher.showAppsView(true, false)
                6 -> workspace.moveToDefaultScreen(true)
                // Action 7 launches the app stored for this gesture as "package;class". Nothing is
                // launched if that package appears in the semicolon-separated hidden apps list.
                // Every failure is swallowed silently, including a missing preference (null
                // array), a value without a class part, or an activity that cannot start.
                7 -> try {
                    val hideSet = AnalyticsHelper.getHideAppsPkg(launcher)
                    val hidePkg = hideSet.split(";".toRegex()).toTypedArray()
                    val appInfo =
                        initStringData(
                            AnalyticsHelper.getGestureAppsPkg(
                                launcher,
                                switchLauncherAppStr
                            )
                        )
                    for (j in hidePkg.indices) {
                        if (TextUtils.equals(hidePkg[j], appInfo!![0])) {
                            return
                        }
                    }
                    val componentName = ComponentName(appInfo!![0], appInfo[1])
                    val intent = Intent()
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.component = componentName
                    intent.action = "android.intent.action.MAIN"
                    launcher.startActivity(intent)
                } catch (e: Exception) {
                }

                // Action 8 parses the shortcut URI read for this gesture into an Intent; parse and
                // start errors are printed, not rethrown.
                8 -> try {
                    launcher.startActivity(
                        Intent.parseUri(
                            shortcutUri,
                            0
                        )
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                9 -> launcher.showOverviewMode(false)

                // Action 10 opens the recent-apps activity of the system UI package by explicit
                // component. Where that component cannot be started, the failure is ignored and
                // nothing happens.
                10 -> {
                    val intent = Intent("com.android.systemui.recent.action.TOGGLE_RECENTS")
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    intent.component = ComponentName(
                        "com.android.systemui",
                        "com.android.systemui.recent.RecentsActivity"
                    )
                    try {
                        launcher.startActivity(intent)
                    } catch (e: Exception) {
                    }
                }

                11 -> launcher.startSearch(
                    null,
                    false,
                    null,
                    true
                )

                12 -> launcher.startVoice()
                // Action 13 opens the launcher settings with a fragment_title extra, whose value
                // SettingsActivity must recognise exactly as written.
                13 -> {
                    val intent = Intent(launcher, SettingsActivity::class.java)
                    intent.putExtra(
                        "fragment_title",
                        "gueture"
                    )
                    launcher.startActivity(intent)
                }
            }
        }

        /**
         * Splits on ';' without trimming. Null gives null, and an empty string gives a one-element
         * array holding an empty string.
         */
        fun initStringData(urlStr: String?): Array<String>? {
            return urlStr?.split(";")?.toTypedArray() ?: null
        }

        /**
         * True only when the current wallpaper is a live wallpaper from this app's own package
         * whose service class name equals className. A static wallpaper has no WallpaperInfo, so
         * the result is false.
         */
        @JvmStatic
        fun isLiveWallpaperActive(context: Context, className: String): Boolean {
            var activeWallpaperInfo = WallpaperManager.getInstance(context).wallpaperInfo
            if (activeWallpaperInfo != null) {
                val packageName = activeWallpaperInfo.packageName
                val serviceName = activeWallpaperInfo.serviceName
                if (packageName == context.packageName && serviceName == className) {
                    return true
                }
            }
            return false
        }

        /**
         * Reads only the first line of /proc/meminfo, expected to hold the total in kB, and
         * converts it to bytes. Example: "MemTotal:  3809264 kB" splits into three fields, giving
         * 3809264 × 1024 = 3900686336. An IOException returns 0. Parse errors are not caught, and
         * the kB figure must fit in an Int.
         */
        fun getTotalMemory(): Long {
            var memInfoPath = "/proc/meminfo"
            var firstLine: String
            var fields: Array<String>
            var totalMemory: Long = 0
            try {
                val fileReader = FileReader(memInfoPath)
                val bufferedReader = BufferedReader(
                    fileReader, 8192
                )
                firstLine = bufferedReader.readLine()
                fields = firstLine.split("\\s+".toRegex()).toTypedArray()
                totalMemory = fields[1].toInt() * 1024L
                bufferedReader.close()
            } catch (e: IOException) {
            }
            return totalMemory
        }

        /**
         * Compares byteCount bytes starting at the two offsets and stops at the first difference.
         * There is no bounds checking here, so callers validate ranges first, for instance with
         * checkOffsetAndCount. A byteCount of 0 or less returns true.
         */
        fun regionMatches(arr: ByteArray, thisOffset: Int, otherOffset: Int, other: ByteArray,  byteCount: Int): Boolean {
            for (i in 0 until byteCount)
                if (arr.get(thisOffset + i) != other.get(otherOffset + i))
                    return false
            return true
        }

        /**
         * Rejects a negative value, an offset past the end, or a count running past the end.
         * OR-ing offset and count is negative exactly when either has its sign bit set, so one
         * comparison covers both. Example: length 10, offset 8, count 3 fails because 10 − 8 = 2 <
         * 3, while offset 10 with count 0 passes. Subtracting rather than adding avoids overflow
         * in offset + count.
         */
        fun checkOffsetAndCount(arrayLength: Long, offset: Long, count: Long) {
            if (offset or count < 0 || offset > arrayLength || arrayLength - offset < count) {
                throw java.lang.ArrayIndexOutOfBoundsException("size=" + arrayLength + " offset=" + offset + " byteCount=" + count)
            }
        }

        /**
         * Takes the eight 4-bit groups from most to least significant, looks each one up in
         * HexChars.digits, then drops leading '0' characters. Masking with 0x0F after the
         * arithmetic shift keeps every index in 0..15, so negative values produce all eight
         * characters. Zero returns "0" without consulting the table.
         */
        fun intToHex(value: Int): String {
            if (value == 0) {
                return "0"
            }
            val buffer = CharArray(8)
            buffer[0] = HexChars.digits!![value shr 28 and 0x0F]
            buffer[1] = HexChars.digits!![value shr 24 and 0x0F]
            buffer[2] = HexChars.digits!![value shr 20 and 0x0F]
            buffer[3] = HexChars.digits!![value shr 16 and 0x0F]
            buffer[4] = HexChars.digits!![value shr 12 and 0x0F]
            buffer[5] = HexChars.digits!![value shr 8 and 0x0F]
            buffer[6] = HexChars.digits!![value shr 4 and 0x0F]
            buffer[7] = HexChars.digits!![value and 0x0F]
            // Index of the first character that is not '0', at most 8.
            var index = 0
            while (index < 8 && buffer[index] == '0') {
                index++
            }
            return String(buffer, index, 8 - index)
        }

        // Splits a path into its root and the file for each following segment
        fun toComponents(file: File): FilePathComponents {
            // rootLength picks the root by the shape of the path. "//host/share/x" keeps
            // "//host/share/" as root, and "//host/share" with nothing after it is entirely root.
            // A single leading separator is the root, a separator right after ':' (as in "C:/x")
            // is kept through, a bare "C:" is all root, and anything else is relative with an
            // empty root. Example: "/a/b" gives root "/" and segments a and b.
            val path = file.path
            val separatorChar = File.separatorChar
            val firstSeparator = path.indexOf(separatorChar)
            val rootLength = if (firstSeparator == 0) {
                if (path.length > 1 && path[1] == separatorChar) {
                    val hostEnd = path.indexOf(separatorChar, 2)
                    if (hostEnd >= 0) {
                        val shareEnd = path.indexOf(separatorChar, hostEnd + 1)
                        if (shareEnd >= 0) shareEnd + 1 else path.length
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else if (firstSeparator > 0 && path[firstSeparator - 1] == ':') {
                firstSeparator + 1
            } else if (firstSeparator == -1 && path.isNotEmpty() && path[path.lastIndex] == ':') {
                path.length
            } else {
                0
            }
            val rootName = path.substring(0, rootLength)
            val subPath = path.substring(rootLength)
            // The remainder is split on every separator, so a trailing separator yields a final
            // File with an empty name.
            val segments = if (subPath.isEmpty()) {
                emptyList()
            } else {
                subPath.split(separatorChar).map { File(it) }
            }
            return FilePathComponents(File(rootName), segments)
        }

        /**
         * Reads the file written by writeWallpaperConfig, at the same path with its doubled
         * separator, as UTF-8, and joins its lines with the line breaks removed. A file that
         * cannot be opened, or any read error, gives an empty string.
         */
        @JvmStatic
        fun readWallpaperConfig(): String {
            var inputHasExceptionObject = false
            var fis = null as FileInputStream?
            try {
                fis = FileInputStream(baseDir + "/wallpaper_cfg_new")
            } catch (e: Exception) {
                inputHasExceptionObject = true
            }
            if (inputHasExceptionObject == true) {
                return ""
            }
            try {
                val bReader = BufferedReader(InputStreamReader(fis, "UTF-8"))
                val sbuffer = StringBuffer()
                var text: String
                while (true)
                {
                    text = bReader!!.readLine() ?: break
                    sbuffer.append(text)
                }
                return sbuffer.toString()
            } catch (e: Exception) {
            } finally {
                // Runs on every path, including the successful return from inside the try.
                ResultUtils.closeInputQuietly(fis)
            }
            return ""
        }

        /**
         * Builds one WallpaperItem2 per element of the "wallpapers" array. Items are appended as
         * they are parsed. A JSONException, from bad JSON, a missing array or an entry without
         * wallpaper_name, stops the loop, but the items before it are still returned. Exceptions
         * of other types from the category handling are not caught and reach the caller.
         */
        @JvmStatic
        fun parseWallpaperList(sb: String?): ArrayList<WallpaperItem2?> {
            var list: ArrayList<WallpaperItem2?> = ArrayList()
            try {
                val obj = JSONObject(sb)
                val wallpapers = obj.getJSONArray("wallpapers")
                for (index in 0 until wallpapers.length()) {
                    var item  = WallpaperItem2()
                    item.isFree = true
                    item.stat = 0
                    item.categories = ArrayList()
                    val jo = wallpapers.getJSONObject(index)
                    item.name = jo.getString("wallpaper_name")
                    item.url = jo.optString("wallpaper_url")
                    item.previewUrl = jo.optString("wallpaper_preview_url")
                    // The local file name is the preview URL's last segment without its extension,
                    // taken before encoding. ".../img/sunset.jpg" gives "sunset" and a localPath
                    // of baseDir + "Net/sunset.png". Without a '.' after the last '/', name is
                    // null and the path ends in "null.png".
                    val positionSlash = item.previewUrl!!.lastIndexOf("/")
                    val positionPoint = item.previewUrl!!.lastIndexOf(".")
                    val name =
                        if (positionSlash + 1 <= positionPoint) item.previewUrl!!.substring(
                            positionSlash + 1,
                            positionPoint
                        ) else null
                    // Uri.encode leaves the characters listed in its second argument unescaped, so
                    // slashes, query separators and existing %-escapes survive, while spaces and
                    // other characters are escaped.
                    item.url = Uri.encode(item.url,
                        "-![.:/,%?&=]")
                    item.previewUrl =
                        Uri.encode(item.previewUrl, "-![.:/,%?&=]")
                    item.localPath = baseDir + "Net/" + name + ".png"
                    // optString, optInt and optBoolean fall back to "", 0 and false, so these
                    // lines replace the defaults set above; a missing isfress key makes the item
                    // not free. Key names are used exactly as spelled.
                    item.description = jo.optString("describtion")
                    item.stat = jo.optInt("stat")
                    item.isFree = jo.optBoolean("isfress")
                    val category_names = jo.optJSONArray("category_name")
                    if (category_names != null && category_names.length() > 0) {
                        for (i2 in 0 until category_names.length()) {
                            val categoryName =
                                category_names.optString(i2)
                            if (categoryName != null) {
                                item.categories.add(categoryName)
                            }
                            // Only the first category sets category and shortName. A name
                            // containing '_' needs at least three parts and a numeric second part:
                            // "x_3_Nature" gives shortName "Nature". Fewer parts or a non-number
                            // throws an exception the JSONException handler does not catch.
                            if (i2 == 0) {
                                item.category = categoryName
                                if (categoryName.contains("_")) {
                                    val ss = item.category.split("_")
                                    item.isNumbered = true
                                    val weight = ss[1].toInt()
                                    item.shortName = ss[2]
                                } else {
                                    item.isNumbered = false
                                    item.shortName = item.category
                                }
                            }
                        }
                    }
                    list.add(item)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return list
        }

        /**
         * Mode 0 is private, and commit writes synchronously. The key carries the position:
         * position 2 writes pref_widget_type2, which getWidgetType reads back.
         */
        fun saveWidgetType(context: Context, position: Int, type: String) {
            context.getSharedPreferences("widget_cfg_pref_name", 0)
                .edit().putString("pref_widget_type$position", type).commit()
        }

        /**
         * Writes the category twice. It goes asynchronously through PrefsManager under the
         * un-numbered pref_widget_type key of the same file name, and synchronously under
         * pref_widget_category_ followed by the position.
         */
        fun saveWidgetCategory(context: Context, position: Int, category: String) {
            val pref = PrefsManager.getInstance(context)
            pref.putStringAsync("widget_cfg_pref_name", "pref_widget_type", category)
            context.getSharedPreferences("widget_cfg_pref_name", 0)
                .edit().putString("pref_widget_category_$position", category).commit()
        }

        /**
         * For a positive step with low < high, returns the largest value not above high that is
         * congruent to low modulo step; floorMod keeps remainders in 0..step−1 even for negative
         * inputs. Example: low 3, high 20, step 5 gives 20 − floorMod(0 − 3, 5) = 18. A negative
         * step mirrors this for low > high: low 20, high 3, step −5 gives 3 + 2 = 5. Otherwise
         * high is returned unchanged, and step 0 throws.
         */
        fun alignToStep(low: Int, high: Int, step: Int): Int {
            if (step > 0) {
                return if (low < high)
                    high - Math.floorMod(Math.floorMod(high, step) - Math.floorMod(low, step), step)
                else
                    high
            } else if (step < 0) {
                return if (low > high)
                    high + Math.floorMod(Math.floorMod(low, -step) - Math.floorMod(high, -step), -step)
                else
                    high
            } else
                throw IllegalArgumentException("Step is zero.")

        }

        /**
         * A position never saved returns "". The default is non-null, so the !! holds.
         */
        fun getWidgetType(context: Context, position: Int): String {
            val prefs = context.getSharedPreferences("widget_cfg_pref_name", 0)
            val type = prefs.getString("pref_widget_type" + position, "")
            return type!!
        }

        /**
         * Reaches into the Toast's private mTN object and its mHandler field by reflection, hands
         * the original Handler to a ToastHandler, and installs that wrapper in its place. Only
         * missing-field and access errors are caught and printed; other reflection or cast errors
         * propagate.
         */
        fun hookToastHandler(toast: Toast) {
            try {
                val mTNField = Toast::class.java.getDeclaredField("mTN")
                mTNField.isAccessible = true
                val mTN = mTNField[toast]
                val mHandlerField = mTN.javaClass.getDeclaredField("mHandler")
                mHandlerField.isAccessible = true
                val mHandler = mHandlerField[mTN] as Handler
                val handler = ToastHandler(1)
                handler.handler = mHandler
                mHandlerField[mTN] = handler
            } catch (ex: NoSuchFieldException) {
                ex.printStackTrace()
            } catch (ex: IllegalAccessException) {
                ex.printStackTrace()
            }
        }

        /**
         * The most recent toast from showToast, kept so the next call can cancel it before showing
         * its own.
         */
        var sToast: Toast? = null
        /**
         * Each call builds a fresh Toast with the custom layout and cancels the previous one, so
         * messages replace rather than queue. A null or empty message leaves the layout's own
         * text. Gravity TOP with a y offset of half the screen height puts the toast's top edge at
         * mid-screen, 960 px on a 1920 px display.
         */
        fun showToast(context: Context, message: String?) {
            sToast = if (sToast == null) {
                Toast(context)
            } else {
                sToast!!.cancel()
                Toast(context)
            }
            val view = View.inflate(context, R.layout.baseres_toast_layout, null)
            val messageView = view.findViewById<TextView>(R.id.message)!!
            if (!TextUtils.isEmpty(message)) {
                messageView.text = message
            }
            sToast!!.duration = Toast.LENGTH_SHORT
            sToast!!.view = view
            sToast!!.setGravity(Gravity.TOP, 0, context.resources.displayMetrics.heightPixels / 2)
            sToast!!.show()
        }

        /**
         * Returns early when both arguments are the same object, since Throwable.addSuppressed
         * rejects self-suppression with an exception. Below SDK 19 it goes through
         * Reflection.addSuppressed, skipping the call if that is null. With a null level, or 19
         * and above, it calls addSuppressed directly.
         */
        fun addSuppressedSafe(throwable: Throwable, exception: Throwable) {
            if (throwable === exception) return

            val apiLevel = SdkInfo.sdkInt

            if (apiLevel != null && apiLevel < 19) {
                Reflection.addSuppressed?.invoke(
                    throwable,
                    exception
                )
            } else {
                throwable.addSuppressed(exception)
            }
        }

        /**
         * Uses the Uri when one is given, otherwise the path, then reads width, height and
         * rotation metadata. Only a rotation of exactly "90" swaps the two, so a 1920×1080 clip
         * tagged 90 returns Point(1080, 1920). Missing width or height makes parseInt throw once
         * the retriever has been released in finally.
         */
        fun getVideoSize(context: Context, uri: Uri?, path: String?): Point {
            var videoWidth = 0
            var videoHeight = 0
            val retr = MediaMetadataRetriever()
            if (uri != null) {
                retr.setDataSource(context, uri)
            } else {
                retr.setDataSource(path)
            }
            try {
            videoWidth =
                Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
            videoHeight =
                Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
            if (TextUtils.equals(
                    "90",
                    retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                )
            ) {
                val tem = videoWidth
                videoWidth = videoHeight
                videoHeight = tem
            }
            } finally {
                try {
                    retr.release()
                } catch (ex: Exception) {
                }
            }
            return Point(videoWidth, videoHeight)
        }

        // Draws a 1/16 scaled copy of the background behind the view and applies a stack blur to it
        fun blurBackground(mBackground: Bitmap, v: View) {
            // The 1/16 scale cuts the work: a 1080×1920 background gives a 67×120 bitmap.
            // Translating by the view's left and top before scaling places the background region
            // at the view's position in its parent at the bitmap origin.
            var bitmap: Bitmap?
            val scale = 1f / 16
            bitmap = Bitmap.createBitmap(
                (mBackground.getWidth() * scale).toInt(),
                (mBackground.getHeight() * scale).toInt(), Bitmap.Config.ARGB_8888
            )
            val mCanvas = Canvas(bitmap)
            mCanvas.translate(-v.left.toFloat() * scale, -v.top.toFloat() * scale)
            mCanvas.scale(scale, scale)
            val paint = Paint()
            paint.setFlags(Paint.FILTER_BITMAP_FLAG)
            mCanvas.drawBitmap(mBackground, 0f, 0f, paint)
            val radius = 2
            if (radius < 1) {
                bitmap = null
            } else {
                val w = bitmap.getWidth()
                val h = bitmap.getHeight()
                val wh = w * h
                val pix = IntArray(wh)
                bitmap.getPixels(pix, 0, w, 0, 0, w, h)
                val wm = w - 1
                val hm = h - 1
                // Stack blur with radius 2. Each output is a weighted average of five neighbours
                // with weights 1, 2, 3, 2, 1 (div = 5). It runs first along rows into r, g and b,
                // then along columns back into pix.
                val div = radius + radius + 1
                val r = IntArray(wh)
                val g = IntArray(wh)
                val b = IntArray(wh)
                val vmin = IntArray(Math.max(w, h))
                // divsum is the weight total, ((5 + 1) / 2)² = 9 = 1+2+3+2+1. dv maps every
                // possible weighted sum to its average by integer division: the sum is at most 255
                // × 9 = 2295, below 256 × 9, and 1800 maps to 200.
                var divsum = div + 1 shr 1
                divsum *= divsum
                val dv = IntArray(256 * divsum)
                for (i in 0 until 256 * divsum) {
                    dv[i] = i / divsum
                }
                // Circular buffer holding the channel values of the div pixels currently in the
                // window; stackpointer marks the centre entry.
                val stack = Array(div) {
                    IntArray(3)
                }
                val r1 = radius + 1
                var yw = 0
                var yi = 0
                for (y in 0 until h) {
                    var rsum = 0
                    var gsum = 0
                    var bsum = 0
                    var routsum = 0
                    var goutsum = 0
                    var boutsum = 0
                    var rinsum = 0
                    var ginsum = 0
                    var binsum = 0
                    // Primes the row's window with pixels at offsets −2..2, clamping out-of-range
                    // offsets to the first or last pixel. Weights r1 − |i| form the triangle.
                    // Values right of centre go into the in-sums, and centre and left values go
                    // into the out-sums.
                    for (i in -radius..radius) {
                        val p = pix[yi + Math.min(wm, Math.max(i, 0))]
                        val sir = stack[i + radius]
                        sir[0] = (p and 0xff0000) shr 16
                        sir[1] = (p and 0x00ff00) shr 8
                        sir[2] = p and 0x0000ff
                        val rbs = r1 - Math.abs(i)
                        rsum += sir[0] * rbs
                        gsum += sir[1] * rbs
                        bsum += sir[2] * rbs
                        if (i > 0) {
                            rinsum += sir[0]
                            ginsum += sir[1]
                            binsum += sir[2]
                        } else {
                            routsum += sir[0]
                            goutsum += sir[1]
                            boutsum += sir[2]
                        }
                    }
                    var stackpointer = radius
                    // Sliding step per output pixel. Write the average, then subtract the out-sum
                    // to lower every weight left of centre by one, and drop the oldest stack
                    // entry. Next, load the pixel radius + 1 ahead (clamped to the row end) into
                    // its slot and add the in-sum to raise the right side. Finally advance the
                    // centre and move it from the in-sum to the out-sum. This keeps the triangle
                    // weights exact at constant cost per pixel.
                    for (x in 0 until w) {
                        r[yi] = dv[rsum]
                        g[yi] = dv[gsum]
                        b[yi] = dv[bsum]
                        rsum -= routsum
                        gsum -= goutsum
                        bsum -= boutsum
                        val stackstart = stackpointer - radius + div
                        var sir = stack[stackstart % div]
                        routsum -= sir[0]
                        goutsum -= sir[1]
                        boutsum -= sir[2]
                        // The lookahead columns are the same for every row, so they are computed
                        // once, during the first row.
                        if (y == 0) {
                            vmin[x] = Math.min(x + radius + 1, wm)
                        }
                        val p = pix[yw + vmin[x]]
                        sir[0] = (p and 0xff0000) shr 16
                        sir[1] = (p and 0x00ff00) shr 8
                        sir[2] = p and 0x0000ff
                        rinsum += sir[0]
                        ginsum += sir[1]
                        binsum += sir[2]
                        rsum += rinsum
                        gsum += ginsum
                        bsum += binsum
                        stackpointer = (stackpointer + 1) % div
                        sir = stack[stackpointer % div]
                        routsum += sir[0]
                        goutsum += sir[1]
                        boutsum += sir[2]
                        rinsum -= sir[0]
                        ginsum -= sir[1]
                        binsum -= sir[2]
                        yi++
                    }
                    yw += w
                }
                // The column pass repeats the scheme on the row results, reading r, g and b with a
                // stride of w.
                for (x in 0 until w) {
                    var rsum = 0
                    var gsum = 0
                    var bsum = 0
                    var routsum = 0
                    var goutsum = 0
                    var boutsum = 0
                    var rinsum = 0
                    var ginsum = 0
                    var binsum = 0
                    // yp starts radius rows above the top, and Math.max clamps those reads to row
                    // 0. yp only advances while i < hm, so an image one or two rows tall never
                    // reads past its last row.
                    var yp = -radius * w
                    for (i in -radius..radius) {
                        yi = Math.max(0, yp) + x
                        val sir = stack[i + radius]
                        sir[0] = r[yi]
                        sir[1] = g[yi]
                        sir[2] = b[yi]
                        val rbs = r1 - Math.abs(i)
                        rsum += r[yi] * rbs
                        gsum += g[yi] * rbs
                        bsum += b[yi] * rbs
                        if (i > 0) {
                            rinsum += sir[0]
                            ginsum += sir[1]
                            binsum += sir[2]
                        } else {
                            routsum += sir[0]
                            goutsum += sir[1]
                            boutsum += sir[2]
                        }
                        if (i < hm) {
                            yp += w
                        }
                    }
                    yi = x
                    var stackpointer = radius
                    for (y in 0 until h) {
                        // Keep the alpha channel of the source pixel
                        pix[yi] = (pix[yi] and 0xff000000.toInt()) or (dv[rsum] shl 16) or (dv[gsum] shl 8) or dv[bsum]
                        rsum -= routsum
                        gsum -= goutsum
                        bsum -= boutsum
                        val stackstart = stackpointer - radius + div
                        var sir = stack[stackstart % div]
                        routsum -= sir[0]
                        goutsum -= sir[1]
                        boutsum -= sir[2]
                        if (x == 0) {
                            // Here vmin stores a pixel offset (row × w) rather than a column,
                            // because the lookahead moves down the column.
                            vmin[y] = Math.min(y + r1, hm) * w
                        }
                        val p = x + vmin[y]
                        sir[0] = r[p]
                        sir[1] = g[p]
                        sir[2] = b[p]
                        rinsum += sir[0]
                        ginsum += sir[1]
                        binsum += sir[2]
                        rsum += rinsum
                        gsum += ginsum
                        bsum += binsum
                        stackpointer = (stackpointer + 1) % div
                        sir = stack[stackpointer]
                        routsum += sir[0]
                        goutsum += sir[1]
                        boutsum += sir[2]
                        rinsum -= sir[0]
                        ginsum -= sir[1]
                        binsum -= sir[2]
                        yi += w
                    }
                }
                // Writes the blurred pixels back. The small bitmap then becomes the view's
                // background, and the drawable stretches it to the view's bounds.
                bitmap.setPixels(pix, 0, w, 0, 0, w, h)
            }
            v.background = BitmapDrawable(bitmap)
        }

        /**
         * Converts each sRGB channel to linear light, using a linear segment below 0.03928 and a
         * 2.4 power curve above it. It then weights the channels 0.2126, 0.7152 and 0.0722, which
         * sum to 1. White gives 1.0, black 0.0, and grey 128,128,128 about 0.216. Alpha is
         * ignored.
         */
        fun relativeLuminance(color: Int): Double {
            val r = Color.red(color) / 255.0
            val r2 = if (r < 0.03928) r / 12.92 else (java.lang.Math.pow(
                (r + 0.055) / 1.055,
                2.4
            ))
            val g = Color.green(color) / 255.0
            val g2 = if (g < 0.03928) g / 12.92 else (java.lang.Math.pow(
                (g + 0.055) / 1.055,
                2.4
            ))
            val b = Color.blue(color) / 255.0
            val b2 = if (b < 0.03928) b / 12.92 else (java.lang.Math.pow(
                (b + 0.055) / 1.055,
                2.4
            ))
            return (r2 * 0.2126 + g2 * 0.7152) + b2 * 0.0722
        }

        /**
         * Recursively copies a storage-framework document tree into the file system. Unreadable
         * documents are skipped. Among plain files, only names ending in .png, .jpg, .mp4, .xml,
         * .zip or .txt are copied, matched case-sensitively. newFile must be non-null, and a
         * failure on one file is printed while the rest of the tree continues.
         */
        fun copyDocumentTree(context: Context, old: DocumentFile, newFile: File?) {
            if (!old.canRead()) return
            var isSuccess = true
            if (old.isDirectory) {
                if (!newFile!!.exists()) {
                    newFile.mkdirs()
                }
                val oldFiles = old.listFiles()
                for (oldFile in oldFiles!!) {
                    copyDocumentTree(context, oldFile, File(newFile, oldFile.name!!))
                }
            } else {
                if (old.name!!.endsWith(".png") || old.name!!.endsWith(".jpg") || old.name!!.endsWith(
                        ".mp4"
                    ) || old.name!!.endsWith(".xml") || old.name!!.endsWith(".zip")
                    || old.name!!.endsWith(".txt")
                ) {
                    if (!newFile!!.exists()) {
                        isSuccess = try {
                            newFile.parentFile.mkdirs()
                            newFile.createNewFile()
                        } catch (ex: IOException) {
                            ex.printStackTrace()
                            true
                        }
                    }
                    if (isSuccess) {
                        try {
                            // Copies in 256 KiB chunks; use closes both streams even when a read
                            // or write fails, and an existing target is truncated and overwritten.
                            context.contentResolver.openInputStream(
                                old.uri
                            ).use { `in` ->
                                FileOutputStream(newFile).use { os ->
                                    val buffer = ByteArray(256 * 1024)
                                    var length: Int
                                    while (`in`!!.read(buffer).also { length = it } > 0) {
                                        os.write(buffer, 0, length)
                                    }
                                    os.flush()
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
        }

        /**
         * Same copy scheme as copyDocumentTree for ordinary files, without an extension filter.
         * Identical source and target paths return at once, and a directory whose listing fails
         * (listFiles null) contributes nothing.
         */
        fun copyFileTree(old: File, newFile: File) {
            if (newFile.absolutePath == old.absolutePath) return
            var isSuccess = true
            if (old.isDirectory) {
                if (!newFile.exists()) {
                    newFile.mkdirs()
                }
                val oldFiles = old.listFiles()
                oldFiles?.let {
                    for (oldFile in oldFiles!!) {
                        copyFileTree(oldFile, File(newFile, oldFile.name!!))
                    }
                }
            } else {
                if (!newFile.exists()) {
                    isSuccess = try {
                        newFile.parentFile.mkdirs()
                        newFile.createNewFile()
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                        true
                    }
                }
                if (isSuccess) {
                    try {
                        FileInputStream(
                            old
                        ).use { `in` ->
                            FileOutputStream(newFile).use { os ->
                                val buffer = ByteArray(256 * 1024)
                                var length: Int
                                while (`in`.read(buffer).also { length = it } > 0) {
                                    os.write(buffer, 0, length)
                                }
                                os.flush()
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }

        /**
         * Returns false when already unlocked or when the launch fails, and true once the activity
         * has been started. The action is resolved only inside this app's own package.
         */
        @JvmStatic
        fun startPrimeActivity(context: PreviewActivity): Boolean {
            var primeUnlocked = sPrimeUnlocked
            if (primeUnlocked) return false

            val intent = Intent("com.x.live.billing.PrimeActivity")
            intent.setPackage(context.packageName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return try {
                context.startActivity(intent)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * Scales input by Easing.speed, then follows x − (1 − e^−x) below 1, which starts at 0,
         * and 1 − 0.63212055·e^(1−x) above, which approaches 1. Both pieces equal 0.36787945 at x
         * = 1, so the curve is continuous. Example: x = 0.5 gives 0.5 − 1 + 0.6065 = 0.1065. The
         * result is then multiplied by Easing.scale.
         */
        fun applyExponentialEase(input: Float): Float {
            val x = input * Easing.speed
            return (if (x < 1.0f) x - (1.0f - Math.exp((-x).toDouble()).toFloat())
            else (1.0f - Math.exp((1.0f - x).toDouble()).toFloat()) * 0.63212055f + 0.36787945f) * Easing.scale
        }

        /**
         * Writes b as PNG to baseDir + "thumb/" + filename. An existing file is kept unless force
         * is set, and parent directories are created for a new file. Errors are printed, and the
         * stream is closed in finally.
         */
        fun saveThumbnail(filename: String, b: Bitmap, force: Boolean) {
            var os: OutputStream? = null
            try {
                val file = java.io.File(
                    baseDir + "thumb/" + filename
                )
                if (!file.exists() || force) {
                    if (!file.exists()) {
                        file.parentFile.mkdirs()
                        file.createNewFile()
                    }
                    os = java.io.FileOutputStream(file)
                    // The stream is flushed only when compress reports success.
                    if (b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, os)) {
                        os.flush()
                    }
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            } finally {
                ResultUtils.closeQuietly(os)
            }
        }

        /**
         * Deletes baseDir + wallpaperName; a missing file, a failed delete and any exception all
         * pass silently.
         */
        fun deleteWallpaper(wallpaperName: String) {
            try {
                val file = java.io.File(
                    baseDir + wallpaperName)
                file.delete()
            } catch (ignored: Exception) {
            }
        }
        /**
         * Has no try, so any exception thrown by delete reaches the caller.
         */
        fun deleteThumb(thumbName: String) {
            val file = java.io.File(
                baseDir + "thumb/" + thumbName
            )
            file.delete()
        }

        @JvmStatic
        fun createWallpaperDirs() {
            val dir = java.io.File(baseDir)
            val thumbDir = java.io.File(
                baseDir + "thumb/"
            )
            val netDir = java.io.File(baseDir + "Net/")
            val cacheDir = java.io.File(
                baseDir + "Cache/"
            )
            if (!dir.exists()) {
                dir.mkdirs()
            }
            if (!thumbDir.exists()) {
                thumbDir.mkdirs()
            }
            if (!netDir.exists()) {
                netDir.mkdirs()
            }
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
        }

        /**
         * Overwrites the config file read by readWallpaperConfig. Kotlin's toByteArray encodes
         * UTF-8, matching the reader; use closes the stream, and any failure is printed.
         */
        fun writeWallpaperConfig(sb: String) {
            try {
                val fos = java.io.FileOutputStream(
                    java.io.File(baseDir + "/wallpaper_cfg_new")
                )
                fos.use { it.write(sb.toByteArray()) }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }

        @JvmStatic
        fun listThumbFiles(): java.util.ArrayList<String?> {
            val thumbDir = java.io.File(
                baseDir + "thumb/")
            val files = thumbDir.listFiles()
            val thumbPaths = java.util.ArrayList<String?>()
            if (files != null) {
                java.util.Arrays.sort(files, FileComparator(2))
                for (file in files) {
                    thumbPaths.add(file.path)
                }
            }
            return thumbPaths
        }

        /**
         * Checks by reflection whether WallpaperManager has getWallpaperFile(int). Without it, the
         * task runs at once with argument 1 and no dialog appears. With it, a list dialog built
         * from which_wallpaper_options hands the task to WallpaperOptionListener, and cancelling
         * calls cancelListener.
         */
        fun showWallpaperChooser(
            activity: WallpaperCropActivity,
            wallpaperTask: android.os.AsyncTask<Int, *, *>,
            cancelListener: android.content.DialogInterface.OnCancelListener?
        ) {
            try {
                android.app.WallpaperManager::class.java.getMethod(
                    "getWallpaperFile",
                    Int::class.javaPrimitiveType
                )
            } catch (e: java.lang.NoSuchMethodException) {
                wallpaperTask.execute(1)
                return
            }
            val builder = android.app.AlertDialog.Builder(activity, 5)
            builder.setTitle(R.string.wallpaper_instructions)
                .setItems(
                    R.array.which_wallpaper_options,
                    WallpaperOptionListener(wallpaperTask))
                .setOnCancelListener(cancelListener)
                .show()
        }

        /**
         * Maps an identifier string to OkHttp's Protocol constant by exact, case-sensitive match.
         * Anything else, such as "HTTP/1.1" in upper case, throws IOException.
         */
        @Throws(java.io.IOException::class)
        fun parseProtocol(protocol: kotlin.String): Protocol {
            return when (protocol) {
                "http/1.0" -> Protocol.HTTP_1_0
                "http/1.1" -> Protocol.HTTP_1_1
                "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
                "h2" -> Protocol.HTTP_2
                "spdy/3.1" -> Protocol.SPDY_3
                "quic" -> Protocol.QUIC
                else -> throw java.io.IOException("Unexpected protocol: $protocol")
            }
        }

        /**
         * Returns the system's available memory in bytes from ActivityManager.MemoryInfo. A null
         * context makes the cast of null to ActivityManager throw.
         */
        fun getAvailableMemory(context: Context?): Long {
            val activityManager =
                context?.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
            val memoryInfo = android.app.ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            return memoryInfo.availMem
        }

        /**
         * Stores the path in its own preferences file, while saveVideoName uses the default
         * preferences, so the two values live in different stores. apply writes asynchronously.
         */
        @JvmStatic
        fun saveVideoPath(context: Context, str: kotlin.String) {
            context.getSharedPreferences("video_path_name", 4).edit()
                .putString("video_path", str).apply()
        }
        @JvmStatic
        fun saveVideoName(context: Context, str: kotlin.String) {
            PreferenceManager.getDefaultSharedPreferences(
                context
            ).edit().putString("video_name", str).apply()
        }

        /**
         * Extracts every file entry of re into dir, then deletes re. Directory entries are skipped
         * because parent folders are created per file. Each target is first checked with
         * FileUtils.checkInside. If that throws, extraction stops, files already written remain,
         * re is not deleted and the error is not rethrown. The archive is closed in finally on
         * every path.
         */
        @JvmStatic
        @Throws(java.io.IOException::class)
        fun unzipFile(re: java.io.File, dir: kotlin.String?) {
            val dest = java.io.File(dir)
            if (!dest.exists()) {
                dest.mkdirs()
            }
            val zipFile = java.util.zip.ZipFile(re)
            try {
            val entries = zipFile.entries()
            var zipEntryFile: java.io.File
            var zipEntry: java.util.zip.ZipEntry
            var bos: java.io.BufferedOutputStream
            var bis: java.io.BufferedInputStream
            val buffer = ByteArray(1024)
            var len: Int
            while (entries.hasMoreElements()) {
                zipEntry = entries.nextElement()
                if (zipEntry.isDirectory) continue
                zipEntryFile = java.io.File(dir, zipEntry.name)
                try {
                    FileUtils.checkInside(
                        zipEntryFile,
                        dir
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                // Resolves to the same location as the checked zipEntryFile, since dest was built
                // from dir.
                val file = java.io.File(dest, zipEntry.name)
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                bos = java.io.BufferedOutputStream(java.io.FileOutputStream(file))
                bos.use {
                    bis = java.io.BufferedInputStream(zipFile.getInputStream(zipEntry))
                    bis.use {
                        while (bis.read(buffer, 0, 1024).also { len = it } != -1) {
                            bos.write(buffer, 0, len)
                        }
                    }
                }
            }
            } finally {
                zipFile.close()
            }
            // A false result from delete goes unreported; only a thrown error is logged.
            try {
                re.delete()
            } catch (th: Throwable) {
                ResultUtils.logError(th)
            }
        }

        /**
         * Looks up materialAlertDialogTheme in the context's current theme. The typed array is
         * recycled in finally whether or not hasValue throws, and an exception counts as no value.
         */
        @JvmStatic
        fun getDialogTheme(context: Context): Int {
            val array = context.theme.obtainStyledAttributes(
                intArrayOf(R.attr.materialAlertDialogTheme)
            )
            val hasValue = try {
                array.hasValue(0)
            } catch (e: Exception) {
                false
            } finally {
                array.recycle()
            }
            // Without an overridden dialog theme, apply a Material 3 theme overlay
            return if (hasValue) 0 else R.style.Lib_M3_DayNight_Dialog
        }

        /**
         * Looks up the platform dimension navigation_bar_height by name and returns it in pixels.
         * If the resource is absent, getIdentifier returns 0 and getDimensionPixelSize throws
         * Resources.NotFoundException.
         */
        fun getNavigationBarHeight(activity: VideoPreviewActivity): Int {
            val res = activity.resources
            val resId = res.getIdentifier("navigation_bar_height", "dimen", "android")
            val heightId = res.getDimensionPixelSize(resId)
            Log.v("dbw", "Navi height:$heightId")
            return heightId
        }

        /**
         * Returns OaidHelper's cached identifier when it has one, and null when the helper reports
         * no support. If supported but still empty, it resets the state to 0 and registers one
         * content observer on the identifier provider. The observer null check prevents a second
         * registration. The value is then read again immediately, so the result can still be null.
         */
        fun getOaid(context: Context?): String? {
            OaidHelper.getInstance(context)
            var aaid: String? = null
            if (OaidHelper.isSupported) {
                aaid = OaidHelper.oaid
                if (aaid == null) {
                    OaidHelper.setState(0)
                    if (OaidHelper.observer == null) {
                        val appContext = OaidHelper.appContext
                        val observer = OaidObserver(null)
                        observer.helper = OaidHelper.instance
                        observer.mode = 0
                        OaidHelper.observer = observer
                        appContext.contentResolver.registerContentObserver(
                            Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                            true,
                            OaidHelper.observer
                        )
                    }
                    aaid = OaidHelper.oaid
                }
            }
            return aaid
        }

    }


}
