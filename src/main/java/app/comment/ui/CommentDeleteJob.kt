/*
 * Removes one comment from the adapter's data. With no top comment uuid it is treated as
 * top-level: a filtered copy of the list is built on the worker dispatcher and submitted.
 * Otherwise it is a reply, removed in place from its thread, and only that row is redrawn.
 */
package app.comment.ui

import kotlinx.coroutines.withContext

class CommentDeleteJob(
    private val topCommentUuid: String?,
    private val store: CommentAdapter,
    private val commentUuid: String,
) {
    suspend fun delete() {
        if (topCommentUuid.isNullOrEmpty()) {
            val snapshot = withContext(store.workerDispatcher) {
                store.getCurrentListCopy().also {
                    it.removeAll { item -> item.mainComment.data.commentUuid == commentUuid }
                }
            }
            store.submitList(snapshot)
        } else {
            val index = withContext(store.workerDispatcher) {
                for ((index, item) in store.getCurrentList().withIndex()) {
                    if (item.mainComment.data.commentUuid == topCommentUuid) {
                        if (item.replyComments.removeAll { it.data.commentUuid == commentUuid }) {
                            return@withContext index
                        }
                        // Only the first thread matching topCommentUuid is checked; if no reply
                        // was removed there, the result is null and no row is invalidated.
                        break
                    }
                }
                null
            }
            if (index != null) {
                store.invalidatePositions(setOf(index), 0)
            }
        }
    }
}
