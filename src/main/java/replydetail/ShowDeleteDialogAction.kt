/*
 * Asks the user to confirm deleting a comment. Confirming hands the fragment and uuid to
 * DialogClickListener with kind 0, which starts DeleteCommentRequest; cancel passes no listener.
 * requireActivity throws if the fragment is not attached.
 */
package replydetail

import app.composite.CommentRemoveEvent
import app.dalroro.dialog.FumosAlertDialog
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail.CommentReplyDetailPageFragment

internal class ShowDeleteDialogAction(
    private val fragment: CommentReplyDetailPageFragment,
    private val commentModel: CommentRemoveEvent
) : () -> Unit {

    override fun invoke() {
        val commentUuid = commentModel.commentUuid
        val activity = fragment.requireActivity()
        FumosAlertDialog.Builder(activity).apply {
            setMessageRes(R.string.is_delete_comment)
            setPositiveButton(
                R.string.delete_yes,
                DialogClickListener(0, fragment, commentUuid)
            )
            setNegativeButton(R.string.cancel, null)
            show()
        }
    }

}
