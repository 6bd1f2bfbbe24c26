package app.animation

import android.util.Log
import com.android.wallpaper.widget.SeparatedTabLayout
import iconpack.IconPackHeaderOption
import iconpack.IconPackOption
import iconpack.IconPackSectionController

/**
 * The icon-pack-section role of MultiRoleHandler (kind 18): receives the options the icon pack
 * loader built (IconPackLoadTask) and fills the section's pages and tabs, or logs the failure.
 * MultiRoleHandler serves many screens of other programs and stays out of the build until they
 * exist.
 */
class IconPackMultiRoleHandler(@JvmField val target: Any?, @JvmField val role: Int) {

    fun onOptionsLoaded(list: List<*>) {
        list.size
        val controller = target as IconPackSectionController
        val categories = controller.pageNames
        categories.clear()
        val optionsByCategory = controller.pagesByName
        optionsByCategory.clear()
        // A header option is attached to the group of the option that follows it.
        var pendingHeader: IconPackOption? = null
        for (index in list.indices) {
            val option = list[index] as IconPackOption
            if (option is IconPackHeaderOption) {
                // A header followed by another header is replaced. A header at the end of
                // the list with no option after it is dropped.
                pendingHeader = option
            } else {
                val category = option.category
                var group = optionsByCategory[category] as ArrayList<Any?>?
                if (group == null) {
                    group = ArrayList()
                    // Categories keep the order in which they first appear in the list.
                    categories.add(category)
                    optionsByCategory[category] = group
                }
                if (pendingHeader != null) {
                    group.add(pendingHeader)
                    pendingHeader = null
                }
                group.add(option)
            }
        }
        optionsByCategory.size
        // The active option is the first active entry in list order, and headers are
        // checked too. If none is active, the previous selectedOption stays.
        for (item in list) {
            val option = item as IconPackOption
            if (option.isActive(controller.iconPackLoader)) {
                controller.selectedOption = option
                break
            }
        }
        controller.pagesAdapter.notifyDataSetChanged()
        // Tabs are added only when the layout is empty, so a reload does not duplicate
        // them.
        if (controller.tabLayout.tabCount == 0) {
            var index = 0
            while (true) {
                val titles = controller.pageNames
                if (index >= titles.size) {
                    break
                }
                val tabs: SeparatedTabLayout = controller.tabLayout
                tabs.addTab(tabs.newTab().setText(titles[index] as CharSequence), index)
                index++
            }
        }
        // Every reload returns the pager to the first page without animation.
        controller.viewPager.setCurrentItem(0, false)
    }

    fun onError(e1: Throwable?) {
        Log.e("IconPackSectionCtrl", "Error loading options", e1)
    }
}
