package replydetail

import app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail.CommentReplyDetailPageFragment
import app.typedialog.CommentType
import app.typedialog.TypeDialogFragment
import li.etc.skycommons.os.DialogUtil

internal class ShowTypeDialogAction(
    private val fragment: CommentReplyDetailPageFragment
) : () -> Unit {

    override fun invoke() {
        val typeDialogFragment = TypeDialogFragment.newInstance(
            CommentType.TYPE_COMMENT
        )
        // Shown through the parent fragment manager, with the dialog class used to identify it.
        DialogUtil.showDialog(
            typeDialogFragment,
            TypeDialogFragment::class.java,
            fragment.parentFragmentManager,
            false
        )
    }

}
