/*
 * Toggles a comment's like through the API. send passes the comment's uuid and its current liked
 * state, runs the request upstream on Dispatchers.IO and shows any error as a toast. Every Comment
 * the request returns is wrapped in a LikeCommentComposite, the same type CommentLikeCollector
 * receives, and emitted on commentViewModel.
 */
package replydetail

import app.comment.Comment
import app.composite.LikeCommentComposite
import app.error.catchWithCallback
import app.lanravel.fumos.network.api.comment.CommentApi
import app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail.CommentReplyDetailPageFragment
import utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

internal class LikeCommentRequest(
    private val fragment: CommentReplyDetailPageFragment,
    private val comment: Comment
) {

    suspend fun send() {
        // Reading the lateinit repository fails fast when it is not set up yet
        val repository = fragment.repository
        val commentUuid = comment.uuid
        // The state sent is the one held before the toggle; the returned Comment carries the new
        // state.
        val liked = comment.liked
        val request = CommentApi.instance.toggleDialogLikeComment(commentUuid, liked)
        val flowOnDispatcher = request.flowOn(Dispatchers.IO)
        val catchWithCallback = flowOnDispatcher.catchWithCallback(
            onError = ToastMessageLogger
        )
        // collect suspends until the request flow completes.
        catchWithCallback.collect(
            LikeResultCollector(fragment)
        )
    }

    /**
     * Error callback for catchWithCallback that shows each failure message as a toast.
     */
    internal object ToastMessageLogger : (String) -> Unit {
        override fun invoke(message: String) {
            ToastUtils.showToast(message)
        }
    }

    internal class LikeResultCollector(
        private val fragment: CommentReplyDetailPageFragment
    ) : FlowCollector<Comment> {
        override suspend fun emit(value: Comment) {
            fragment.commentViewModel.emitLikeComment(
                LikeCommentComposite(value)
            )
        }
    }

}
