/*
 * Shows the report-type picker for comments. ReportTypesFragment is created with the comment type
 * and shown through DialogUtil on the parent fragment manager, with its class passed in and false
 * as the last argument.
 */
package replydetail

import app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail.CommentReplyDetailPageFragment
import app.typedialog.CommentType
import report.ReportTypesFragment
import li.etc.skycommons.os.DialogUtil

internal class ShowTypeDialogAction(
    private val fragment: CommentReplyDetailPageFragment
) : () -> Unit {

    override fun invoke() {
        val typeDialogFragment = ReportTypesFragment.create(
            CommentType.TYPE_COMMENT
        )
        DialogUtil.showDialog(
            typeDialogFragment,
            ReportTypesFragment::class.java,
            fragment.parentFragmentManager,
            false
        )
    }

}
