/*
 * For each emitted User, saves it to UserSession, emits it on the dialog view model's userChanged
 * flow, and then dismisses the dialog.
 */
package nameeditor

import app.lanravel.fumos.ui.profile.editor.ProfileEditorNameDialog
import app.net.UserSession
import kotlinx.coroutines.flow.FlowCollector
import user.User

/**
 * 用户变更收集器
 * 
 * @param dialog 名称编辑对话框
 */
class UserChangeCollector(
    private val dialog: ProfileEditorNameDialog
) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        onUserChanged(value)
    }
    
    private suspend fun onUserChanged(user: User) {
        UserSession.instance.saveUser(user)
        dialog.viewModel.userChanged.emit(user)
        // Dismissal comes last, so the session and the flow are updated before the dialog closes.
        dialog.dismiss()
    }
}
