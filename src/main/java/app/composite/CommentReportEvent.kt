/*
 * Names the comment, by uuid, that the user chose to report.
 */
package app.composite

data class CommentReportEvent(
    val commentUuid: String
)
