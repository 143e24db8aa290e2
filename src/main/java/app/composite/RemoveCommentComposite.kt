/*
 * Value holder for a comment uuid; the other two fields default to null.
 */
package app.composite

data class RemoveCommentComposite(val commentUuid: String, val topCommentUuid: String? = null, val dialogCommentCount: Int? = null)
