package app.typedialog

/**
 * What a report is about, given as the report types its sheet ([report.ReportTypesFragment])
 * offers.
 */
object CommentType {
    /** A comment on a story dialog. */
    val TYPE_COMMENT = arrayOf(
        "advertisement", "warfare", "not_for_minors", "porn", "violence", "plagiarism", "others"
    )
}
