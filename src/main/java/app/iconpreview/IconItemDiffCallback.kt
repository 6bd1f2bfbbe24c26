/*
 * Lets list diffing match entries by component name; both checks compare only that, so same-named
 * entries count as unchanged.
 */
package app.iconpreview

import androidx.recyclerview.widget.DiffUtil
import app.launcher.info.AppInfo

class IconItemDiffCallback : DiffUtil.ItemCallback<AppInfo>() {
    override fun areItemsTheSame(oldItem: AppInfo, newItem: AppInfo) =
        oldItem.componentName == newItem.componentName

    override fun areContentsTheSame(oldItem: AppInfo, newItem: AppInfo) =
        oldItem.componentName == newItem.componentName
}
