/*
 * Relays add, remove and like results to collectors through three shared flows. Each emit is
 * launched in viewModelScope, so callers can use these methods from non-suspending code. The
 * companion builds the action list for a comment: reply first, then delete for the current user's
 * own comment or report for anyone else's comment.
 */
package app.composite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.model.CommentItem
import event.NamedEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CommentViewModel: ViewModel() {
    /**
     * With the default settings there is no replay or buffer. emit suspends until every subscriber
     * has received the value, and a value emitted while nothing is collecting is lost.
     */
    val addComment = MutableSharedFlow<AddCommentComposite>()
    val removeComment = MutableSharedFlow<RemoveCommentComposite>()
    val likeComment = MutableSharedFlow<LikeCommentComposite>()

    fun emitAddComment(addCommentComposite: AddCommentComposite) {
        // The launched coroutine is cancelled if the ViewModel is cleared before the emit
        // completes.
        viewModelScope.launch {
            addComment.emit(addCommentComposite)
        }
    }

    fun emitLikeComment(likeCommentComposite: LikeCommentComposite) {
        viewModelScope.launch {
            likeComment.emit(likeCommentComposite)
        }
    }

    fun emitRemoveComment(removeCommentComposite: RemoveCommentComposite) {
        viewModelScope.launch {
            removeComment.emit(removeCommentComposite)
        }
    }

    companion object {
        /**
         * The result always has exactly two entries: the reply event, followed by either the
         * remove event or the report event.
         */
        fun buildActions(commentModel: CommentItem): List<NamedEvent> {
            val actions = mutableListOf<NamedEvent>()
            val replyEvent = CommentReplyEvent(commentModel)
            actions.add(
                NamedEvent(
                    "回复",
                    replyEvent
                )
            )
            if (commentModel.isCurrentUser()) {
                // The top comment uuid is passed through as is and may be null.
                val removeEvent = CommentRemoveEvent(commentModel.commentUuid, commentModel.topCommentUuid)
                actions.add(
                    NamedEvent(
                        "删除",
                        removeEvent
                    )
                )
            } else {
                val reportEvent = CommentReportEvent(commentModel.commentUuid)
                actions.add(
                    NamedEvent(
                        "举报",
                        reportEvent
                    )
                )
            }
            return actions
        }
    }
}
