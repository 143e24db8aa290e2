/*
 * Copies liked and likeCount from the given comment onto each entry with the same uuid, changing
 * those objects in place. It then invalidates the matching positions with payload 1 and waits for
 * that to finish; with no match, nothing is invalidated.
 */
package comments

import app.comment.Comment
import kotlinx.coroutines.withContext

public suspend inline fun CommentListAdapter.updateLike(comment: Comment) {
        val list = withContext(workerDispatcher) {
            val comments = this@updateLike.getCurrentList()
            val list = mutableSetOf<Int>()
            var i = 0
            comments.forEach { pair ->
                val ls = i++
                val pos = if (pair.data.commentUuid == comment.uuid) {
                    pair.data.comment.liked = comment.liked
                    pair.data.comment.likeCount= comment.likeCount
                    ls
                } else {
                    null
                }
                pos?.let { list.add(it) }
            }
            list.toSet()
        }
        if (!list.isEmpty())
            invalidatePositions(list, 1).join()
    }
