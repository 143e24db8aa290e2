/*
 * Shows a toast with the given message and leaves the loading state by hiding the loading view and
 * showing the message view again. UpdateNameCoroutine hands it to catchWithCallback.
 */
package nameeditor

import android.view.View
import app.lanravel.fumos.ui.profile.editor.ProfileEditorNameDialog
import utils.ToastUtils

/**
 * 显示结果操作
 * 
 * @param dialog 名称编辑对话框
 */
class ShowResultAction(
    private val dialog: ProfileEditorNameDialog
) : (String) -> Unit {
    override fun invoke(message: String) {
        ToastUtils.showToast(message)
        dialog.binding.loadingView.visibility = View.GONE
        dialog.binding.messageText.visibility = View.VISIBLE
    }
}
