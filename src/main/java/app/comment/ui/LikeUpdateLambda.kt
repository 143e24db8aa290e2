/*
 * Copies a comment's new like state into every thread whose main comment matches it, using the
 * worker dispatcher. It then waits while those positions are refreshed with 1, the value
 * onBindViewHolder treats as a like-only rebind.
 */
package app.comment.ui

import app.comment.Comment
import kotlinx.coroutines.withContext

class LikeUpdateLambda(
    private val adapter: CommentAdapter,
    private val update: Comment,
) {
    suspend fun run() {
        adapter.run {
            val updated = withContext(workerDispatcher) {
                var idx = -1
                // idx is raised before the check, so it equals the item's position. Matches at
                // items 0 and 4 give {0, 4}.
                getCurrentList().mapNotNull { c ->
                    idx++
                    if (c.mainComment.data.commentUuid == update.uuid) {
                        c.mainComment.data.comment.apply {
                            liked = update.liked
                            likeCount = update.likeCount
                        }
                        idx
                    } else null
                }.toSet()
            }
            if (updated.isNotEmpty()) {
                invalidatePositions(updated, 1).join()
            }
        }
    }
}
