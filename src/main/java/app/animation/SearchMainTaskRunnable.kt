package app.animation

import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils

import com.example.search.SearchActivity

import common.CommonUtils
import app.hotword.HotWordStorage

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The search screen's kind of MainTaskRunnable: type 0, loading the hot words and top sites
 * (mTarget: the SearchActivity). MainTaskRunnable serves other programs' screens too and stays out
 * of the build until they exist.
 */
class SearchMainTaskRunnable(@JvmField val mTarget: Any, @JvmField val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val search_main = mTarget as SearchActivity
                //热词
                val tv = search_main.hotWordView
                if (tv != null) {

                    // Hot words load when there are no search params, or when the params carry a
                    // non-empty country.
                    var `is` = true
                    val bundle = search_main.searchParams
                    if (bundle != null) {
                        `is` = !TextUtils.isEmpty(bundle.getString("country"))
                    }

                    if (`is`) {
                        val file = HotWordStorage.getFile(search_main, "HotWord.txt")
                        var Array: String? = if (file != null) HotWordStorage.readFile(file) else null
                        val file2 = Array
                        // Cached hot words are reused while they are from the same day and not much older
                        var useCache = false
                        if (!TextUtils.isEmpty(file2)) {
                            useCache = true
                            val spf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            val curDate = Date(System.currentTimeMillis())
                            val hotwords_time = spf.format(curDate)
                            val preferenceTime = PreferenceManager.getDefaultSharedPreferences(
                                search_main
                            ).getString("hotwords_time", "2017-01-01 00:00:00")
                            try {
                                val curTime =
                                    hotwords_time.split(" ").toTypedArray()
                                val preTime = preferenceTime!!.split(" ").toTypedArray()
                                val curYMD = curTime[0].split("-").toTypedArray()
                                val preYMD = preTime[0].split("-").toTypedArray()

                                // Year, month and day are compared as numbers. Any difference
                                // discards the cached words.
                                for (i in curYMD.indices) {
                                    if (curYMD[i].toInt() != preYMD[i].toInt()) {
                                        useCache = false
                                        break
                                    }
                                }
                                if (useCache) {
                                    val curHour = curTime[1].split(":").toTypedArray()
                                    val preHour = preTime[1].split(":").toTypedArray()

                                    // Hours and minutes are checked separately. For example, 10:01
                                    // against a stored 10:05 keeps the cache (difference -4),
                                    // 10:05 against 10:01 refetches (difference 4), and 11:00
                                    // against 10:59 keeps it (hour difference 1, minute difference
                                    // -59).
                                    if (curHour[0].toInt() - preHour[0].toInt() > 2 || curHour[1].toInt() - preHour[1].toInt() > 2) {
                                        useCache = false
                                    }
                                }
                            } catch (exception: Exception) {
                            }
                        }
                        if (useCache) {
                            search_main.hotWordList = CommonUtils.parseHotWords(file2)
                            search_main.runOnUiThread(SearchUiTask(search_main, 0))
                        } else {
                            try {
                                // The loading UI is posted first, and ActionHandler (kind 0) receives the
                                // fetched hot words.
                                search_main.runOnUiThread(HotWordTask(search_main, 0))
                                HotWordStorage.request(
                                    "https://service.example/hot/gethotword.php", search_main.searchParams,
                                    ActionHandler(0, search_main, search_main)
                                )
                            } catch (ee: Exception) {
                                ee.printStackTrace()
                            }
                        }
                    }
                }
                // top sites
                if (search_main.topSiteView != null) {
                    try {
                        val file = HotWordStorage.getFile(search_main, "TopSites.txt")
                        var array: String? = if (file != null) HotWordStorage.readFile(file) else null
                        val file2 = array
                        // Any non-empty cached top-sites file is used regardless of its age. Only
                        // an empty or missing file triggers a request.
                        if (!TextUtils.isEmpty(file2)) {
                            val lessWebSites = CommonUtils.parseTopSites(file2)
                            search_main.topSites = lessWebSites
                            search_main.runOnUiThread(SearchUiTask(search_main, 1))
                        } else {
                            HotWordStorage.request(
                                "https://service.example/hot/gethotsite.php", Bundle(),
                                SearchMultiRoleHandler(search_main, 0)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }
}
