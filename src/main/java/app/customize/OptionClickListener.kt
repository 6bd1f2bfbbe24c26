/*
 * Handles a dialog choice in one of two ways, picked by `kind`. Kind 0 sets the logo mode from the
 * IntArray payload at the chosen index, closes the dialog and broadcasts the config change. Any
 * other kind opens the overlay-permission settings screen for the host's package and marks the
 * request as made.
 */
package app.customize

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import tools.SidebarHost
import com.galnerel.edit.studio.MainActivity

class OptionClickListener(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val host = owner as LogoEditFragment
                // `which` indexes the payload, so the array needs an entry for every dialog item;
                // choosing item 2 stores payload[2].
                host.iconConfig!!.logo.mode = (payload as IntArray)[which]
                dialog!!.dismiss()
                MainActivity.notifyConfigChanged(host.requireContext())
            }
            else -> {
                val holder = owner as SidebarHost
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                    data = Uri.parse("package:${holder.context.packageName}")
                }
                holder.context.startActivity(intent)
                // Both the host flag and the first slot of the BooleanArray payload are set once
                // the settings screen has been launched.
                holder.requested = true
                (payload as BooleanArray)[0] = true
            }
        }
    }
}
