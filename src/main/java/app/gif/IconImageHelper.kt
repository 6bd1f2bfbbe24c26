package app.gif

import customization.ApplyCallback

/**
 * The icon customization screen's kind of ImageHelper: 22, the callback of the shape store's
 * apply, which needs nothing done on either outcome. ImageHelper merges many library roles and
 * stays out of the build.
 */
class IconImageHelper(@JvmField val type: Int) : ApplyCallback {
    override fun onSuccess() {}

    override fun onError(e: Throwable?) {}
}
