/*
 * Names a comment to delete, optionally with the uuid of its top comment.
 */
package app.composite

data class CommentRemoveEvent(
    val commentUuid: String,
    val topCommentUuid: String? = null,
)
