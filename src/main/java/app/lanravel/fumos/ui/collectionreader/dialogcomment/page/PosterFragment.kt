/*
 * When invoked, shows the report type picker for comment content as a dialog on the parent
 * fragment manager, passing false as the final flag.
 */
package app.lanravel.fumos.ui.collectionreader.dialogcomment.page

import app.typedialog.CommentType
import report.ReportTypesFragment
import li.etc.skycommons.os.DialogUtil

public class PosterFragment(
    private val fragment: DialogCommentPageFragment
) : Function0<Unit> {
    override fun invoke() {
        DialogUtil.showDialog(
            ReportTypesFragment.create(CommentType.TYPE_COMMENT),
            ReportTypesFragment::class.java,
            fragment.parentFragmentManager,
            false
        )
    }
}
