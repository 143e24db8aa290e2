/*
 * Builds the centered alert dialog on AppDialog, using the same steps as the bottom sheet. It
 * inflates the layout, binds AlertParams to the controller, applies cancel settings and listeners,
 * and builds the views. It then keeps the window from interacting with the input method, unless a
 * visible custom layout contains a text editor.
 */
package app.dalroro.dialog

import android.content.Context
import android.view.WindowManager
import app.base.AppDialog
import app.lanravel.fumos.R

class FumosAlertDialog(
    context: Context
) : AppDialog(context, R.style.Theme_Fumos_AlertDialogTheme) {
    internal val alertController: DialogController? = window?.let { DialogController(context, this, it) }

    /**
     * create is declared to return AppDialog, so callers receive the base type rather than
     * FumosAlertDialog.
     */
    class Builder(context: Context?) : DialogBuilder<AppDialog>(context) {
        override fun create(): AppDialog? {
            val theDialogContext = context
            if (theDialogContext == null) return null
            val dialog = FumosAlertDialog(theDialogContext)
            dialog.setContentView(R.layout.fumos_alert_dialog_layout)

            val controller = dialog.alertController
            controller?.alertParams = alertParams
            dialog.setCancelable(alertParams.cancelable)
            if (alertParams.cancelable) {
                dialog.setCanceledOnTouchOutside(true)
            }
            dialog.setOnCancelListener(alertParams.cancelListener)
            dialog.setOnDismissListener(alertParams.dismissListener)
            controller?.setupViews()
            if (softInputMode != 0) {
                dialog.window?.setSoftInputMode(softInputMode)
            }

            // 自定义布局中没有可见的输入框时，窗口不与输入法交互
            var shouldAdjustSize = false
            // With no controller, shouldAdjustSize stays false and the flag is not added.
            controller?.let {
                // For example, a visible custom layout holding a text editor gives true, so the
                // flag is skipped. A hidden layout, or one without editors, gets the flag.
                val dialogRootView = it.isCustomLayoutVisible() &&
                    DialogController.containsTextEditor(it.customLayout)
                shouldAdjustSize = !dialogRootView
            }
            if (shouldAdjustSize) {
                dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            }
            return dialog
        }
    }
}
