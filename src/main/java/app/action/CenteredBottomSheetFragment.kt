/*
 * Variant with a transparent window background and a non-floating theme whose window hooks are
 * final: creation styles the system bars, light unless night mode is on, and window readiness
 * makes the soft keyboard resize the window.
 */
package app.action

import app.lanravel.fumos.R
import android.app.Dialog
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import li.etc.skycommons.os.WindowStyler
import li.etc.skycommons.os.isNightMode

abstract class CenteredBottomSheetFragment : AbstractBottomSheetFragment {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun createConfig(): StyledDialog.DialogConfig =
        StyledDialog.DialogConfig.DialogConfigBuilder().windowBackgroundTransparent().build()

    override fun getTheme(): Int = R.style.v5_dialog_not_floating

    /**
     * Does nothing when the dialog has no window; the elvis gives Unit so the expression fits the
     * hook's return type.
     */
    final override fun onDialogCreated(dialog: Dialog) = dialog.window?.let {
        applyWindowStyle(it)
    } ?: Unit

    /**
     * Open so subclasses can change the bar styling, even though onDialogCreated cannot be
     * overridden.
     */
    open fun applyWindowStyle(window: Window) {
        WindowStyler.applySystemBarsWithDefaults(
            window,
            isLightAppearance = !resources.isNightMode
        )
    }

    final override fun onWindowReady(window: Window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
