/*
 * Base for bottom sheets that open without darkening the screen behind them: it takes the dialog
 * built by BottomSheetDialogFragment and sets its window dim amount to zero. A null window leaves
 * the dialog as built.
 */
package app.customize

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class DimmedBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.getWindow()
        if (window != null) {
            window.setDimAmount(0.0f) // 设置为 0 以去除背景虚暗
        }
        return dialog
    }
}
