/*
 * Toggles a like on a dialog comment through the comment API on the IO dispatcher. Errors become a
 * toast, and each result is wrapped and emitted to the fragment's comment view model. The
 * fragment's repository must be initialized before loading.
 */
package dialogcomment.load

import app.lanravel.fumos.network.api.comment.CommentApi
import app.lanravel.fumos.ui.collectionreader.dialogcomment.page.DialogCommentPageFragment
import app.composite.LikeCommentComposite
import app.error.catchWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import utils.ToastUtils

class CommentListLoader(
    private val fragment: DialogCommentPageFragment,
    private val targetId: String,
    private val onlyAuthor: Boolean
) {
    suspend fun load() {
        // Reading the lateinit repository fails fast when it is not initialized yet.
        fragment.repository
        // Nothing is emitted when the request fails, so observers of the like flow see no update.
        CommentApi
            .toggleDialogLikeComment(targetId, onlyAuthor)
            .flowOn(Dispatchers.IO)
            .catchWithCallback(
                onError = {
                    ToastUtils.showToast(it)
                }
            ).collect { commentResult ->
                fragment.commentViewModel.emitLikeComment(LikeCommentComposite(commentResult))
            }
    }
}
