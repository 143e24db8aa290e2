/*
 * Appends a comment to a copy of the current list on the worker dispatcher, submits that copy,
 * reports the new state through dataChangeListener, then scrolls to the new row if it is off
 * screen.
 */
package comments

import app.comment.model.CommentReplyPair
import kotlinx.coroutines.withContext

public suspend inline fun CommentListAdapter.insertComment(comment: CommentReplyPair) {
        var insertIndex = 0
        val list = withContext(workerDispatcher) {
            val replies = getCurrentListCopy()
            insertIndex = if (replies.isEmpty()) {
                replies.add(0, comment)
                0
            } else {
                replies.add(comment)
                replies.lastIndex
            }
            replies
        }
        submitList(list)
        insertIndex.let {
            if (it > -1){
                callbacks.dataChangeListener(hasMore, isEmpty(), itemCount)
                val manager = layoutManager?:return
                // The adapter position is one past the list index: a third comment at index 2 is
                // at position 3, so with rows 0 to 2 visible the list scrolls to 3.
                val position = insertIndex + 1
                val visibleStart = manager.findFirstVisibleItemPosition()
                val visibleEnd = manager.findLastVisibleItemPosition()
                // inserted item not visible -> scroll to it
                if (position < visibleStart || position > visibleEnd) {
                    manager.scrollToPositionWithOffset(position, 0)
                }
            }
        }
    }
