/*
 * Dispatches clicks for several lists and widgets from one listener class, switching on kind and
 * casting owner and argument to that branch's types. The list branches pass the clicked item or
 * position back through the adapter's callbacks, and the workspace branch hands the clicked cell
 * layout to a static handler. The remaining kinds use a toggle image to play or pause media.
 * Without notification listener access, they send the user to settings instead.
 */
package app.customize

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.documentfile.provider.DocumentFile
import app.wallpaper.util.WallpaperUtils
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.welrovan.plauncher.R
import com.p.launcher.CellLayout
import com.p.launcher.Workspace
import toast.ToastUtil

/**
 * kind picks the branch and fixes the types expected in owner and argument. A
 * mismatched pair throws ClassCastException on click.
 */
class ClickHandler(
    private val kind: Int,
    private val owner: Any,
    private val argument: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = owner as DecorationListAdapter
                val holder = argument as BindingViewHolder
                // Stores the holder's current adapter position, which is RecyclerView.NO_POSITION
                // (-1) if the holder is no longer bound. notifyDataSetChanged then rebinds every
                // row, so the old and new selection marks both update before the callback receives
                // the position.
                adapter.selectedPosition = holder.getBindingAdapterPosition()
                adapter.notifyDataSetChanged()
                adapter.selectListener.invoke(adapter.selectedPosition)
            }
            1 -> {
                val adapter = owner as IconPackAdapter
                val file = argument as DocumentFile
                adapter.owner.invoke(file)
            }
            2 -> {
                val adapter = owner as TextureListAdapter
                val item = argument as DecorationItem
                adapter.onItemClick.invoke(item)
            }
            3 -> {
                Workspace.onCellLayoutClick(owner as Workspace, argument as CellLayout)
            }
            else -> {
                // Every kind other than 0 to 3 comes here and expects an ImageView owner and a
                // ComposeWidgetView argument.
                val imageView = owner as ImageView
                if (WallpaperUtils.isNotificationListenerEnabled(
                        imageView.getContext()
                    )
                ) {
                    val widget = argument as ComposeWidgetView
                    // The image's selected state stands for playing: a selected image is
                    // deselected and playback paused, and an unselected one is selected and
                    // played. With no media controller, or no transport controls, only the image
                    // state flips.
                    if (imageView.isSelected()) {
                        imageView.setSelected(false)
                        if (widget.mediaController != null) {
                            val controls = widget.mediaController!!.getTransportControls()
                            if (controls != null) {
                                controls.pause()
                            }
                        }
                    } else {
                        imageView.setSelected(true)
                        if (widget.mediaController != null) {
                            val controls = widget.mediaController!!.getTransportControls()
                            if (controls != null) {
                                controls.play()
                            }
                        }
                    }
                } else {
                    // Without notification access, that settings screen is opened. The view's
                    // context must be an Activity, or this cast throws.
                    val context = imageView.getContext() as Activity
                    try {
                        val intent: Intent =
                            Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                        context.startActivity(intent)
                        val toast2: Toast =
                            ToastUtil.makeText(context, R.string.access_notification_toast, 1)
                        toast2.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val toast22: Toast =
                            ToastUtil.makeText(context, R.string.access_notification_toast, 1)
                        toast22.show()
                        // If that screen cannot be started, the same toast is shown and the
                        // general settings screen is opened instead, as a new task.
                        val intent2: Intent = Intent("android.settings.SETTINGS")
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent2)
                    }
                }
            }
        }
    }
}
