package com.android.customization.picker.data.bean

/** A widget to apply, as elsatra.ElsaTra wraps it; nothing reads its contents yet. */
class WidgetApplyInfo
