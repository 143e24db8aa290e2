/*
 * Wraps the comment that the user chose to reply to.
 */
package app.composite

import app.comment.model.CommentItem

data class CommentReplyEvent(
    val commentModel: CommentItem
)
