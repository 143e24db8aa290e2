/*
 * Builds a Material bottom sheet from the shared AlertParams gathered by DialogBuilder. The dialog
 * makes a DialogController from its window when it is constructed. The Builder then inflates the
 * sheet layout, gives the controller the parameters and wires up cancel and dismiss behaviour.
 * Finally the controller builds the views, and the window is stretched to full width with wrapped
 * height.
 */
package app.dalroro.dialog

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.lanravel.fumos.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomAlertDialog(
    context: Context
) : BottomSheetDialog(context, R.style.Theme_Fumos_BottomSheetDialogTheme) {
    /**
     * This is null when the dialog has no window, and create then skips both parameter binding and
     * view setup.
     */
    internal val alertController: DialogController? = window?.let { DialogController(context, this, it) }

    class Builder(context: Context?) : DialogBuilder<BottomAlertDialog>(context) {
        override fun create(): BottomAlertDialog? {
            val theDialogContext = context
            if (theDialogContext == null) return null
            val dialog = BottomAlertDialog(theDialogContext)
            dialog.setContentView(R.layout.bottom_sheet_dialog_layout)
            // The default item layout is used only if the caller never supplied one, so a layout
            // passed to setItems wins.
            if (alertParams.itemLayoutRes == null) {
                alertParams.itemLayoutRes = R.layout.bottom_sheet_dialog_item_layout
            }

            val controller = dialog.alertController
            controller?.alertParams = alertParams
            dialog.setCancelable(alertParams.cancelable)
            if (alertParams.cancelable) {
                dialog.setCanceledOnTouchOutside(true)
            }
            dialog.setOnCancelListener(alertParams.cancelListener)
            dialog.setOnDismissListener(alertParams.dismissListener)
            // This runs after setContentView and after alertParams is assigned, so the layout and
            // parameters are already in place.
            controller?.setupViews()
            dialog.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
            // Zero means the window's soft input mode is left as the theme sets it.
            if (softInputMode != 0) {
                dialog.window?.setSoftInputMode(softInputMode)
            }
            return dialog
        }
    }
}
