package app.customize

import android.content.DialogInterface
import com.galnerel.edit.studio.MainActivity

/**
 * The icon-studio kind of OptionClickListener: 0, the logo-mode dialog. The other kind serves the
 * sidebar and stays out of the build with OptionClickListener.
 */
class StudioOptionClickListener(val kind: Int, val owner: Any?, val payload: Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val host = owner as LogoEditFragment
        // `which` is the tapped row, so row 2 stores payload[2].
        host.iconConfig!!.logo.mode = (payload as IntArray)[which]
        dialog!!.dismiss()
        MainActivity.notifyConfigChanged(host.requireContext())
    }
}
