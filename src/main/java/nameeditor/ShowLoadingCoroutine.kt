/*
 * Puts the name dialog into its loading state by showing the loading view and hiding the message
 * view. UpdateNameCoroutine runs it from onStart.
 */
package nameeditor

import android.view.View
import app.lanravel.fumos.ui.profile.editor.ProfileEditorNameDialog

/**
 * 显示加载中协程
 * 
 * @param dialog 名称编辑对话框
 */
class ShowLoadingCoroutine(
    private val dialog: ProfileEditorNameDialog
) {
    suspend operator fun invoke() {
                dialog.binding.loadingView.visibility = View.VISIBLE
                dialog.binding.messageText.visibility = View.GONE
    }
}
