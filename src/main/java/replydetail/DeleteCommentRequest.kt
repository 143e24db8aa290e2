/*
 * Deletes a comment through the API and applies the result to this page. send builds the delete
 * request, runs its upstream on Dispatchers.IO and routes any error message to a toast. Each
 * result goes to DeleteResultCollector, which either leaves the page, if the header comment was
 * deleted, or removes a reply and lowers the header's reply count.
 */
package replydetail

import app.composite.RemoveCommentComposite
import app.error.catchWithCallback
import app.lanravel.fumos.network.api.comment.CommentApi
import app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail.CommentReplyDetailPageFragment
import utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

internal class DeleteCommentRequest(
    private val fragment: CommentReplyDetailPageFragment,
    private val commentUuid: String
) {

    suspend fun send() {
        // Reading the lateinit repository fails fast when it is not set up yet
        val repository = fragment.repository
        val removeDialogComment = CommentApi.instance.removeDialogComment(commentUuid)
        val flowOnDispatcher = removeDialogComment.flowOn(Dispatchers.IO)
        val catchWithCallback = flowOnDispatcher.catchWithCallback(
            ToastMessageLogger
        )
        // collect suspends until the request flow ends, so the caller's coroutine stays busy for
        // the whole request.
        catchWithCallback.collect(
            DeleteResultCollector(fragment, commentUuid)
        )
    }

    /**
     * Error callback for catchWithCallback: each failure message is shown as a toast.
     */
    internal object ToastMessageLogger : (String) -> Unit {
        override fun invoke(message: String) {
            ToastUtils.showToast(message)
        }
    }

    /**
     * Receives the server's comment count, which may be null and is passed on unchanged.
     */
    internal class DeleteResultCollector(
        private val fragment: CommentReplyDetailPageFragment,
        private val commentUuid: String
    ) : FlowCollector<Int?> {

        override suspend fun emit(value: Int?) {
            val containsComment: RemoveCommentComposite
            val repository = fragment.repository
            val mainComposite = repository.mainComposite
            val targetComment = mainComposite
            // With no header comment loaded, the result is ignored.
            if (targetComment != null) {
                val topCommentUuid = targetComment.data.commentUuid
                // Deleting the header itself removes the whole thread, so the removal event
                // carries the new dialog comment count and the page closes.
                if (topCommentUuid == commentUuid) {
                    containsComment = RemoveCommentComposite(
                        commentUuid = commentUuid,
                        dialogCommentCount = value
                    )
                    fragment.commentViewModel.emitRemoveComment(containsComment)
                    val activityInstance = fragment.requireActivity()
                    activityInstance.onBackPressed()
                } else {
                    // A reply was deleted, so the event names its parent so listeners can locate
                    // it.
                    containsComment = RemoveCommentComposite(
                        commentUuid = commentUuid,
                        topCommentUuid = topCommentUuid
                    )
                    fragment.commentViewModel.emitRemoveComment(containsComment)
                    fragment.commentAdapter.withContext {
                        comments.CommentDeleteAction(this, commentUuid)()
                    }
                    val comment = targetComment.data.comment
                    val totalReplyCount = comment.totalReplyCount
                    val updatedReplyCount = totalReplyCount - 1
                    // The floor keeps the count from going negative: 5 becomes 4, but 0 gives -1
                    // and is held at 0.
                    val clampedZero = updatedReplyCount.coerceAtLeast(0)
                    targetComment.data.comment.totalReplyCount = clampedZero
                    fragment.commentDetailAdapter.setItem(targetComment)
                    // The dialog count goes out as received, null included, alongside the clamped
                    // reply count.
                    fragment.sharedViewModel.emitUpdateDialogCommentCount(value)
                    fragment.sharedViewModel.emitUpdateReplyCommentCount(clampedZero)
                }
            }
        }
    }

}
