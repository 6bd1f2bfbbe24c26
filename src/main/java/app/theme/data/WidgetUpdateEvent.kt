package app.theme.data

import com.midelor.manager.ElsaTraInfo
import com.midelor.manager.ThemeWidgetEvent

/** The widget of [widgetData] (type, name, download URL) has new data. */
class WidgetUpdateEvent(@JvmField val widgetData: ElsaTraInfo) : ThemeWidgetEvent()
