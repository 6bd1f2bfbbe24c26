package app.animation

import android.content.SharedPreferences
import android.util.Log
import com.gallerio.compat.ParallaxWallpaperActivity
import com.liveeffectlib.wallpaper.WallpaperItem
import com.umeng.analytics.MobclickAgent
import settings.PrefUtils
import wallpaper.WallpaperLoadListener

/**
 * The parallax store's role of MultiRoleHandler (role 5): the catalogue loader's listener on
 * ParallaxWallpaperActivity. MultiRoleHandler serves many screens of other programs and stays out
 * of the build until they exist.
 */
class ParallaxMultiRoleHandler(@JvmField var target: Any?, @JvmField val role: Int) : WallpaperLoadListener {

    override fun onCacheLoad(list: ArrayList<*>, list1: ArrayList<*>) {
        val builder = StringBuilder()
        for (i in 0 until list.size) {
            if ((list[i] as WallpaperItem).isPrime) {
                builder.append((list[i] as WallpaperItem).name)
                // Names are joined with a trailing separator. For example, prime items "a" and "b"
                // give "a;b;".
                builder.append(";")
            }
        }
        val s = builder.toString()
        val prefs: SharedPreferences? = PrefUtils.sPrefs
        val activity = target as ParallaxWallpaperActivity
        // The shared preferences are created on first use if no other code has set them.
        if (prefs == null) {
            PrefUtils.sPrefs = activity.getSharedPreferences("p_preferences_name", 0)
        }
        PrefUtils.putString(PrefUtils.sPrefs, "mine_prime_wallpapers", s)
        val wallpapers = ParallaxWallpaperActivity.wallpaperDataList
        // The static lists are cleared and refilled, so they always mirror the latest result.
        wallpapers.clear()
        val categories = ParallaxWallpaperActivity.cachedWallpapers
        categories.clear()
        wallpapers.addAll(list)
        com.liveeffectlib.search.SearchActivity.sAllWallpapers.addAll(wallpapers)
        categories.addAll(list1)
        activity.parallaxFragment.setLoadState(2)
        activity.parallaxFragment.filterWallpapers(wallpapers)
        activity.mineFragment.filterWallpapers(wallpapers)
    }

    override fun onLoadFail(e1: Exception?) {
        // A failure is marked only when no wallpapers or categories are already loaded. Otherwise
        // the cached data stays on screen.
        if (ParallaxWallpaperActivity.wallpaperDataList.isEmpty() || ParallaxWallpaperActivity.cachedWallpapers.isEmpty()) {
            val activity = target as ParallaxWallpaperActivity
            activity.parallaxFragment.setLoadState(1)
            // An error is reported only when an exception was supplied.
            if (e1 != null) {
                MobclickAgent.reportError(
                    activity.applicationContext,
                    "\u83b7\u53d6\u58c1\u7eb8\u5931\u8d25: " + Log.getStackTraceString(e1)
                )
            }
        }
    }

    override fun onLoadNewUpdate(list: ArrayList<*>, list1: ArrayList<*>) {
        val builder = StringBuilder()
        for (i in 0 until list.size) {
            if ((list[i] as WallpaperItem).isPrime) {
                builder.append((list[i] as WallpaperItem).name)
                builder.append(";")
            }
        }
        val s = builder.toString()
        val prefs: SharedPreferences? = PrefUtils.sPrefs
        val activity = target as ParallaxWallpaperActivity
        if (prefs == null) {
            PrefUtils.sPrefs = activity.getSharedPreferences("p_preferences_name", 0)
        }
        PrefUtils.putString(PrefUtils.sPrefs, "mine_prime_wallpapers", s)
        val wallpapers = ParallaxWallpaperActivity.wallpaperDataList
        wallpapers.clear()
        val categories = ParallaxWallpaperActivity.cachedWallpapers
        categories.clear()
        wallpapers.addAll(list)
        com.liveeffectlib.search.SearchActivity.sAllWallpapers.addAll(wallpapers)
        categories.addAll(list1)
        activity.parallaxFragment.setLoadState(2)
        activity.parallaxFragment.filterWallpapers(wallpapers)
        activity.mineFragment.filterWallpapers(wallpapers)
    }
}
