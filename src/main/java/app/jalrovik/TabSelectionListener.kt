/*
 * Maps the selected tab's tag to a view pager page: the logo tab to page 0, the background tab to
 * 1 and the global tab to 2. Other tags change nothing, and unselect or reselect events are
 * ignored.
 */
package app.jalrovik

import com.google.android.material.tabs.TabLayout
import com.galnerel.edit.studio.MainActivity

internal class TabSelectionListener(private val activity: MainActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        when (tab.tag) {
            activity.LOGO_TAB -> activity.binding.viewPager.setCurrentItem(0)
            activity.BACKGROUND_TAB -> activity.binding.viewPager.setCurrentItem(1)
            activity.GLOBAL_TAB -> activity.binding.viewPager.setCurrentItem(2)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
