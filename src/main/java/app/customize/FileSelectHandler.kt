/*
 * Callback taking one argument whose meaning depends on kind: kind 0 handles a chosen icon pack
 * DocumentFile, and any other kind forwards to v_2.k and returns its result.
 */
package app.customize

import android.widget.Toast
import androidx.documentfile.provider.DocumentFile
import com.ironsource.vh

class FileSelectHandler(
    val target: Any,
    val kind: Int,
) : (Any) -> Any {
    override fun invoke(param: Any): Any {
        when (kind) {
            0 -> {
                val pack = param as DocumentFile
                val fragment = target as IconPackSelectFragment

                // The panel callback is optional; when it is null, the pack is still announced and
                // the sheet still dismissed.
                fragment.extraPanel?.invoke(pack)

                Toast.makeText(fragment.requireContext(), "Selected: ${pack.name}", 0).show()

                fragment.dismiss()

                return Unit
            }
            else -> {
                val controller = target as com.ironsource.sdk.controller.v_2
                val input = param as vh

                return com.ironsource.sdk.controller.v_2.k(controller, input)
            }
        }
    }
}
