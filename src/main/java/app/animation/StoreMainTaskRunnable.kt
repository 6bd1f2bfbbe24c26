package app.animation

import android.view.View
import com.welrovan.theme.store.ThemeApplyActivity
import com.welrovan.theme.store.ThemeEachCategoryActivity
import com.welrovan.theme.store.ThemeLatestView
import toast.ToastUtil

/**
 * The theme-store kinds of MainTaskRunnable: 7 lets the apply screen apply, 8 ends the category
 * screen's wait, 9 shows the latest themes. MainTaskRunnable serves many screens of other programs
 * and stays out of the build until they exist.
 */
class StoreMainTaskRunnable(@JvmField val mTarget: Any, @JvmField val type: Int) : Runnable {

    override fun run() {
        when (type) {
            7 -> {
                val applyAct = mTarget as ThemeApplyActivity
                applyAct.readyToApply = true
            }
            8 -> {
                val categoryIndex = ThemeEachCategoryActivity.categoryIndex
                val themeCat = mTarget as ThemeEachCategoryActivity
                themeCat.progressDialog?.dismiss()
                val themes = themeCat.themeList
                // The toast appears only for a non-null, empty list. A null list shows nothing.
                if (themes != null && themes.size <= 0) {
                    ToastUtil.makeText(
                        themeCat,
                        0,
                        "Time out, please check later"
                    ).show()
                }
            }
            9 -> {
                val latestWidget = mTarget as ThemeLatestView
                if (latestWidget.loadingView != null && latestWidget.themes.size > 0) {
                    latestWidget.loadingView.visibility = View.GONE
                }

                if (latestWidget.adapter != null)
                    latestWidget.adapter.notifyDataSetChanged()
            }
        }
    }
}
