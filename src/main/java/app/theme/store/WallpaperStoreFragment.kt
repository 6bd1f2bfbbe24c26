/*
 * Wallpaper store page with three tabs in a ViewPager: latest, live wallpaper and categories.
 * onCreate prepares the view model, the wallpaper folders and all three tab views. setupTabs
 * builds the pager once, opens the tab asked for in the arguments, and starts updating wallpapers
 * with the stored version. The live wallpaper view gets onStart and onResume from this fragment,
 * and needsRefresh makes the next onStart update the latest and category views.
 */
package app.theme.store

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import app.launcher.util.LauncherUtils
import app.theme3.ViewPagerAdapter
import app.wallpaper.WallpaperViewModel
import com.welrovan.auto.wallpaper.gallery.GalleryObserver
import com.welrovan.plauncher.R
import com.welrovan.theme.store.TabView
import com.welrovan.theme.store.ThemeTab
import com.welrovan.theme.store.WallpaperCategoryView
import com.welrovan.theme.store.WallpaperLatestView
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.launch
import app.theme.data.ThemeLiveDataHub

class WallpaperStoreFragment : BaseThemeFragment(), ViewPager.OnPageChangeListener {
    lateinit var viewModel: WallpaperViewModel
    lateinit var tabLayout: ThemeTab
    lateinit var viewPager: ViewPager
    var currentTab: Int = 0

    var latestView: WallpaperLatestView? = null
    var categoryView: WallpaperCategoryView? = null
    /**
     * This view is inflated from a layout whose root must be a TabView, or the cast in onCreate
     * throws.
     */
    var liveWallpaperView: TabView? = null
    val pages = ArrayList<View?>()
    var needsRefresh: Boolean = false

    override fun setupTabs() {
        ThemeLiveDataHub.wallpaperUpdates.observe(viewLifecycleOwner, GalleryObserver(this, 4))
        val tabView = tabView
        // A view made again (the fragment back from the back stack) is the same tabView, which
        // keeps its pager and pages.
        if (tabView != null && !::viewPager.isInitialized) {
            val layout = LayoutInflater.from(context).inflate(R.layout.play_wallpaper_activity, tabView, true)
            tabLayout = layout.findViewById(R.id.indicator_layout)
            viewPager = layout.findViewById(R.id.viewpage)
            // The page order matches the tab indices: latest at 0, live wallpaper at 1 and
            // categories at 2.
            pages.add(latestView)
            tabLayout.addTab(0, getString(R.string.play_wallpaper_tab_latest), androidx.activity.result.a(this, 10))
            pages.add(liveWallpaperView)
            tabLayout.addTab(1, getString(R.string.play_wallpaper_tab_live_wallpaper), androidx.constraintlayout.core.state.a(this, 11))
            pages.add(categoryView)
            tabLayout.addTab(2, getString(R.string.play_wallpaper_tab_categories), androidx.activity.result.b(this, 13))

            val args = arguments
            // EXTRA_CURRENT_THEME set to 1 opens the live wallpaper tab. Missing arguments or any
            // other value open the latest tab.
            if (args != null && args.getInt("EXTRA_CURRENT_THEME", 0) == 1) {
                currentTab = 1
            } else {
                currentTab = 0
            }

            viewPager.adapter = ViewPagerAdapter(pages)
            viewPager.currentItem = currentTab
            tabLayout.setCurrentTab(currentTab)
            viewPager.addOnPageChangeListener(this)
            val wallpaper3dButton: ImageView? = layout.findViewById(R.id.wallpaper3d_button)

            // Attach the tab bar to the pager and move its indicator to the selected tab
            viewPager.addOnPageChangeListener(tabLayout)
            tabLayout.hasViewPager = true
            tabLayout.moveIndicator(tabLayout.getChildAt(tabLayout.selectedIndex))
        }

        try {
            // The version is 0 when the preference has never been written.
            val currentExtraVersion = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("new_wallpaper_version", 0)
            val appContext = context
            if (appContext != null) {
                // The try block covers only reading the preference and starting the coroutine.
                // Failures inside updateWallpapers surface in the view model's scope.
                viewModel.viewModelScope.launch {
                    viewModel.updateWallpapers(appContext, currentExtraVersion)
                }
            }
        } catch (e: Exception) {
        }
    }

    fun selectTab(index: Int) {
        if (currentTab != index) {
            // currentTab is set before setCurrentItem, whose onPageSelected calls selectTab again.
            // That nested call then sees the same index and returns.
            currentTab = index
            viewPager.setCurrentItem(index)
            tabLayout.setCurrentTab(currentTab)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(WallpaperViewModel::class.java)
        // The folders are created before the tab views that follow are built.
        LauncherUtils.createWallpaperDirs()
        latestView = WallpaperLatestView(context, null)
        latestView!!.onCreate()
        liveWallpaperView = LayoutInflater.from(context).inflate(R.layout.livewallpaper_list, null) as TabView
        liveWallpaperView!!.onCreate()
        categoryView = WallpaperCategoryView(context, null, 0)
        categoryView!!.onCreate()
        isWinnerApp = "com.winner.launcher" == requireContext().packageName
    }

    override fun createTabView(): TabView {
        return PlaceholderTabViewTwo(context)
    }

    override fun onResume() {
        super.onResume()
        if (liveWallpaperView != null) {
            liveWallpaperView!!.onResume()
        }
        MobclickAgent.onResume(activity)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(activity)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        selectTab(position)
    }

    override fun onStart() {
        super.onStart()
        if (latestView != null) {
            // The latest and live wallpaper views are started along with the fragment. The
            // category view gets no onStart here.
            latestView!!.onStart()
        }
        if (liveWallpaperView != null) {
            liveWallpaperView!!.onStart()
        }
        if (needsRefresh) {
            // Both views are assigned in onCreate, which the fragment lifecycle runs before
            // onStart. The flag is cleared so that each request triggers one update.
            latestView!!.update()
            categoryView!!.update()
            needsRefresh = false
        }
    }

    companion object {
        @JvmField
        var isWinnerApp: Boolean = false
    }
}
