package app.lanravel.fumos.ui.collectionreader.dialogcomment.page

import commentdialog.CommentType
import commentdialog.DialogCommentFragment
import li.etc.skycommons.os.DialogUtil

public class PosterFragment(
    private val fragment: DialogCommentPageFragment
) : Function0<Unit> {
    override fun invoke() {
        // The comment dialog is created with TYPE_COMMENT and shown through the parent fragment
        // manager.
        DialogUtil.showDialog(
            DialogCommentFragment.factory.create(CommentType.TYPE_COMMENT),
            DialogCommentFragment::class.java,
            fragment.parentFragmentManager,
            false
        )
    }
}
