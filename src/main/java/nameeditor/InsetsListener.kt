/*
 * Recomputes the name dialog's bottom padding from window insets. This keeps its content above the
 * keyboard, or above the navigation bar when no keyboard is shown, with a 10dp gap added.
 */
package nameeditor

import android.view.View
import utils.AppHelpers
import androidx.core.view.WindowInsetsCompat
import app.lanravel.fumos.ui.profile.editor.ProfileEditorNameDialog

/**
 * 窗口 Insets 监听器
 * 
 * @param dialog 名称编辑对话框
 */
class InsetsListener(
    private val dialog: ProfileEditorNameDialog
) : (View, WindowInsetsCompat) -> Unit {
    override fun invoke(view: View, insets: WindowInsetsCompat) {
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        dialog.binding.linearLayout.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                (if (imeHeight > 0) imeHeight else navHeight) + AppHelpers.dpToPxInt(10)
            )
        }
    }
}
