/*
 * Sizes screens and libGDX worlds, reads and stores wallpaper, font and eye-protection settings,
 * loads icon configs as JSON, sends HTTP GET requests built from a Bundle, copies file trees, and
 * analyses, blurs or picks colours from bitmaps. Apart from the abstract openGifHandle, all of
 * these are static helpers in a companion object, and most stand alone. Their shared state is a
 * few lazily filled caches (screenSize, externalDirPath, typedValueCache) and the landscape flag.
 * setLandscape must set that flag before updateWorldSize turns it into worldWidth and worldHeight.
 * Each wallpaper setter commits one key to live_wallpaper_shared_preferences, which
 * setWaterRippleWallpaper also fills before it starts or notifies the wave service.
 */
package app.wallpaper.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.preference.PreferenceManager
import android.provider.Settings
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.WindowManager

import androidx.documentfile.provider.DocumentFile

import com.android.customization.model.shadow.IconShadowOption
import com.badlogic.gdx.Gdx
import com.google.gson.Gson
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService
import com.p.launcher.locker.LockerUtils
import com.p.launcher.setting.LauncherPrefs

import app.hotword.HotWordStorage

import jalrovik.ConfigFileFilter

import app.launcher.util.LauncherUtils
import app.support.DisplayUtils

import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette

import app.util.FileUtils

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

import permission.StoragePermissions


import text.NameUtils

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Collections
import java.util.Date
import java.util.Locale

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Its only instance member is openGifHandle, which subclasses implement; every other member sits
 * in the companion object and needs no instance.
 */
abstract class WallpaperUtils {

    @Throws(IOException::class)
    abstract fun openGifHandle(): Any

    companion object {

        /**
         * World size in libGDX units, written by updateWorldSize and 0 until it first runs;
         * worldHeight follows the same rule.
         */
        var worldWidth = 0
        var worldHeight = 0
        @JvmField
        var landscape = false

        /**
         * Filled by the first getScreenSize call and then returned as the same Point, so it is not
         * recomputed after a rotation or display change while it is non-null, and a caller that
         * mutates the Point changes every later result.
         */
        var screenSize: Point? = null
        /**
         * Returns a cached Point whose y is the display's longer side and whose x is a widened
         * width derived from it, not the real display size. Tablets (smallestScreenWidthDp at
         * least 720) get x from a linear function of the aspect ratio. Other devices get twice the
         * shorter side, but never less than the longer side.
         */
        fun getScreenSize(
            resources: Resources,
            windowManager: WindowManager
        ): Point {

            if (screenSize == null) {
                screenSize = Point().apply {
                    // getRealSize reports the whole display, including the areas that system bars
                    // cover.
                    windowManager.defaultDisplay.getRealSize(this)

                }
                // Taking max and min makes the result the same in either orientation.
                val width = max(screenSize!!.x,screenSize!!.y)
                val height = min(screenSize!!.x,screenSize!!.y)

                // Tablet example: 2560x1600 gives a ratio of 1.6, then 1.6*0.30769226+1.0076923 is
                // just under 1.5, and multiplying by 2560 truncates to 3839.
                val heiWid = if (resources.configuration.smallestScreenWidthDp >= 720) {
                    ((width/height.toFloat()*0.30769226f + 1.0076923f) * width).toInt()
                } else {
                    // Phone example: 2400x1080 gives max(2160, 2400) = 2400, and 1920x1080 gives
                    // 2160 instead.
                    max((height * 2f).toInt(), width)
                }

                // The cached Point is overwritten in place: x becomes the computed width and y the
                // longer side, so 2560x1600 ends as (3839, 2560).
                screenSize!!.x = heiWid
                screenSize!!.y = width
            }

            return screenSize!!
        }

        /**
         * Returns the stored string as is, "6:00" when the key is unset; nothing here parses or
         * checks the time format.
         */
        fun getProtectionEndTime(context: Context): String? {
            val endTime = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_protection_end_time", "6:00")
            return endTime
        }


        /**
         * Filled by getExternalDirPath on its first call. If getExternalFilesDir returns null the
         * cache stays null, and the !! in the getter throws NullPointerException on each such
         * call.
         */
        var externalDirPath: String? = null
        fun getExternalDirPath(context: Context): String {
            if (externalDirPath == null) {
                externalDirPath = context.getExternalFilesDir(null)?.absolutePath
            }
            return externalDirPath!!
        }

        /**
         * Reads the key that setEyeProtection writes, false when it was never set.
         */
        fun isEyeProtectionEnabled(context: Context): Boolean {
            val pref = "pref_eye_protection"
            val defValue = false
            val isEyeProtectionEnabled = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(pref, defValue)
            return isEyeProtectionEnabled
        }

        /**
         * Reads <getJalroVikDir>/<configName>/configs.json and maps it with Gson. When
         * hasIconConfig reports the file absent, which includes an empty configName, a
         * default-constructed IconConfig() comes back instead. Read errors and malformed JSON are
         * not caught here.
         */
        fun loadIconConfig(
            context: Context,
            configName: String
        ): IconConfig {

            val jsonPath = "${getJalroVikDir(context)}/$configName/configs.json"

            val iconConfig: IconConfig

            if (hasIconConfig(context, configName)) {
                iconConfig =
                    Gson().fromJson(
                        File(jsonPath).readText(Charsets.UTF_8),
                        IconConfig::class.java
                    )
            } else {
                iconConfig = IconConfig()
            }

            return iconConfig
        }

        /**
         * Adds ".png" unless the name already ends with it, case-sensitively: ("a", "b") and ("a",
         * "b.png") both give .../icon_studio/configs/a/b.png, while "b.PNG" becomes b.PNG.png.
         */
        fun getIconImagePath(context: Context, configName: String, imageName: String): String {
            if (imageName.endsWith(".png")) {
                return "${getExternalDirPath(context)}/icon_studio/configs/$configName/$imageName"
            }
            return "${getExternalDirPath(context)}/icon_studio/configs/$configName/$imageName.png"
        }

        /**
         * Names the same directory as getJalroVikDir plus configName, but goes through the cached
         * getExternalDirPath.
         */
        fun getIconConfigDir(context: Context, configName: String): String {
            return "${getExternalDirPath(context)}/icon_studio/configs/$configName"
        }

        /**
         * Lists the entries that ConfigFileFilter accepts in the config directory, sorted by raw
         * file name before NameUtils.normalizeName runs, and wraps each normalized name in a new
         * IconConfig. A missing directory, a plain file at that path or a null from listFiles each
         * give an empty list.
         */
        fun listIconConfigs(context: Context): List<IconConfig> {
            val jalroVikDirPath = getJalroVikDir(context)

            val file = File(jalroVikDirPath)
            return if (file.exists() && file.isDirectory) {
                file.listFiles(ConfigFileFilter())?.sortedBy {
                    it.name
                }?.map {
                    val name = NameUtils.normalizeName(it.name)
                    IconConfig(name)
                } ?: emptyList()
            } else {
                emptyList()
            }
        }

        fun getIconPackDir(context: Context, fileName: String): String {
            return "${getExternalDirPath(context)}/icon_studio/iconpack/$fileName"
        }

        /**
         * Builds urlStr?k1=v1&k2=v2 from the Bundle in keySet order and sends a GET with 30-second
         * connect and read timeouts and no-cache headers. It returns the response stream, which
         * the caller must close. Keys are appended unencoded, and a value that getString can't
         * return as a String leaves an empty "key=". A 4xx or 5xx status makes HttpURLConnection's
         * inputStream throw IOException.
         */
        @Throws(IOException::class)
        fun openEncodedGetStream(
            paramBun: Bundle,
            urlStr: String
        ): InputStream? {

            val sb = StringBuffer()
            sb.append(urlStr)
            val keys: Iterator<String> = paramBun.keySet().iterator()
            // The '?' is added only when the Bundle has a key, so an empty Bundle requests urlStr
            // exactly.
            if (keys.hasNext()) {
                sb.append("?")
            }
            while (keys.hasNext()) {
                val key = keys.next()
                sb.append(key).append("=")
                val v = paramBun.getString(key)
                if (v != null) {
                    var encoded: String? = null
                    try {
                        // URLEncoder does form encoding, which the loop below turns into
                        // percent-encoding: "a b*~" becomes "a+b*%7E" here and "a%20b%2A~" after
                        // the loop.
                        encoded = URLEncoder.encode(v, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                    }
                    // Every Java platform supports UTF-8, so the catch above does not run and
                    // encoded is set by this point.
                    val buf = StringBuffer(encoded!!.length)
                    var i = 0
                    while (i < encoded.length) {
                        val focus = encoded[i]
                        if (focus == '*') {
                            buf.append("%2A")
                        } else if (focus == '+') {
                            buf.append("%20")
                        } else if (focus == '%' && i + 1 < encoded.length
                            && encoded[i + 1] == '7' && encoded[i + 2] == 'E'
                        ) {
                            // The run "%7E" collapses to '~': i += 2 together with the ++i below
                            // moves past all three characters.
                            buf.append('~')
                            i += 2
                        } else {
                            buf.append(focus)
                        }
                        ++i
                    }
                    sb.append(buf.toString())
                }
                // The separator goes only between pairs, never after the last one.
                if (keys.hasNext()) {
                    sb.append("&")
                }
            }
            val urlstr = sb.toString()

            val url = URL(urlstr)

            // openConnection yields an HttpURLConnection for http and https URLs; any other scheme
            // fails this cast with ClassCastException.
            val uc: HttpURLConnection = url.openConnection() as HttpURLConnection
            uc.connectTimeout = 30000
            uc.readTimeout = 30000

            uc.addRequestProperty("Cache-Control", "no-cache,max-age=0")
            uc.addRequestProperty("Pragma", "no-cache")

            uc.requestMethod = "GET"
            uc.connect()
            return uc.inputStream
        }

        /**
         * Sends exactly the same request as openEncodedGetStream, with identical encoding,
         * timeouts and headers. readStringFromRequest and downloadConfigBytes call this copy, and
         * readTextResponse calls the other.
         */
        @Throws(IOException::class)
        fun openGetStream(
            paramBun: Bundle,
            urlStr: String
        ): InputStream? {

            val sb = StringBuffer()
            sb.append(urlStr)
            val keys: Iterator<String> = paramBun.keySet().iterator()
            if (keys.hasNext()) {
                sb.append("?")
            }
            while (keys.hasNext()) {
                val key = keys.next()
                sb.append(key).append("=")
                val v = paramBun.getString(key)
                if (v != null) {
                    var encoded: String? = null
                    try {
                        encoded = URLEncoder.encode(v, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                    }
                    val buf = StringBuffer(encoded!!.length)
                    var i = 0
                    while (i < encoded.length) {
                        val focus = encoded[i]
                        if (focus == '*') {
                            buf.append("%2A")
                        } else if (focus == '+') {
                            buf.append("%20")
                        } else if (focus == '%' && i + 1 < encoded.length
                            && encoded[i + 1] == '7' && encoded[i + 2] == 'E'
                        ) {
                            buf.append('~')
                            i += 2
                        } else {
                            buf.append(focus)
                        }
                        ++i
                    }
                    sb.append(buf.toString())
                }
                if (keys.hasNext()) {
                    sb.append("&")
                }
            }
            val urlstr = sb.toString()

            val url = URL(urlstr)

            val uc: HttpURLConnection = url.openConnection() as HttpURLConnection
            uc.connectTimeout = 30000
            uc.readTimeout = 30000

            uc.addRequestProperty("Cache-Control", "no-cache,max-age=0")
            uc.addRequestProperty("Pragma", "no-cache")

            uc.requestMethod = "GET"
            uc.connect()
            return uc.inputStream
        }

        /**
         * Returns the stored start time, "20:00" when unset. The !! relies on getString handing
         * back that non-null default for a missing key.
         */
        fun getProtectionStartTime(context: Context): String {
            val startTime = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_protection_start_time", "20:00")!!
            return startTime
        }

        /**
         * Reads any file named configKey inside the config directory, not only configs.json. It
         * returns null rather than a default when LockerUtils.fileExists reports the file missing.
         * Gson and read errors propagate.
         */
        fun loadIconConfigByKey(
            context: Context,
            configName: String,
            configKey: String
        ): IconConfig? {

            val jsonPath = "${getJalroVikDir(context)}/$configName/$configKey"

            val iconConfig: IconConfig?

            if (LockerUtils.fileExists(jsonPath)) {
                iconConfig =
                    Gson().fromJson(
                        File(jsonPath).readText(Charsets.UTF_8),
                        IconConfig::class.java
                    )
            } else {
                iconConfig = null
            }

            return iconConfig
        }

        /**
         * When getExternalFilesDir returns null, this builds <external storage
         * root>/Android/data/<package>/files by hand. So this getter always has a path to return,
         * unlike the cached getExternalDirPath, which throws in that case.
         */
        @JvmStatic
        fun getExternalStoragePath(context: Context): String {
            return context.getExternalFilesDir(null)?.absolutePath ?: (Environment.getExternalStorageDirectory()
                .absolutePath
                    + File.separator + "Android" + File.separator + "data" + File.separator + context.packageName
                    + File.separator + "files")
        }

        fun getNowMillis(): Long {
            return Date().time
        }

        /**
         * Checked top-down: P and above returns false without asking about any permission, M up to
         * P asks StoragePermissions, and older releases return true because runtime permissions
         * begin at M.
         */
        @JvmStatic
        fun hasStorageAccess(context: Context): Boolean {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                    return false
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    val readResult = StoragePermissions.checkStoragePermission(context)
                    return readResult == PackageManager.PERMISSION_GRANTED
                }

                else -> return true
            }
        }

        /**
         * Unlike hasStorageAccess, this still checks the permission on P and above, except when
         * isAndroid13Restricted holds. Example: an app targeting TIRAMISU on a device where
         * DisplayUtils.isAtLeastT holds gets false, while a lower target on that device gets the
         * permission result.
         */
        fun canWriteStorage(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isAndroid13Restricted(context)) return false
                val writeResult = StoragePermissions.checkStoragePermission(context)
                return writeResult == PackageManager.PERMISSION_GRANTED
            }
            return true
        }

        /**
         * Measures how an icon fills its bounds and returns four floats. [0] is 1 when the middle
         * row and column are covered about equally and widely, else -1. [1] is a padding factor,
         * raised by 30% when [2] is 1. [2] is 1 when the shape reaches about as far along the
         * top-left diagonal as down the centre column, else -1. [3] is a uniform ring colour as a
         * float, or -1. A null or recycled bitmap returns [-1, 1, -1, -1].
         */
        fun analyzeBitmapShape(bitmap: Bitmap?): FloatArray {

            if (bitmap == null || bitmap.isRecycled) return floatArrayOf(-1f, 1f, -1f, -1f)

            //是否居中
            var centerResult: Boolean

            // 判断是否是平行结构（上下左右是否平行）
            var sizeResult: Boolean

            val width = bitmap.width
            val height = bitmap.height

            // Row-major copy of the bitmap: pixel (x, y) sits at y * width + x.
            val pixels = IntArray(width * height)

            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

            // 水平中线上的不透明像素数
            val AC = countOpaquePixels(width, height,0,width, pixels, height / 2, height / 2)

            // 垂直中线上的不透明像素数
            val BD = countOpaquePixels(width, height, width/2, width/2, pixels,0, height)

            // Each count becomes a fraction of its own line length. A 100x100 icon with 80 opaque
            // pixels on each middle line gives 0.8 and 0.8, which passes the sizeResult test: the
            // fractions differ by under 0.01 and both exceed 0.45.
            val proportionAC = AC.toFloat() / width
            val proportionBD = BD.toFloat() / height

            //如果上下左右宽窄形状是平行的
            sizeResult =
                (abs(proportionAC - proportionBD)) < .01f && min(proportionAC, proportionBD) > .45f

            // Scans from the top. proportionAB counts transparent pixels (alpha under 200) down
            // the centre column until the first opaque one. proportionCD records the distance of
            // the last transparent diagonal pixel from the corner, it times sqrt 2. Both stop
            // looking once it reaches width / 2.
            val minSize = min(width, height)
            var proportionAB = 0.0
            var proportionCD = 0.0
            var isPixelColor = false
            var isPixelColor2 = false
            (0 until minSize).forEach {
                if (it < width / 2) {
                    val i1 = it * width + width / 2
                    val pixel1 = pixels[i1]

                    if (!isPixelColor && Color.alpha(pixel1) < 200) {
                        proportionAB += 1
                    } else {
                        isPixelColor = true
                    }
                }

                // 对角线上的像素
                val i2 = it * width + it
                val pixel2 = pixels[i2]

                if (it < width / 2) {
                    if (!isPixelColor2 && Color.alpha(pixel2) < 200) {
                        proportionCD = (it / cos(Math.PI / 4))
                    } else {
                        isPixelColor2 = true
                    }
                }
            }

            // bp and cp are the distances from the centre to the first opaque pixel along the axis
            // and along the diagonal. A circle of radius 40 in 100x100 gives bp 40 and cp 41, so
            // centerResult is true. An 80x80 square gives bp 40 and cp 57, so it is false.
            val bp = (width.toDouble() / 2.0 - proportionAB).toInt()
            val cp = (width.toDouble() / cos(Math.PI / 4) / 2.0 - proportionCD).toInt()
            centerResult = abs(bp - cp) < 4

            var cornerColor = -1

            // Searches rings from the edge inward. Ring i samples four points inset by w = min(4,
            // endX) from its corners. The first ring whose four samples differ by at most 5 in
            // each of red, green and blue sets cornerColor to the top-left sample. Alpha is not
            // compared, and cornerColor stays -1 when no ring matches. For 100x100, ring 0 samples
            // (4,4), (95,4), (4,95) and (95,95).
            val halfSize = min(width, height) / 2
            for (i in 0 until halfSize) {
                val startX = i
                val startY = i
                val endX = (width - i) - 1
                val endY = (height - i) - 1

                val w = min(4, endX)
                if (w > 0) {

                    // 定义四个角的坐标
                    val leftTopX = startX + w
                    val leftTopY = startY + w
                    val rightTopX = endX - w
                    val rightTopY = startY + w
                    val leftBottomX = startX + w
                    val leftBottomY = endY - w
                    val rightBottomX = endX - w
                    val rightBottomY = endY - w

                    // 检查坐标是否在图片范围内
                    if (leftTopX >= 0 && leftTopX < width && leftTopY >= 0 && leftTopY < height &&
                        rightTopX >= 0 && rightTopX < width && rightTopY >= 0 && rightTopY < height &&
                        leftBottomX >= 0 && leftBottomX < width && leftBottomY >= 0 && leftBottomY < height &&
                        rightBottomX >= 0 && rightBottomX < width && rightBottomY >= 0 && rightBottomY < height
                    ) {

                        try {
                            val leftTopColor = pixels[leftTopY * width + leftTopX]
                            val rightTopColor = pixels[rightTopY * width + rightTopX]
                            val leftBottomColor = pixels[leftBottomY * width + leftBottomX]
                            val rightBottomColor = pixels[rightBottomY * width + rightBottomX]

                            //判断四个角颜色是否相同
                            val corners = listOf(
                                leftTopColor,
                                rightTopColor,
                                leftBottomColor,
                                rightBottomColor
                            )

                            val red = corners.map { Color.red(it) }
                            val green = corners.map { Color.green(it) }
                            val blue = corners.map { Color.blue(it) }

                            val deltaRed = red.max() - red.min()
                            val deltaGreen = green.max() - green.min()
                            val deltaBlue = blue.max() - blue.min()

                            val threshold = 5 // 定义一个容差值

                            if (deltaRed <= threshold && deltaGreen <= threshold && deltaBlue <= threshold) {
                                cornerColor = leftTopColor

                                break
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            //边距
            val padding =
                1.05f / (min(AC, BD).toFloat() / height.toFloat())

            // Padding is 1.05 divided by the shorter middle line's opaque count over the height.
            // AC 80 and BD 70 in a 100-pixel-high icon give 1.05 / 0.7 = 1.5, or 1.95 when
            // centerResult holds. When either line has no opaque pixel, the float division gives
            // Infinity.
            return floatArrayOf(
                if (sizeResult) 1f else -1f,
                if (centerResult) padding * 1.3f else padding,
                if (centerResult) 1f else -1f,
                cornerColor.toFloat()
            )
        }

        /**
         * Counts pixels with alpha of at least 200. If startY == endY it scans row startY from
         * startX up to endX; if startX == endX it scans column startX from startY up to endY;
         * otherwise it scans the rectangle between them. Only the exclusive end is clamped to the
         * bitmap, and a fixed row or column outside it counts nothing. The row case is tested
         * first, so equal X and equal Y values return 0.
         */
        fun countOpaquePixels(
            width: Int,
            height: Int,
            startX: Int,
            endX: Int,
            pixels: IntArray,
            startY: Int,
            endY: Int
        ): Int {

            var count = 0

            if (startY == endY) {
                val minX = min(endX, width)
                for (w in startX until minX) {
                    if (startY in 0..<height) {
                        val i = startY * width + w
                        val pixel = pixels[i]
                        if (Color.alpha(pixel) >= 200) {
                            count++
                        }
                    }
                }
            } else if (startX == endX) {
                val minY = min(endY, height)
                for (h in startY until minY) {
                    if (startX in 0..<width) {
                        val i = h * width + startX
                        val pixel = pixels[i]
                        if (Color.alpha(pixel) >= 200) {
                            count++
                        }
                    }
                }
            } else {
                val minY = min(endY, height)
                for (h in startY until minY) {
                    val minX = min(endX, width)
                    for (w in startX until minX) {
                        val i = h * width + w
                        val pixel = pixels[i]
                        if (Color.alpha(pixel) >= 200) {
                            count++
                        }
                    }
                }
            }

            return count
        }

        /**
         * 是否已经应用到配置
         */
        fun isLiveWallpaperActive(
            context: Context,
            liveWallpaperServiceClassName: String
        ): Boolean {
            // getWallpaperInfo is null while a static wallpaper is set, and any exception is
            // swallowed; both cases give false. Only this app's package paired with exactly the
            // given service class name counts as active.
            try {
                val wallpaperManager = WallpaperManager.getInstance(context)
                val increId = wallpaperManager.wallpaperInfo
                if (increId != null) {
                    val packageName = increId.packageName
                    val serviceName = increId.serviceName
                    if (packageName == context.packageName && serviceName == liveWallpaperServiceClassName) {
                        return true
                    }
                }
            } catch (e: Exception) {
            }
            return false
        }

        /**
         * The secure setting holds colon-separated component names such as
         * "com.a/com.a.Listener:com.b/com.b.Other". This returns true when any entry's package
         * part equals this app's package. If splitting throws, a plain substring search for the
         * package name decides instead. A null or empty setting gives false.
         */
        fun isNotificationListenerEnabled(context: Context): Boolean {
            val flat =
                Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
            if (!TextUtils.isEmpty(flat)) {
                try {
                    val names = flat.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    for (i in names.indices) {
                        val nameSplit = names[i].split("/".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        val flag = context.packageName == nameSplit[0]
                        if (flag) {
                            return true
                        }
                    }
                } catch (exception: Exception) {
                    return flat.contains(context.packageName)
                }
                return false
            }
            return false
        }

        /**
         * Sizes the libGDX world so that the 480x800 base (800x480 in landscape) fits inside it
         * while matching the screen's aspect ratio. It needs Gdx.graphics ready and landscape
         * already set through setLandscape. Portrait 1080x2400: scaleX 0.444 beats scaleY 0.333,
         * so the world becomes 480 by 1066.
         */
        fun updateWorldSize() {

            var width = if (landscape) 800 else 480

            var height = if (landscape) 480 else 800

            var gdxWidth = Gdx.graphics.width
            var gdxHeight = Gdx.graphics.height

            // Swaps the Gdx graphics width and height where needed so their order matches the landscape flag.
            if (landscape) {
                if (gdxWidth < gdxHeight) {
                    val temp = gdxWidth
                    gdxWidth = gdxHeight
                    gdxHeight = temp
                }
            } else {
                if (gdxWidth > gdxHeight) {
                    val temp = gdxWidth
                    gdxWidth = gdxHeight
                    gdxHeight = temp
                }
            }

            val scaleX = width.toFloat() / gdxWidth.toFloat()
            val scaleY = height.toFloat() / gdxHeight.toFloat()
            // The axis with the larger scale keeps its base size and the other grows past its
            // base, so both world sides are at least the base sides.
            if (scaleX > scaleY) {
                worldWidth = width
                worldHeight = (gdxHeight.toFloat() * scaleX).toInt()
            } else {
                worldWidth = (gdxWidth.toFloat() * scaleY).toInt()
                worldHeight = height
            }

            Log.v("WorldSize", worldWidth.toString())
            Log.v("WorldSize", worldHeight.toString())
        }

        /**
         * Returns null only when parsing throws IllegalArgumentException, which both the require
         * checks in parseMediaType and okhttp's toMediaType throw; other exceptions still
         * propagate.
         */
        fun String.parseMediaTypeOrNull(): MediaType? = try {
            parseMediaType()
        } catch (e: IllegalArgumentException) {
            null
        }


        /**
         * Only stores the flag; worldWidth and worldHeight change the next time updateWorldSize
         * runs.
         */
        fun setLandscape(isLandscape: Boolean) {
            landscape = isLandscape
            Log.v("WorldSize", "Landscape: " + landscape.toString())
        }

        fun logFloatArray(array: FloatArray) {
            var arrayStr = ""
            for (i in array.indices) {
                arrayStr = arrayStr + "," + array[i].toString()
            }
        }

        /**
         * Commits synchronously to live_wallpaper_shared_preferences, the same file, mode and
         * commit pattern that each wallpaper setter here uses with its own key. A null path
         * removes the key, since putString treats null like remove.
         */
        @JvmStatic
        fun setBezierClockBackground(context: Context, path: String?) {
            context.applicationContext.getSharedPreferences(
                "live_wallpaper_shared_preferences",
                Context.MODE_MULTI_PROCESS
            ).edit().putString("bezier_clock_wallpaper_background_path", path).commit()
        }

        /**
         * Synchronous commit of the flag that isEyeProtectionEnabled reads.
         */
        fun setEyeProtection(context: Context, enabled: Boolean) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_eye_protection", enabled).commit()
        }

        // 低饱和度且高亮度
        fun FloatArray.isNeutralColor() = !(this[1] >= 0.25f) && !(this[2] < 0.75f)

        @JvmStatic
        fun setHypnoticClockBackground(context: Context, path: String?) {
            context.applicationContext.getSharedPreferences(
                "live_wallpaper_shared_preferences",
                Context.MODE_MULTI_PROCESS
            ).edit().putString("hypnotic_clock_wallpaper_background_path", path).commit()
        }

        /**
         * Reads the layout that writeOptionalBundle writes: an int marker, then the object only
         * when the marker is nonzero. Passing Bundle.CREATOR reads back such a Bundle, and reads
         * must follow the same order as the writes.
         */
        fun readParcelableValue(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            return if (parcel.readInt() != 0) {
                creator.createFromParcel(parcel)
            } else {
                null
            }
        }

        /**
         * Writes 1 followed by the Bundle, or just 0 for null, so readParcelableValue can tell the
         * two apart.
         */
        fun writeOptionalBundle(parcel: Parcel, preferences: Bundle?, parcelFlags: Int) {
            if (preferences != null) {
                parcel.writeInt(1)
                preferences.writeToParcel(parcel, parcelFlags)
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * Runs the WallpaperServiceStarter action through FileUtils.runOnActivity when given an Activity, otherwise on
         * the calling thread.
         */
        @JvmStatic
        fun startWallpaperService(context: Context, wallpaperServiceClass: Class<*>) {
            val service = wallpaperServiceClass
            val action = WallpaperServiceStarter(context, service)

            if (context is Activity) {
                FileUtils.runOnActivity(context, action)
            } else {
                action.run()
            }
        }

        /**
         * A transform, when given, decides the text, and a null result from it is appended as
         * "null". Otherwise CharSequence and Char go in directly and anything else goes through
         * toString. A null item matches is CharSequence? first, so StringBuilder appends the text
         * "null" and toString is not reached.
         */
        fun appendWithTransform(
            appendable: StringBuilder,
            item: Any?,
            transform: ((Any?) -> CharSequence?)?
        ) {
            if (transform != null) appendable.append(transform(item))
            else when (item) {
                is CharSequence? -> appendable.append(item)
                is Char -> appendable.append(item)
                else -> appendable.append(item.toString())
            }
        }

        @JvmStatic
        fun setParticleBackground(context: Context, path: String?) {
            context.applicationContext.getSharedPreferences(
                "live_wallpaper_shared_preferences",
                Context.MODE_MULTI_PROCESS
            ).edit().putString("particle_wallpaper_background_path", path).commit()
        }

        /**
         * Returns a softened copy at the original size, or null if anything throws. The image is
         * shrunk to a third (1080x1920 becomes 360x640), blurred with radius 5 when
         * DisplayUtils.canUseBlurIntrinsic allows, and scaled back up with filtering. Without the
         * intrinsic, the unfiltered shrink and filtered enlarge alone soften it. The input bitmap
         * is left unchanged.
         */
        fun blurBitmap(context: Context, BmpOriginal: Bitmap): Bitmap? {
            val width = BmpOriginal.width
            val height = BmpOriginal.height
            val sampleSize = 3.0f
            val width2 = Math.round(width / sampleSize)
            val height2 = Math.round(height / sampleSize)
            return try {
                val inputBmp = Bitmap.createScaledBitmap(BmpOriginal, width2, height2, false)
                val outBitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888)
                val rs = RenderScript.create(context)
                val tmpIn = Allocation.createFromBitmap(rs, inputBmp)
                val tmpOut = Allocation.createTyped(rs, tmpIn.type)

                if (DisplayUtils.canUseBlurIntrinsic) {

                    val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

                    val r = 5
                    theIntrinsic.setRadius(r.toFloat())
                    theIntrinsic.setInput(tmpIn)
                    theIntrinsic.forEach(tmpOut)
                    theIntrinsic.destroy()
                    tmpOut.copyTo(outBitmap)
                } else {
                    tmpIn.copyTo(outBitmap)
                }

                // The Allocations and the RenderScript context are released before the enlarged
                // result is built from outBitmap.
                tmpOut.destroy()
                tmpIn.destroy()
                rs.destroy()

                Bitmap.createScaledBitmap(outBitmap, width, height, true)
            } catch (th: Throwable) {
                null
            }
        }

        @JvmStatic
        fun setPaceResDirPath(context: Context, path: String?) {
            context.applicationContext.getSharedPreferences(
                "live_wallpaper_shared_preferences",
                Context.MODE_MULTI_PROCESS
            ).edit().putString("pace_wallpaper_res_dir_path", path).commit()
        }


        /**
         * An empty name returns false without touching storage; otherwise the answer is whether
         * configs.json exists under that name.
         */
        fun hasIconConfig(context: Context, configName: String): Boolean {
            return if (configName.isEmpty()) {
                false
            } else {
                val jsonPath = "${getJalroVikDir(context)}/$configName/configs.json"
                LockerUtils.fileExists(jsonPath)
            }
        }

        /**
         * Java callers see this as applyWaterRippleWallpaper. The image path and the mask path are
         * committed first, so both are on disk before anything below runs. The service counts as
         * running when the system reports it as the current live wallpaper or its static running
         * flag is set. In that case a package-restricted "action_change_wave_wallpaper" broadcast
         * goes out before startWallpaperService; otherwise only the start call is made.
         */
        @JvmStatic
        @JvmName("applyWaterRippleWallpaper")
        fun setWaterRippleWallpaper(
            context: Context,
            imgPath: String?,
            maskImgPath: String?
        ) {
            context.applicationContext.getSharedPreferences(
                "live_wallpaper_shared_preferences",
                Context.MODE_MULTI_PROCESS
            ).edit().putString("water_ripple_wallpaper_background_path", imgPath).commit()

            context.applicationContext.getSharedPreferences(
                "live_wallpaper_shared_preferences",
                Context.MODE_MULTI_PROCESS
            ).edit().putString("water_ripple_wallpaper_mask_path", maskImgPath).commit()

            val isWallRunning = isLiveWallpaperActive(context, WaveLiveWallpaperService::class.java.name)
                    || WaveLiveWallpaperService.running

            if (!isWallRunning) {
                startWallpaperService(
                    context,
                    WaveLiveWallpaperService::class.java
                )
            } else {
                Intent("action_change_wave_wallpaper").apply {
                    setPackage(context.packageName)
                }.also {
                    context.sendBroadcast(it)
                }
                startWallpaperService(context, WaveLiveWallpaperService::class.java)
            }
        }

        /**
         * Checks a half-open range [fromIndex, toIndex) against size, bounds before order. (2, 5,
         * 4) throws IndexOutOfBoundsException, (3, 2, 5) throws IllegalArgumentException, and the
         * empty range (2, 2, 4) passes.
         */
        fun checkRangeIndices(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun setXpzria01Background(context: Context, path: String?) {
            context.applicationContext.getSharedPreferences(
                "live_wallpaper_shared_preferences",
                Context.MODE_MULTI_PROCESS
            ).edit().putString("xpzria01_wallpaper_background_path", path).commit()
        }

        /**
         * Decodes the stored choice "name;style;sourceDir;assetsPath;customPath;". Trailing empty
         * fields are dropped before the size check, so "a;b;c;d;;" keeps four fields and gives
         * null. DEFAULT;NORMAL gives null whatever the other fields hold.
         * "SERIF;BOLD;system;null;null;" gives Typeface.create(SERIF, 1).
         */
        fun getTypefaceFromPref(context: Context): Typeface? {

            val encodedString = LauncherPrefs.getStringCustomDefault(
                context,
                "pref_theme_select_font",
                "DEFAULT;NORMAL;system;null;null;"
            )
            if (!encodedString.isNullOrEmpty()) {
                val tempArr = encodedString.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                if (tempArr.size < 5) return null

                if (tempArr[0] == "DEFAULT" && tempArr[1] == "NORMAL") return null

                val fontName = tempArr[0]
                val fontStyle = tempArr[1]
                val fontSourceDir = tempArr[2]
                val fontAssetsPath = tempArr[3]
                val fontCustomPath = tempArr[4]

                return getTypefaceFromSelect(context, fontName, fontStyle, fontSourceDir, fontAssetsPath, fontCustomPath)
            }
            return null
        }

        /**
         * A system family (DEFAULT, SANS_SERIF, SERIF or MONOSPACE) in the given style; otherwise the
         * font at assetsPath in the app whose package file is sourceDir, or else the font file at
         * customPath. "null" marks an unset path.
         */
        fun getTypefaceFromSelect(
            context: Context, name: String, style: String, sourceDir: String, assetsPath: String,
            customPath: String
        ): Typeface? {
            if (sourceDir == "system") {
                // Any name other than SANS_SERIF, SERIF or MONOSPACE, including DEFAULT, maps to
                // Typeface.DEFAULT.
                val family = when (name) {
                    "SANS_SERIF" -> Typeface.SANS_SERIF
                    "SERIF" -> Typeface.SERIF
                    "MONOSPACE" -> Typeface.MONOSPACE
                    else -> Typeface.DEFAULT
                }
                // The style's list position matches Typeface.NORMAL 0, BOLD 1, ITALIC 2 and
                // BOLD_ITALIC 3; an unknown style has index -1, which maxOf turns into 0.
                return Typeface.create(family, maxOf(0, listOf("NORMAL", "BOLD", "ITALIC", "BOLD_ITALIC").indexOf(style)))
            }
            // sourceDir names a package file. getPackageArchiveInfo parses it, and copying
            // sourceDir into the ApplicationInfo lets getResourcesForApplication load that file's
            // assets. A file that doesn't parse gives null; a missing asset or other error from
            // these calls is not caught here.
            if (assetsPath != "null") {
                val packageManager = context.packageManager
                val info = packageManager.getPackageArchiveInfo(sourceDir, 0)?.applicationInfo ?: return null
                info.sourceDir = sourceDir
                info.publicSourceDir = sourceDir
                return Typeface.createFromAsset(packageManager.getResourcesForApplication(info).assets, assetsPath)
            }
            // Neither a system font nor an asset: use the font file at customPath, or return null
            // when that field is "null" too.
            return if (customPath != "null") Typeface.createFromFile(customPath) else null
        }

        /**
         * Returns a Typeface style constant only for asset and file fonts. The system branch of
         * getTypefaceFromSelect already bakes the style in through Typeface.create, so system,
         * malformed and unknown entries give 0. For example, "x;ITALIC;pkg.apk;f.ttf;null;" gives
         * 2.
         */
        fun getTypefaceStyleFromPref(context: Context): Int {
            val encodedString = LauncherPrefs.getStringCustomDefault(
                context,
                "pref_theme_select_font",
                "DEFAULT;NORMAL;system;null;null;"
            )
            if (!encodedString.isNullOrEmpty()) {
                val tempArr = encodedString.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                if (tempArr.size < 5) return 0
                val fontSourceDir = tempArr[2]
                if (fontSourceDir == "system") return 0
                val style = tempArr[1]
                return when (style) {
                    "BOLD" -> 1
                    "ITALIC" -> 2
                    "BOLD_ITALIC" -> 3
                    else -> 0
                }
            }
            return 0
        }

        /**
         * Closes the way Kotlin's use block does. Null does nothing. With no pending cause, a
         * close failure propagates. With a pending cause, the close failure is attached to it
         * through LauncherUtils.addSuppressedSafe, so the original exception is not masked.
         */
        fun closeFinally(closeable: Closeable?, cause: Throwable?): Unit = when {
            closeable == null -> {}
            cause == null -> closeable.close()
            else -> try {
                closeable.close()
            } catch (closeException: Throwable) {
                LauncherUtils.addSuppressedSafe(cause, closeException)
            }
        }

        @JvmStatic
        fun setXpzria02Background(context: Context, path: String?) {
            context.applicationContext.getSharedPreferences(
                "live_wallpaper_shared_preferences",
                Context.MODE_MULTI_PROCESS
            ).edit().putString("xpzria02_wallpaper_background_path", path).commit()
        }

        /**
         * Copies a Storage Access Framework tree into targetRoot, recursing into directories and
         * creating each one with mkdirs. Only names ending .png, .jpg, .mp4 or .txt
         * (case-sensitive) are copied, and existing files are overwritten. An unreadable entry
         * skips its whole subtree. Copy errors, including a null stream from openInputStream
         * reaching the !!, are printed and skipped, so a partial tree can remain.
         */
        @JvmStatic
        fun copyDocumentTree(
            context: Context,
            sourceRoot: DocumentFile,
            targetRoot: File
        ) {
            if (!sourceRoot.canRead()) return

            if (sourceRoot.isDirectory) {

                if (!targetRoot.exists()) {
                    targetRoot.mkdirs()
                }

                sourceRoot.listFiles()?.forEach { file ->
                    copyDocumentTree(context, file, File(targetRoot, file.name!!))
                }

            } else {
                val fileName = sourceRoot.name!!
                if (fileName.endsWith(".png") || fileName.endsWith(".jpg")
                    || fileName.endsWith(".mp4")
                    || fileName.endsWith(".txt")
                ) {
                    // 目标文件已存在时直接覆盖写入
                    val newFile = if (!targetRoot.exists()) {
                        // An IOException from createNewFile is printed and the copy is still
                        // attempted; FileOutputStream then creates the file or fails inside the
                        // catch below.
                        try {
                            targetRoot.createNewFile()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            true
                        }
                    } else {
                        true
                    }
                    if (newFile) {
                        try {
                            context.contentResolver.openInputStream(sourceRoot.uri).use { `is` ->
                                FileOutputStream(targetRoot).use { os ->
                                    val buf = ByteArray(256 * 1024)
                                    var len: Int
                                    while (`is`!!.read(buf).also { len = it } > 0) {
                                        os.write(buf, 0, len)
                                    }

                                    os.flush()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun setXpzria03Background(context: Context, path: String?) {
            context.applicationContext.getSharedPreferences(
                "live_wallpaper_shared_preferences",
                Context.MODE_MULTI_PROCESS
            ).edit().putString("xpzria03_wallpaper_background_path", path).commit()
        }

        /**
         * The same recursive copy for plain files, without an extension filter. Identical absolute
         * paths return at once, so a root is not copied onto itself. A failed file copy is printed
         * and the walk continues.
         */
        fun copyFileTree(sourceRoot: File, targetRoot: File) {
            if (TextUtils.equals(targetRoot.absolutePath, sourceRoot.absolutePath)) return

            if (sourceRoot.isDirectory) {

                if (!targetRoot.exists()) {
                    targetRoot.mkdirs()
                }

                sourceRoot.listFiles()?.forEach { file ->
                    copyFileTree(file, File(targetRoot, file.name))
                }
            } else {

                // 目标文件已存在时直接覆盖写入
                val newFile = if (!targetRoot.exists()) {
                    try {
                        targetRoot.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        true
                    }
                } else {
                    true
                }

                if (newFile) {
                    try {
                        FileInputStream(sourceRoot).use { `is` ->
                            FileOutputStream(targetRoot).use { os ->
                                val buf = ByteArray(256 * 1024)
                                var len: Int
                                while (`is`.read(buf).also { len = it } > 0) {
                                    os.write(buf, 0, len)
                                }

                                os.flush()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * True only when DisplayUtils.isAtLeastT holds and the app's targetSdkVersion is at least
         * TIRAMISU; either condition alone gives false.
         */
        fun isAndroid13Restricted(context: Context): Boolean {
            return DisplayUtils.isAtLeastT &&
                    context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
        }


        /**
         * Blurs src in place with a stack blur of radius 4 and returns the same object, so src
         * must be mutable. Each pass spreads a pixel over 9 taps weighted 1,2,3,4,5,4,3,2,1 (sum
         * 25). The horizontal pass fills the r, g and b arrays; the vertical pass writes back into
         * pix and keeps each pixel's alpha. A lone 255 red pixel on black becomes dv[1275] = 51
         * after the first pass and dv[255] = 10 after the second.
         */
        fun fastBlurBitmap(src: Bitmap): Bitmap {
            val radius = 4

            val width = src.width
            val height = src.height
            val wm = width - 1
            val hm = height - 1
            val wh = width * height
            // divsum is the tap count 9, div1 the peak weight 5, and div = 25 the sum of all
            // weights.
            val divsum = (radius shl 1) + 1

            val div1 = divsum + 1 shr 1
            val div = div1 * div1

            val r = IntArray(wh)
            val g = IntArray(wh)
            val b = IntArray(wh)

            val vmin = IntArray(max(width, height))

            // Lookup table for sum / 25, sized for the largest weighted sum 255 * 25, so no
            // per-pixel division is needed.
            val dv = IntArray(256 * div)
            for (i in 0 until 256 * div){
                dv[i] = i / div
            }

            val pix = IntArray(wh)
            src.getPixels(pix, 0, width, 0, 0, width, height)

            var rsum: Int
            var gsum: Int
            var bsum: Int
            var rinsum: Int
            var ginsum: Int
            var binsum: Int
            var routsum: Int
            var goutsum: Int
            var boutsum: Int
            var yp: Int

            var yi = 0
            var yw = 0

            val stack = Array(divsum) { IntArray(3) }

            // 水平方向
            for (y in 0 until height) {

                rsum = 0
                gsum = 0
                bsum = 0
                rinsum = 0
                ginsum = 0
                binsum = 0
                routsum = 0
                goutsum = 0
                boutsum = 0

                for (i in -radius..radius) {

                    // Taps left of the row repeat its first pixel and taps right of it its last
                    // (min(wm, ...)), so edges are extended rather than darkened.
                    val color = pix[yi + min(wm, max(i, 0))]
                    val pointer = stack[i + radius]
                    pointer[0] = (color and 0xff0000) shr 16
                    pointer[1] = (color and 0x00ff00) shr 8
                    pointer[2] = color and 0x0000ff

                    val rbs = div1 - abs(i)

                    rsum += pointer[0] * rbs
                    gsum += pointer[1] * rbs
                    bsum += pointer[2] * rbs

                    // outsum holds the taps at and left of the centre and insum those right of it;
                    // together they let the sliding update below adjust the weighted sum without
                    // recomputing it.
                    if (i > 0) {
                        rinsum += pointer[0]
                        ginsum += pointer[1]
                        binsum += pointer[2]
                    } else {
                        routsum += pointer[0]
                        goutsum += pointer[1]
                        boutsum += pointer[2]
                    }
                }

                var stackPointer = radius

                for (x in 0 until width) {

                    // Each step writes the current average, drops the leaving half's weight with
                    // sum -= outsum, and replaces the oldest stack slot with the pixel div1 ahead.
                    // It then adds insum and moves the new centre from insum to outsum.
                    r[yi] = dv[rsum]
                    g[yi] = dv[gsum]
                    b[yi] = dv[bsum]

                    rsum -= routsum
                    gsum -= goutsum
                    bsum -= boutsum

                    var pointer = stack[(stackPointer + div1) % divsum]

                    routsum -= pointer[0]
                    goutsum -= pointer[1]
                    boutsum -= pointer[2]

                    // vmin is filled on the first row and reused for every later row, clamping x +
                    // 5 to the last column.
                    if (y == 0) {
                        vmin[x] = min(x + div1, wm)
                    }

                    val color = pix[yw + vmin[x]]

                    pointer[0] = (color and 0xff0000) shr 16
                    pointer[1] = (color and 0x00ff00) shr 8
                    pointer[2] = color and 0x0000ff

                    rinsum += pointer[0]
                    ginsum += pointer[1]
                    binsum += pointer[2]

                    rsum += rinsum
                    gsum += ginsum
                    bsum += binsum

                    stackPointer = (stackPointer + 1) % divsum

                    pointer = stack[stackPointer]

                    routsum += pointer[0]
                    goutsum += pointer[1]
                    boutsum += pointer[2]

                    rinsum -= pointer[0]
                    ginsum -= pointer[1]
                    binsum -= pointer[2]

                    yi++
                }

                yw += width
            }

            // 垂直方向
            for (x in 0 until width) {

                rsum = 0
                gsum = 0
                bsum = 0
                rinsum = 0
                ginsum = 0
                binsum = 0
                routsum = 0
                goutsum = 0
                boutsum = 0

                // yp starts radius rows above the column, and max(0, yp) clamps those taps to row
                // 0. It advances only while i < hm, which matters only for images of five rows or
                // fewer.
                yp = -radius * width

                for (i in -radius..radius) {

                    yi = max(0, yp) + x

                    val pointer = stack[i + radius]

                    pointer[0] = r[yi]
                    pointer[1] = g[yi]
                    pointer[2] = b[yi]

                    val rbs = div1 - abs(i)

                    rsum += r[yi] * rbs
                    gsum += g[yi] * rbs
                    bsum += b[yi] * rbs

                    if (i > 0) {
                        rinsum += pointer[0]
                        ginsum += pointer[1]
                        binsum += pointer[2]
                    } else {
                        routsum += pointer[0]
                        goutsum += pointer[1]
                        boutsum += pointer[2]
                    }

                    if (i < hm) {
                        yp += width
                    }
                }

                yi = x

                var stackPointer = radius

                for (y in 0 until height) {

                    // -0x1000000 masks the alpha byte, so the source alpha survives and only the
                    // three colour bytes are replaced.
                    pix[yi] = pix[yi] and -0x1000000 or (dv[rsum] shl 16) or (dv[gsum] shl 8) or dv[bsum]

                    rsum -= routsum
                    gsum -= goutsum
                    bsum -= boutsum

                    var pointer = stack[(stackPointer + div1) % divsum]

                    routsum -= pointer[0]
                    goutsum -= pointer[1]
                    boutsum -= pointer[2]

                    if (x == 0) {
                        // The column pass reuses vmin as row offsets, refilled on the first column
                        // before any read and clamping y + 5 to the last row.
                        vmin[y] = min(y + div1, hm) * width
                    }

                    yp = vmin[y] + x

                    pointer[0] = r[yp]
                    pointer[1] = g[yp]
                    pointer[2] = b[yp]

                    rinsum += pointer[0]
                    ginsum += pointer[1]
                    binsum += pointer[2]

                    rsum += rinsum
                    gsum += ginsum
                    bsum += binsum

                    stackPointer = (stackPointer + 1) % divsum

                    pointer = stack[stackPointer]

                    routsum += pointer[0]
                    goutsum += pointer[1]
                    boutsum += pointer[2]

                    rinsum -= pointer[0]
                    ginsum -= pointer[1]
                    binsum -= pointer[2]

                    yi += width
                }
            }

            src.setPixels(pix, 0, width, 0, 0, width, height)
            return src
        }

        /**
         * Converts with the display density and rounds by adding 0.5 before truncating: 10 dp at
         * density 2.625 is 26.25 and gives 26, while 3 dp is 7.875 and gives 8. Negative values
         * truncate toward zero after the shift, so -1 dp gives -2.
         */
        fun dpToPx(context: Context, dp: Int): Int {
            val temp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                context.resources.displayMetrics
            )
            return (temp + 0.5f).toInt()
        }

        /**
         * Draws layerBitmap into an offscreen layer bounded by rect, masked according to flags in
         * layerOptions, then composites it with restore. With flag 1, the front mask keeps only
         * its covered area (DST_IN), and unless flag 256 is also set, the back mask cuts its area
         * away (DST_OUT). With only flag 256, the layer survives only where the back mask covers.
         * So 257 ignores the back mask, 256 needs one, and 0 draws nothing. All bitmaps are drawn
         * at (0,0).
         */
        fun drawMaskedLayer(
            canvas: Canvas,
            rect: Rect,
            layerBitmap: Bitmap?,
            backMaskBitmap: Bitmap?,
            frontMaskBitmap: Bitmap?,
            layerOptions: Int,
            paint: Paint
        ) {
            if (layerBitmap == null) return


            canvas.saveLayer(RectF(rect), paint)

            if ((layerOptions and 1) != 0) {
                canvas.drawBitmap(layerBitmap, 0.0f, 0.0f, paint)

                if (frontMaskBitmap != null) {
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                    canvas.drawBitmap(frontMaskBitmap, 0.0f, 0.0f, paint)
                }

                if ((layerOptions and 256) == 0 && backMaskBitmap != null) {
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                    canvas.drawBitmap(backMaskBitmap, 0.0f, 0.0f, paint)
                }

            } else if ((layerOptions and 256) != 0 && backMaskBitmap != null) {

                canvas.drawBitmap(layerBitmap, 0.0f, 0.0f, paint)

                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                canvas.drawBitmap(backMaskBitmap, 0.0f, 0.0f, paint)
            }

            canvas.restore()

            // paint belongs to the caller and was changed above, so its xfermode and shader are
            // cleared, which also drops any the caller had set.
            paint.shader = null
            paint.xfermode = null
        }

        /**
         * Chooses a colour that reads on the fixed background -13619152. A swatch qualifies when
         * its contrast ratio exceeds 2.2. A non-neutral swatch always replaces a neutral best, and
         * a neutral one never replaces a non-neutral best. Otherwise the larger getAdjustedColor
         * population wins, and a tie keeps the earlier swatch. The winner is then adjusted to
         * reach contrast 4.5. If no swatch qualifies, including for an empty palette, the result
         * is -526345.
         */
        fun pickReadableColor(palette: Palette): Int {
            val background = -13619152
            val swatches = Collections.unmodifiableList(palette.swatches)
            val size = swatches.size
            var best: Palette.Swatch? = null
            for (index in 0 until size) {
                val swatch = swatches[index] as Palette.Swatch
                var rgb = swatch.rgb
                if (Color.alpha(background) != 255) {
                    throw IllegalArgumentException("background can not be translucent")
                }
                // Alpha-over on the opaque background: each channel becomes bg*(1-a) + c*a and the
                // alpha works out to 255, so a half-transparent swatch lands midway between its
                // colour and the background.
                if (Color.alpha(rgb) < 255) {
                    // 将半透明颜色叠加到背景色上
                    val alpha = Color.alpha(rgb) / 255.0f
                    val backgroundAlpha = Color.alpha(background) / 255.0f
                    val inverseAlpha = 1.0f - alpha
                    val red = backgroundAlpha * Color.red(background) * inverseAlpha + Color.red(rgb) * alpha
                    val green = backgroundAlpha * Color.green(background) * inverseAlpha + Color.green(rgb) * alpha
                    val blue = backgroundAlpha * Color.blue(background) * inverseAlpha + alpha * Color.blue(rgb)
                    rgb = Color.argb(
                        ((backgroundAlpha * inverseAlpha + alpha) * 255.0f).toInt(),
                        red.toInt(),
                        green.toInt(),
                        blue.toInt()
                    )
                }
                // The ratio is the larger luminance plus 0.05 over the smaller plus 0.05:
                // luminances 0.5 and 0.05 give 0.55 / 0.1 = 5.5, which passes the 2.2 test.
                val swatchLuminance = LauncherUtils.relativeLuminance(rgb) + 0.05
                val backgroundLuminance = LauncherUtils.relativeLuminance(background) + 0.05
                if (!(max(swatchLuminance, backgroundLuminance) / min(swatchLuminance, backgroundLuminance) <= 2.200000047683716)) {
                    if (best != null) {
                        val hsl = swatch.hsl
                        val bestNeutral = best.hsl.isNeutralColor()
                        val neutral = hsl.isNeutralColor()
                        // For instance, a neutral best with population 900 still gives way to a
                        // non-neutral swatch with 100, while two non-neutral swatches of 500 each
                        // keep the earlier one.
                        if ((getAdjustedColor(best) >= getAdjustedColor(swatch) || neutral && !bestNeutral) && (!bestNeutral || neutral)) {
                            continue
                        }
                    }
                    best = swatch
                }
            }
            if (best != null) {
                // The stored best.rgb is adjusted here, not the composited colour used in the 2.2
                // test.
                var rgb = best.rgb
                // Below 4.5 the colour keeps its LAB a and b components, and only its lightness L*
                // is searched.
                if (!(ColorUtils.calculateContrast(rgb, background) >= 4.5)) {
                    // 二分查找满足对比度的颜色
                    val components = DoubleArray(3)
                    ColorUtils.colorToLAB(rgb, components)
                    // lighter is true when -1 contrasts more with the background than -16777216
                    // does. The search's passing end then starts at L* 100, otherwise at 0, and
                    // the colour's own L* is the failing end.
                    val lighter = !(ColorUtils.calculateContrast(-1, background) <= ColorUtils.calculateContrast(-16777216, background))
                    var low = 0.0
                    val high: Double
                    if (lighter) {
                        low = 100.0
                        high = components[0]
                    } else {
                        high = components[0]
                    }
                    var upper = high
                    val secondComponent = components[1]
                    val thirdComponent = components[2]
                    var i = 0
                    // Bisection keeps low on the side that passes 4.5 and upper on the side that
                    // fails. Fifteen halvings shrink a range of at most 100 to about 0.003, and
                    // the final colour is built from low.
                    while (i < 15 && !(abs(upper - low) <= 1e-05)) {
                        val mid = (low + upper) / 2.0
                        if (ColorUtils.calculateContrast(ColorUtils.LABToColor(mid, secondComponent, thirdComponent), background) > 4.5) {
                            low = mid
                        } else {
                            upper = mid
                        }
                        i++
                    }
                    rgb = ColorUtils.LABToColor(low, secondComponent, thirdComponent)
                }
                return rgb
            }
            return -526345
        }

        /**
         * Returns the swatch population, cut to 80% and rounded when hue is 43–45, saturation 0.9–1 and
         * lightness 0.55–0.65. For example, 1000 becomes 800.
         */
        fun getAdjustedColor(swatch: Palette.Swatch): Int {
            val hslColor = swatch.hsl
            return when {
                hslColor[0] in 43f..45f && hslColor[1] in 0.9f..1f && hslColor[2] in 0.55f..0.65f -> (swatch.population * .8f).roundToInt()
                else -> swatch.population
            }
        }

        /**
         * Picks a representative colour in two passes over a sparse grid. The first pass sums
         * saturation * value per integer hue over samples with alpha of at least 128, forced
         * opaque, and takes the first hue to reach the top weight. The second groups the first 20
         * such samples of that hue by rounded saturation and value, and returns the sample that
         * last raised the highest group total. A null bitmap gives -1; no opaque sample gives
         * -16777216.
         */
        fun findDominantColor(bitmap: Bitmap?): Int {
            var dominantHue = -1
            if (bitmap == null) {
                return dominantHue
            }
            val bitmapHeight = bitmap.height
            val bitmapWidth = bitmap.width
            // The step aims at about 20 samples: 100x100 gives sqrt(500) = 22, so rows and columns
            // 0, 22, 44, 66 and 88, 25 samples in all. Below 20 pixels the integer division gives
            // 0 and the step becomes 1, so every pixel of a 4x4 bitmap is read.
            var sampleStep = sqrt((bitmapHeight * bitmapWidth / 20).toDouble()).toInt()
            if (sampleStep < 1) {
                sampleStep = 1
            }

            val hsv = FloatArray(3)
            val hueWeights = FloatArray(360)
            val selectedColors = IntArray(20)
            var colorCount = 0
            var highestHueWeight = -1.0f

            for (y in 0 until bitmapHeight step sampleStep) {
                for (x in 0 until bitmapWidth step sampleStep) {
                    val pixel = bitmap.getPixel(x, y)
                    val alpha = pixel shr 24 and 255
                    if (alpha >= 128) {
                        val selectedColor = pixel or -16777216
                        Color.colorToHSV(selectedColor, hsv)
                        val hue = hsv[0].toInt()
                        if (hue in 0..359) {
                            // Only the first 20 opaque samples are kept for the second pass,
                            // though every sample adds to the hue weights.
                            if (colorCount < 20) {
                                selectedColors[colorCount] = selectedColor
                                ++colorCount
                            }

                            val score = hsv[1] * hsv[2]
                            val weight = hueWeights[hue] + score
                            hueWeights[hue] = weight
                            if (weight > highestHueWeight) {
                                highestHueWeight = weight
                                dominantHue = hue
                            }
                        }
                    }
                }
            }

            val sparseArray = SparseArray<Float>()
            var value = -16777216
            var highScore = -1.0f

            for (i in 0 until colorCount) {
                val color = selectedColors[i]
                Color.colorToHSV(color, hsv)
                if (hsv[0].toInt() == dominantHue) {
                    val saturation = hsv[1]
                    val brightness = hsv[2]
                    // The key packs saturation into the low digits and value above them:
                    // saturation 0.5 and value 0.8 give 50 + 8000 = 8050, so near-identical
                    // colours share a group.
                    val key = (100.0f * saturation).toInt() + (10000.0f * brightness).toInt()
                    var totalWeight = saturation * brightness
                    val currentWeight = sparseArray.get(key)
                    if (currentWeight != null) {
                        totalWeight += currentWeight
                    }

                    sparseArray.put(key, totalWeight)
                    if (totalWeight > highScore) {
                        value = color
                        highScore = totalWeight
                    }
                }
            }

            return value
        }

        /**
         * A parse failure returns a default IconShadowOption() rather than null, so a null result
         * can come only from Gson itself.
         */
        fun parseShadowOption(json: String?): IconShadowOption? {
            try {
                return Gson().fromJson<IconShadowOption?>(
                    json, IconShadowOption::class.java
                )
            } catch (e: Exception) {
                return IconShadowOption()
            }
        }

        /**
         * Sends the request through openEncodedGetStream and joins the body's lines with their
         * line breaks removed, so a body of two lines "a" and "b" reads as "ab". A null paramBun
         * throws NullPointerException before any request is made. IOExceptions propagate, and both
         * streams are closed in finally through FileUtils.
         */
        @Throws(IOException::class)
        fun readTextResponse(paramBun: Bundle?, urlString: String): String {
            var ins: InputStream? = null
            var br: BufferedReader? = null

            try {
                ins = openEncodedGetStream(paramBun!!, urlString)
                if (ins != null) {
                    br = BufferedReader(InputStreamReader(ins, "UTF-8"))
                    val sb = StringBuffer()
                    var readLine = br.readLine()
                    while (readLine != null) {
                        sb.append(readLine)
                        readLine = br.readLine()
                    }
                    return sb.toString()
                }
            } finally {
                FileUtils.closeStream(ins)
                if (br != null) {
                    FileUtils.closeReader(br)
                }
            }
            return ""
        }

        // The media-type grammar of okhttp3.MediaType: "type/subtype" and "; name=value" parts.
        private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
        /**
         * Group 3 of PARAMETER: the text between double quotes, possibly empty, with no quote
         * inside.
         */
        private const val QUOTED = "\"([^\"]*)\""
        private val TYPE_SUBTYPE = java.util.regex.Pattern.compile("$TOKEN/$TOKEN")
        /**
         * The name=value part is optional, so a lone ";" or "; " also matches, with every group
         * null.
         */
        private val PARAMETER = java.util.regex.Pattern.compile(";\\s*(?:$TOKEN=(?:$TOKEN|$QUOTED))?")

        /**
         * Type and subtype come from the TYPE_SUBTYPE groups and are lowercased with Locale.US so the
         * result does not depend on the device locale. Throws IllegalArgumentException when the
         * start does not match.
         */
        fun String.parseMediaType(): MediaType {
            val typeSubtype = TYPE_SUBTYPE.matcher(this)
            // For Text/HTML; charset="utf-8" the type is text and the subtype html, and the loop
            // stores charset followed by utf-8 from the quoted group.
            require(typeSubtype.lookingAt()) { "No subtype found for: \"$this\"" }
            val type = typeSubtype.group(1).lowercase(Locale.US)
            val subtype = typeSubtype.group(2).lowercase(Locale.US)

            val parameterNamesAndValues = mutableListOf<String>()
            val parameter = PARAMETER.matcher(this)
            var start = typeSubtype.end()
            // Each remaining region must match PARAMETER from its start, or the whole parse fails.
            // Matches without a name group are skipped, and names and values are stored
            // alternately.
            while (start < length) {
                parameter.region(start, length)
                require(parameter.lookingAt()) {
                    "Parameter is not formatted correctly: \"${substring(start)}\" for: \"$this\""
                }

                val name = parameter.group(1)
                if (name == null) {
                    start = parameter.end()
                    continue
                }

                val token = parameter.group(2)
                val value = when {
                    // 'utf-8' in single quotes yields utf-8, while a token made of just two quotes
                    // stays as it is because of the length check.
                    token == null -> parameter.group(3)
                    // 去掉单引号
                    token.startsWith("'") && token.endsWith("'") && token.length > 2 ->
                        token.substring(1, token.length - 1)
                    else -> token
                }

                parameterNamesAndValues += name
                parameterNamesAndValues += value
                start = parameter.end()
            }

            // The returned MediaType is built by okhttp's String.toMediaType from the whole
            // receiver once the checks above have passed.
            return toMediaType()
        }

        /**
         * Downloads a whole response body through openGetStream from a fixed address, in 8 KiB
         * chunks. Returns null only when the stream is null, and open or read failures propagate.
         * Only the input stream is closed; closing a ByteArrayOutputStream has no effect.
         */
        fun downloadConfigBytes(paramBun: Bundle?): ByteArray? {

            var ins: java.io.InputStream? = null
            var bos: ByteArrayOutputStream? = null

            try {
                ins = openGetStream(paramBun!!, "https://config.example/personal/config.php")
                if (ins != null) {
                    val buf = ByteArray(8192)
                    bos = ByteArrayOutputStream()
                    var len: Int
                    while (ins.read(buf, 0, buf.size).also { len = it } > 0) {
                        bos.write(buf, 0, len)
                    }
                    return bos.toByteArray()
                }
            } finally {
                HotWordStorage.closeQuietly(ins)
            }
            return null
        }

        /**
         * The same line-joining read as readTextResponse, but through openGetStream. It closes the
         * reader itself, ignoring any IOException, and returns "" rather than null when no stream
         * comes back.
         */
        fun readStringFromRequest(paramBun: Bundle?, urlString: String): String? {
            var ins: java.io.InputStream? = null
            var br: java.io.BufferedReader? = null

            try {
                ins = openGetStream(paramBun!!, urlString)
                if (ins != null) {
                    br = java.io.BufferedReader(java.io.InputStreamReader(ins, "UTF-8"))
                    val sb = StringBuffer()
                    var readLine = br.readLine()
                    while (readLine != null) {
                        sb.append(readLine)
                        readLine = br.readLine()
                    }
                    return sb.toString()
                }
            } finally {
                HotWordStorage.closeQuietly(ins)
                if (br != null) {
                    try {
                        br.close()
                    } catch (e: java.io.IOException) {

                    }
                }
            }
            return ""
        }

        // 在目标区域内居中，只缩小不放大
        fun getCenteredFitRect(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int): Rect {
            // A scale stays infinite on an axis where the destination is not smaller, so the other
            // axis decides. 200x100 into 100x100: scaleX 0.5 against infinity gives a 100x50 fit
            // placed as Rect(0, 25, 100, 75). 50x40 into 100x100 needs no shrinking and is centred
            // as Rect(25, 30, 75, 70).
            val scaleX = if (dstWidth < srcWidth) {
                dstWidth.toDouble() / srcWidth
            } else {
                Double.POSITIVE_INFINITY
            }
            val scaleY = if (dstHeight < srcHeight) {
                dstHeight.toDouble() / srcHeight
            } else {
                Double.POSITIVE_INFINITY
            }

            val fitHeight: Double
            val fitWidth: Double
            if (scaleX == Double.POSITIVE_INFINITY && scaleY == Double.POSITIVE_INFINITY) {
                fitHeight = srcHeight.toDouble()
                fitWidth = srcWidth.toDouble()
            } else if (scaleX <= scaleY) {
                fitWidth = dstWidth.toDouble()
                fitHeight = srcHeight * fitWidth / srcWidth
            } else {
                fitHeight = dstHeight.toDouble()
                fitWidth = srcWidth * fitHeight / srcHeight
            }

            val left: Int
            val top: Int
            // When the fit fills the destination width, x stays 0 and only y is centred, and the
            // reverse holds for height. Offsets use Math.round and far edges use ceil, so the rect
            // can be one pixel larger than the fit.
            if (fitWidth == dstWidth.toDouble()) {
                left = 0
                top = Math.round((dstHeight - fitHeight) / 2.0).toInt()
            } else if (fitHeight == dstHeight.toDouble()) {
                left = Math.round((dstWidth - fitWidth) / 2.0).toInt()
                top = 0
            } else {
                left = Math.round((dstWidth - fitWidth) / 2.0).toInt()
                top = Math.round((dstHeight - fitHeight) / 2.0).toInt()
            }

            return Rect(left, top, ceil(fitWidth).toInt() + left, ceil(fitHeight).toInt() + top)
        }

        /**
         * Resolves attr in the context's theme, following references. Any type from TYPE_FIRST_INT
         * to TYPE_LAST_INT, which includes colour ints, returns its data. A TYPE_STRING result,
         * such as a colour file resource, goes through getColor with its resourceId. Anything
         * else, or any exception, gives fallbackColorValue. Every call overwrites the shared
         * typedValueCache, so concurrent callers share it.
         */
        fun resolveThemeColor(
            context: Context,
            attr: Int,
            fallbackColorValue: Int
        ): Int {
            return try {
                if (typedValueCache == null) {
                    typedValueCache = TypedValue()
                }
                val theme = context.theme
                if (theme != null && theme.resolveAttribute(attr, typedValueCache, true)) {
                    // 如果是整数或颜色值，直接返回
                    if (typedValueCache!!.type >= TypedValue.TYPE_FIRST_INT && typedValueCache!!.type <= TypedValue.TYPE_LAST_INT) {
                        return typedValueCache!!.data
                    }
                    // 如果是颜色资源ID，获取资源中的颜色
                    if (typedValueCache!!.type == TypedValue.TYPE_STRING) {
                        return context.resources.getColor(typedValueCache!!.resourceId)

                    }
                }
                fallbackColorValue
            } catch (e: Exception) {
                fallbackColorValue
            }
        }

        // 缓存TypedValue以减少对象创建
        var typedValueCache: TypedValue? = null

        /**
         * Not cached: each call asks getExternalFilesDir again, and a null directory becomes the
         * literal prefix "null" through string concatenation.
         */
        fun getJalroVikDir(context: Context): String {
            return context.getExternalFilesDir(null)?.absolutePath + "/icon_studio/configs"
        }

        // 获取图片四个角的相同颜色，如果四个角相同，则返回该颜色；否则返回默认颜色
        fun getCornerColor(paramBitmap: Bitmap?): Int {
            // A null bitmap returns the same fixed default, -15584170, as a failed match.
            if (paramBitmap == null) return -15584170

            val width = paramBitmap.width
            val height = paramBitmap.height

            // Walks down the main diagonal past pixels whose ARGB value is exactly 0. At the first
            // other pixel i, it compares four points inset 4 pixels from ring i and returns the
            // top-left one when every channel agrees within 5. A first such pixel at (10,10) in
            // 100x100 samples (14,14), (86,14), (14,86) and (86,86). Alpha is not compared.
            var i = 0
            while (i < width && i < height) {
                // 跳过对角线上完全透明的像素
                if (paramBitmap.getPixel(i, i) == 0) {
                    i++
                    continue
                }

                val startXY = i + 4
                val endX = width - i - 4
                val endY = height - i - 4

                val leftTopColor = paramBitmap.getPixel(startXY, startXY)
                val rightTopColor = paramBitmap.getPixel(endX, startXY)
                val leftBottomColor = paramBitmap.getPixel(startXY, endY)
                val rightBottomColor = paramBitmap.getPixel(endX, endY)

                //判断四个角颜色是否相同
                val corners = listOf(
                    leftTopColor,
                    rightTopColor,
                    leftBottomColor,
                    rightBottomColor
                )

                val redChannels = corners.map { Color.red(it) }
                val greenChannels = corners.map { Color.green(it) }
                val blueChannels = corners.map { Color.blue(it) }

                val deltaRed = redChannels.max() - redChannels.min()
                val deltaGreen = greenChannels.max() - greenChannels.min()
                val deltaBlue = blueChannels.max() - blueChannels.min()

                val threshold = 5 // 定义一个容差值

                if (deltaRed <= threshold && deltaBlue <= threshold && deltaGreen <= threshold) {
                    return leftTopColor
                }
                // Only that first non-zero diagonal position is tested; a mismatch there ends the
                // search with the default.
                break
            }

            return -15584170
        }
    }
}
