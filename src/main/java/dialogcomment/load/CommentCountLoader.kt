/*
 * Removes a dialog comment thread on the IO dispatcher and shows a toast on errors. Each returned
 * count is wrapped, with the thread id and sort order, and sent to the fragment's comment view
 * model.
 */
package dialogcomment.load

import app.lanravel.fumos.network.api.comment.CommentApi
import app.lanravel.fumos.ui.collectionreader.dialogcomment.page.DialogCommentPageFragment
import app.composite.RemoveCommentComposite
import app.error.catchWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import utils.ToastUtils

class CommentCountLoader(
    private val threadId: String,
    private val fragment: DialogCommentPageFragment,
    private val sortOrder: String?
) {
    /**
     * Suspends until the flow completes; an error ends collection after its toast.
     */
    suspend fun load() {
        CommentApi
            .removeDialogComment(threadId)
            .flowOn(Dispatchers.IO)
            .catchWithCallback(
                onError = {
                    ToastUtils.showToast(it)
                }
            ).collect { commentsCount ->
                fragment.commentViewModel.emitRemoveComment(
                    RemoveCommentComposite(threadId, sortOrder, commentsCount)
                )
            }
    }
}
