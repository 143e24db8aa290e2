/*
 * Refreshes the fragment's dialog from the network on the IO dispatcher and redraws like state and
 * comment count for each emitted dialog; errors are printed and end the flow quietly.
 */
package dialogcomment

import app.lanravel.fumos.network.api.story.DialogApi
import app.lanravel.fumos.ui.collectionreader.dialogcomment.base.BaseDialogCommentFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class DialogCommentLoader(private val fragment: BaseDialogCommentFragment) {
    suspend fun load() {
        DialogApi.dialog(fragment.dialog.uuid)
            .flowOn(Dispatchers.IO)
            .catch { e -> e.printStackTrace() }
            .collect {
                // Assigned first so both update calls read the fresh dialog.
                fragment.dialog = it
                fragment.updateLikeState(false)
                fragment.updateCommentCount()
            }
    }
}
