/*
 * Sends the new name as the "name" field of a JSON request and drives the dialog through it. The
 * loading state is shown on start, ShowResultAction is handed to catchWithCallback, and
 * UserChangeCollector handles each emitted User.
 */
package nameeditor

import app.error.catchWithCallback
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.network.request.JsonRequestParams
import app.lanravel.fumos.ui.profile.editor.ProfileEditorNameDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * 更新昵称协程
 * 
 * @param newName 新昵称
 * @param dialog 名称编辑对话框
 */
class UpdateNameCoroutine(
    private val newName: String,
    private val dialog: ProfileEditorNameDialog
) {
    suspend operator fun invoke() {
            UserApi.requestFlow(JsonRequestParams().apply {
                put("name", newName)
            }).flowOn(Dispatchers.IO).onStart { ShowLoadingCoroutine(dialog).invoke() }.catchWithCallback(
                ShowResultAction(dialog)
            ).collect(UserChangeCollector(dialog))
    }
}
