/*
 * Puts a new comment into the adapter. A comment without a top-comment id becomes its own thread.
 * Otherwise it is added as a reply to the thread whose main comment has that id, and only that
 * thread's position is refreshed.
 */
package app.comment.ui

import app.comment.model.CommentReplyPair
import app.comment.model.CommentThread
import kotlinx.coroutines.withContext

class AddReplyLambda(
    private val comment: CommentReplyPair,
    private val adapter: CommentAdapter,
) {
    suspend fun run() {
        val topCommentUuid = comment.data.topCommentUuid
        if (topCommentUuid.isNullOrEmpty()) {
            adapter.apply {
                helper.notifyItemChanged(CommentThread(comment), 0)
            }
            return
        }
        val updated = adapter.run {
            withContext(workerDispatcher) {
                var updated = false
                var idx = 0
                for (item in getCurrentList()) {
                    if (item.mainComment.data.commentUuid == topCommentUuid) {
                        // The reply goes in at index 0 (defaultIndex), so it comes first, and the
                        // main comment's reply count grows by one.
                        item.replyComments.add(CommentAdapter.defaultIndex, comment)
                        item.mainComment.data.comment.apply { totalReplyCount++ }
                        updated = true
                        break
                    }
                    idx++
                }
                // Only the first matching thread is changed. A match at the third item gives {2};
                // no match gives null, so nothing is refreshed.
                if (updated) setOf(idx) else null
            }
        }
        if (updated != null) {
            adapter.invalidatePositions(updated, 0)
        }
    }
}
