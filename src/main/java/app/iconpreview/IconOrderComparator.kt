package app.iconpreview

import android.graphics.drawable.BitmapDrawable
import app.launcher.info.AppInfo

/**
 * The icon preview's order (kind 1 of wallpaper.ItemComparator, which stays out of the build with
 * its other kinds): apps with a bitmap icon first.
 */
class IconOrderComparator : Comparator<AppInfo> {
    override fun compare(lhs: AppInfo, rhs: AppInfo): Int =
        (rhs.iconDrawable is BitmapDrawable).compareTo(lhs.iconDrawable is BitmapDrawable)
}
