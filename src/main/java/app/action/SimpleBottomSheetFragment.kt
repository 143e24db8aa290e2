/*
 * Bottom sheet fragment whose dialog is always a ManagedBottomSheetDialog owned by it, so
 * subclasses react through the open hooks, since dialog creation and onDismiss are final.
 */
package app.action

import app.lanravel.fumos.R
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class SimpleBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Reset by the managed dialog's show and raised on each dismiss, so onDialogDismiss runs only
     * on the first dismiss after a show.
     */
    var dismissCount = 0
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ManagedBottomSheetDialog(this, requireContext(), theme)
    }



    override fun getTheme(): Int {
        return R.style.v5_bottom_sheet_dialog
    }

    @Deprecated("这个系统周期不精准", replaceWith = ReplaceWith("onDialogDismiss"))
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    // Hooks called by ManagedBottomSheetDialog
    open fun onWindowReady(window: Window) {}
    open fun onDialogCreated(dialog: Dialog) {}
    open fun onDialogDismiss(dialog: Dialog) {}
}
