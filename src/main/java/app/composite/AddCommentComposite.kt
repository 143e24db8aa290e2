/*
 * Carries a new comment and reply pair, plus an optional dialog comment count that is set after
 * construction.
 */
package app.composite

import app.comment.model.CommentReplyPair

data class AddCommentComposite(
    val commentComposite: CommentReplyPair,
) {
    var dialogCommentCount: Int? = null
}
