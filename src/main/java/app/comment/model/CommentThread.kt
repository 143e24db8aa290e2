/*
 * Groups a top comment with the replies added to it over time.
 */
package app.comment.model

/**
 * A row of a comment list: a top comment and the replies shown under it (newest first).
 */
class CommentThread(val mainComment: CommentReplyPair) {

    val replyComments: MutableList<CommentReplyPair> = mutableListOf()

    fun addComments(comments: List<CommentReplyPair>) {
        // Appends in the given order and does not check for duplicates.
        replyComments.addAll(comments)
    }
}
