/*
 * Turns the request's NodeBean list into ClockFreeStyleBean items by copying each node's name and
 * preview URL onto its resources object. It then posts a UiUpdateRunnable to the root view, so the
 * shared item list changes on the UI thread. Every entry must be non-null and hold resources of
 * type ClockFreeStyleBean, or the loop throws.
 */
package app.clock.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.parallax.UiUpdateRunnable
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import com.lib.request.NodeBean
import com.lib.request.Request
import com.p.launcher.locker.LockerUtils

class WidgetResultCallback(
    val rootView: View,
    val itemList: ArrayList<ClockFreeStyleBean>,
    val recyclerView: RecyclerView,
    val progressView: View
) :
    Request.Callback {
    override fun onRawResult(result: String) {
        LockerUtils.handleRawResult(result)
    }

    override fun onFailure(t: Throwable) {
        // Failures are ignored
    }

    /**
     * A normal result is always posted, with mode 1.
     */
    override fun onResult(result: ArrayList<NodeBean?>) {
        val dataList = ArrayList<ClockFreeStyleBean>()
        for (bean in result) {
            val bean1 = bean!!.resources as ClockFreeStyleBean
            bean1.name = bean.name
            bean1.preivewUrl = bean.preview
            dataList.add(bean1)
        }

        rootView.post(
            UiUpdateRunnable(
                itemList,
                dataList,
                recyclerView,
                progressView,
                1
            )
        )
    }

    override fun onUpgrade(result: ArrayList<NodeBean?>) {
        val dataList = ArrayList<ClockFreeStyleBean>()
        for (bean in result) {
            val bean1 = bean!!.resources as ClockFreeStyleBean
            bean1.name = bean.name
            bean1.preivewUrl = bean.preview
            dataList.add(bean1)
        }

        // An upgrade is posted, with mode 3, only when the item count differs. For example, 8 new
        // items against 8 shown are dropped even if their contents changed.
        if (dataList.size != itemList.size) {
            rootView.post(
                UiUpdateRunnable(
                    itemList, dataList,
                    recyclerView, progressView, 3
                )
            )
        }
    }

}
