/*
 * Theme store page with two tabs, latest themes and categories, in a ViewPager. onCreate makes the
 * view model and both tab views, and setupTabs relies on them. setupTabs builds the pager once and
 * starts loading themes with the stored extra theme version. Page swipes and tab changes both go
 * through selectTab, which keeps currentTab, the pager and the tab bar in step. needsRefresh is
 * set from outside and makes the next onStart update both views once.
 */
package app.theme.store

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import app.animation.ClickHandler2
import app.theme3.ViewPagerAdapter
import app.wallpaper.ThemeDownloader
import com.android.customization.model.color.SwitchingObserver
import com.google.android.material.switchmaterial.SwitchMaterial
import com.welrovan.auto.wallpaper.gallery.GalleryEventHandler
import com.welrovan.plauncher.R
import com.welrovan.theme.ThemeStoreUtils
import com.welrovan.theme.store.NewThemeTabActivity
import com.welrovan.theme.store.TabView
import com.welrovan.theme.store.ThemeCategoryView
import com.welrovan.theme.store.ThemeLatestView
import com.welrovan.theme.store.ThemeTab
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.launch
import app.theme.data.ThemeLiveDataHub

class ThemeStoreFragment : BaseThemeFragment(), ViewPager.OnPageChangeListener {

    lateinit var tabLayout: ThemeTab
    lateinit var viewPager: ViewPager
    lateinit var viewModel: ThemeDownloader
    @JvmField
    var needsRefresh = false
    lateinit var sortButton: ImageView
    var currentTab = 0
    @JvmField
    var latestView: ThemeLatestView? = null
    @JvmField
    var categoryView: ThemeCategoryView? = null
    val pages = ArrayList<View?>()

    override fun setupTabs() {
        // This observer is added on every call. It is tied to viewLifecycleOwner, so it is removed
        // together with the view it was added for.
        ThemeLiveDataHub.updateSignal.observe(viewLifecycleOwner, SwitchingObserver(this, 3))
        val tabView = tabView
        // A view made again (the fragment back from the back stack) is the same tabView, which
        // keeps its pager and pages.
        if (tabView != null && !::viewPager.isInitialized) {
            val layout = LayoutInflater.from(context).inflate(R.layout.theme_tab_activity, tabView, true)
            tabLayout = layout.findViewById(R.id.indicator_layout)
            viewPager = layout.findViewById(R.id.viewpage)
            sortButton = layout.findViewById(R.id.theme_sort)
            // The page order matches the tab indices: latest at 0 and categories at 1.
            pages.add(latestView)
            tabLayout.addTab(0, getString(R.string.theme_latest_tab_name), GalleryEventHandler(this, 5))
            pages.add(categoryView)
            tabLayout.addTab(1, getString(R.string.theme_categories_tab_name), androidx.activity.result.b(this, 12))
            currentTab = 0
            viewPager.setAdapter(ViewPagerAdapter(pages))
            viewPager.setCurrentItem(currentTab)
            tabLayout.setCurrentTab(currentTab)
            // The fragment hears page selections through this listener, and the tab bar through
            // the one added next, so both follow a swipe.
            viewPager.setOnPageChangeListener(this)
            // Attach the tab bar to the pager and move its indicator to the selected tab
            viewPager.addOnPageChangeListener(tabLayout)
            tabLayout.hasViewPager = true
            tabLayout.moveIndicator(tabLayout.getChildAt(tabLayout.selectedIndex))
            sortButton.setOnClickListener(ClickHandler2(this, 11))
            // iconcustom: the new themes, filtered by tags
            layout.findViewById<View>(R.id.theme_filter).setOnClickListener {
                startActivity(Intent(context, NewThemeTabActivity::class.java))
            }
            var spinner: Spinner = tabView.findViewById(R.id.spinner)
            var switch: SwitchMaterial = tabView.findViewById(R.id.test_mode_switch)
            spinner.visibility = View.GONE
            switch.visibility = View.GONE
        }

        try {
            // The version is 0 when the preference has never been written.
            val currentExtraVersion = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("extra_theme_version", 0)
            val appContext = context
            if (appContext != null) {
                // The try block covers only reading the preference and starting the coroutine. An
                // exception inside loadThemes is raised in the view model's scope, not caught
                // here.
                viewModel.viewModelScope.launch {
                    viewModel.loadThemes(appContext, currentExtraVersion)
                }
            }
        } catch (e: Exception) {
        }
    }

    fun selectTab(index: Int) {
        // currentTab is set before setCurrentItem, which calls onPageSelected and so selectTab
        // again. That nested call finds the index equal and stops instead of looping.
        if (currentTab != index) {
            if (::viewPager.isInitialized) {
                currentTab = index
                viewPager.setCurrentItem(index)
                tabLayout.setCurrentTab(currentTab)
            }
        }
        // The sort button belongs to the latest tab only: it is shown on tab 0 and hidden on tab
        // 1.
        if (index == 0 && latestView != null) sortButton.visibility = View.VISIBLE
        if (index == 1 && categoryView != null) sortButton.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ThemeDownloader::class.java)
        val displayMetrics = resources.displayMetrics
        // The width is compared in dp. 1080px at density 3 is 360dp, which is not small; 720px at
        // density 2.25 is 320dp, which is small.
        isSmallScreen = (displayMetrics.widthPixels / displayMetrics.density) < 360
        ThemeStoreUtils.initialize(context)
        latestView = ThemeLatestView(context, null)
        latestView!!.onCreate()
        categoryView = ThemeCategoryView(context, null, 0)
        categoryView!!.onCreate()
        // The companion fields are shared by every instance and are written again on each create.
        isWinnerApp = "com.winner.launcher" == requireContext().packageName
    }

    override fun createTabView(): TabView {
        return PlaceholderTabView(context)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the onPause call below, so the analytics session follows the fragment's
        // resumed state.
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
        val adapter = latestView
        if (needsRefresh) {
            // Each flagged refresh updates both views once and then clears the flag, so later
            // starts skip the update until the flag is set again.
            adapter?.update()
            categoryView?.update()
            needsRefresh = false
        }
    }

    companion object {
        var isSmallScreen = false
        var isWinnerApp = false
    }
}
