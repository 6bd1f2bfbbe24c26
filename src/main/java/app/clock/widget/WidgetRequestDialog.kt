/*
 * Bottom sheet that lists clock styles in a two-column grid. onCreateView builds the RecyclerView
 * around an empty shared list and attaches the span lookup and ThemeItemAdapter. It then asks
 * Request to fetch the data, and WidgetResultCallback fills that same list later. url, type and
 * composeWidgetView must be set before the dialog is shown; without composeWidgetView it dismisses
 * itself at once.
 */
package app.clock.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.ironsource.fy
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import com.welrovan.plauncher.R
import com.lib.request.Request
import java.lang.reflect.Type

class WidgetRequestDialog : BottomSheetDialogFragment() {

    /**
     * url and type are read only by the request. type names both the data set and its file, so
     * "clock" asks for "clock.json".
     */
    var url = ""
    var type = ""
    var layoutType = 0
    lateinit var composeWidgetView: ComposeWidgetView
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The lateinit field is never saved, so a dialog rebuilt by the system arrives here
        // without it and closes instead of throwing on first use.
        if (!::composeWidgetView.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }
        val view = inflater.inflate(R.layout.lib_widget_req_dialog_layout, container, false)
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        val progress = view.findViewById<View>(R.id.progress)
        val switch = view.findViewById<Switch>(R.id.auto_redownload)
        // The progress view is made visible before any data has arrived.
        progress.visibility = View.VISIBLE

        val spanCount = 2
        val gridLayoutManager =
            GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false)
        rv.layoutManager = gridLayoutManager

        val itemList = ArrayList<ClockFreeStyleBean>()
        gridLayoutManager.spanSizeLookup = WidgetSpanLookup(itemList)
        view.postDelayed(fy(rv, 9, itemList, gridLayoutManager), 0)
        rv.adapter = ThemeItemAdapter(this, itemList, rv, progress)

        val readCallback = WidgetResultCallback(view, itemList, rv, progress)
        // This tells the request which class each node's resources are parsed into;
        // WidgetResultCallback casts them back to the same class.
        val reqType: Type = TypeToken.get(ClockFreeStyleBean::class.java).type
        Request.newRetrofitReqData(
            requireContext(),
            url,
            "$type.json",
            type,
            readCallback,
            reqType
        )
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = false
        // This and onSaveInstanceState both clear the bundle, so no state is carried into a
        // recreated dialog.
        savedInstanceState?.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.clear()
    }

    override fun onStart() {
        super.onStart()
        // Colour 0 is fully transparent, so the sheet puts no tint on the status bar.
        dialog?.window?.statusBarColor = 0
    }
}
