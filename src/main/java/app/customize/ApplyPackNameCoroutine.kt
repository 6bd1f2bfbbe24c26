package app.customize

import android.app.ProgressDialog
import com.galnerel.edit.studio.MainActivity

class ApplyPackNameCoroutine(
    val progressDialog: ProgressDialog,
    val fragment: LogoEditFragment2,
    val packName: String
) {

    /**
     * Dismisses the dialog, which needs the main thread. The flow must already hold a config, and
     * only iconPack is replaced in the copy.
     */
    fun run() {
        progressDialog.dismiss()
        (fragment.context as MainActivity).editedConfigFlow.value!!.copy(iconPack = packName).let {
            (fragment.context as MainActivity).editedConfigState.value = it
        }
    }
}
