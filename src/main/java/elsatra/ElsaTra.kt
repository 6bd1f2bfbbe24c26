/*
 * Wraps a single WidgetApplyInfo in an immutable data holder.
 */
package elsatra

import com.android.customization.picker.data.bean.WidgetApplyInfo

data class ElsaTra(
    val widgetInfo: WidgetApplyInfo
)
