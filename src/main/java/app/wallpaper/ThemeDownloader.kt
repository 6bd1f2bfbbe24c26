package app.wallpaper

import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.launcher.util.LauncherUtils
import app.model.PairValue
import app.theme.data.ThemeLiveDataHub
import app.theme.model.ThemeInfo
import app.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import util.ResultUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The theme store's data: the online theme list (kept in a file, so the pages read it offline)
 * and the download of one theme into the themes folder.
 */
class ThemeDownloader : ViewModel() {

    /** Download progress: bytes done and total (total 0 while unknown). */
    @JvmField
    val progressData = MutableLiveData<PairValue>()

    /** Download result: true once the theme is unpacked, false when it failed. */
    @JvmField
    val downloadResult = MutableLiveData<Boolean>()

    /**
     * Fetches the theme list. A list at least as new as the stored version replaces the kept one
     * and its version is stored; the theme pages are then told to reload (also when the request
     * failed, so they show what is kept).
     */
    suspend fun loadThemes(context: Context, version: Int) {
        withContext(Dispatchers.IO) {
            try {
                val text = ResultUtils.request(null, "$THEME_LIST_URL?version=$version")
                val serverVersion = JSONObject(text).optInt("version", 0)
                if (serverVersion >= version) {
                    listFile(context).writeText(text)
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putInt("extra_theme_version", serverVersion).apply()
                }
            } catch (e: IOException) {
                ResultUtils.logError(e)
            } catch (e: JSONException) {
                ResultUtils.logError(e)
            }
            ThemeLiveDataHub.updateSignal.postValue(Unit)
        }
    }

    /**
     * Downloads the theme's file to path, reporting progress, and unpacks it into its folder of
     * the themes folder (the archive is removed). The result goes to downloadResult.
     */
    suspend fun download(url: String, path: String, info: ThemeInfo) {
        val ok = withContext(Dispatchers.IO) {
            try {
                val file = File(path)
                file.parentFile?.mkdirs()
                fetch(url, file, PairPoster(this@ThemeDownloader))
                LauncherUtils.unzipFile(file, FileUtils.themeDir + info.fileName)
                true
            } catch (e: IOException) {
                ResultUtils.logError(e)
                false
            }
        }
        downloadResult.postValue(ok)
    }

    companion object {
        /** The store server's theme list (placeholder host; app.server points it elsewhere). */
        const val THEME_LIST_URL = "https://store-host.example/theme/theme_list.txt"

        /** Name of the kept theme list in the app's files folder. */
        const val LIST_FILE = "theme_list.txt"

        @JvmStatic
        fun listFile(context: Context): File = File(context.filesDir, LIST_FILE)

        /** The kept theme list's text, null before the first successful load. */
        @JvmStatic
        fun readList(context: Context): String? {
            val file = listFile(context)
            return if (file.exists()) file.readText() else null
        }

        /** The kept theme list, empty before the first successful load. */
        @JvmStatic
        fun readThemes(context: Context): ArrayList<ThemeInfo> {
            val text = readList(context)
            return if (text != null) parseThemes(text) else ArrayList()
        }

        /**
         * Reads {"version": n, "themes": [...]}; each theme needs "name". Online themes are file
         * themes: the download goes to the themes folder as name.zip and unpacks into name/.
         */
        @JvmStatic
        fun parseThemes(text: String): ArrayList<ThemeInfo> {
            val list = ArrayList<ThemeInfo>()
            try {
                val themes = JSONObject(text).getJSONArray("themes")
                for (i in 0 until themes.length()) {
                    val jo = themes.getJSONObject(i)
                    val theme = ThemeInfo()
                    theme.name = jo.getString("name")
                    theme.themeId = jo.optString("theme_id", theme.name)
                    theme.label = jo.optString("label", theme.name)
                    theme.packageName = jo.optString("package_name")
                    theme.isFileTheme = true
                    theme.fileName = theme.name
                    theme.downloadUrl = jo.optString("download_url")
                    theme.outputPath = FileUtils.themeDir + theme.name + ".zip"
                    theme.path = jo.optString("preview_url")
                    theme.likeCount = jo.optInt("like_count")
                    theme.downloadCount = jo.optInt("download_count")
                    theme.date = jo.optString("date")
                    theme.category = jo.optString("category")
                    theme.isPrime = jo.optBoolean("prime")
                    val tags = jo.optJSONArray("tags")
                    if (tags != null) {
                        for (t in 0 until tags.length()) {
                            theme.tags.add(tags.optString(t))
                        }
                    }
                    list.add(theme)
                }
            } catch (e: JSONException) {
                ResultUtils.logError(e)
            }
            return list
        }

        /** Writes the URL's body to file; progress gets (bytes done, total). */
        @JvmStatic
        @Throws(IOException::class)
        fun fetch(url: String, file: File, progress: ((Int, Int) -> Any?)?) {
            val connection = URL(ResultUtils.resolve(url).toString()).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw IOException("HTTP " + connection.responseCode + " for " + url)
                }
                val total = connection.contentLength.coerceAtLeast(0)
                connection.inputStream.use { input ->
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            progress?.invoke(done, total)
                        }
                    }
                }
            } finally {
                connection.disconnect()
            }
        }
    }
}
