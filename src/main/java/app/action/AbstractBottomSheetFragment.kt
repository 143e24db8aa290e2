/*
 * Base dialog fragment whose dialog is a ManagedDialog built from this fragment, its context and
 * the theme from getTheme. Subclasses must supply a StyledDialog.DialogConfig and may override the
 * empty hooks for creation, window readiness and showing.
 */
package app.action

import app.lanravel.fumos.R
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Window
import androidx.annotation.LayoutRes
import dialog.BaseDialogFragment

abstract class AbstractBottomSheetFragment : BaseDialogFragment {
    @JvmField var cachedTheme: Int = 0

    override fun getTheme(): Int = R.style.v5_dialog

    constructor() : super()
    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    abstract fun createConfig(): StyledDialog.DialogConfig

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val theme = getTheme()

        return ManagedDialog(this, context, theme)
    }

    @Suppress("DEPRECATION")
    @Deprecated("系统周期不精准", ReplaceWith("onDialogDismiss"))
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    open fun onDialogCreated(dialog: Dialog) {}
    open fun onWindowReady(window: Window) {}
    open fun onDialogShown(dialog: Dialog) {}

}
