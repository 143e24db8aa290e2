/*
 * Asks for confirmation before a comment is deleted: invoking the function shows an alert dialog
 * whose cancel button has no listener and whose delete button hands the fragment and both comment
 * ids to a removal listener.
 */
package app.lanravel.fumos.ui.collectionreader.dialogcomment.page

import app.lanravel.fumos.R
import app.dalroro.dialog.FumosAlertDialog
import app.composite.CommentRemoveEvent
import listener.CommentRemoveListener

public class CommentMenuAction(
    private val fragment: DialogCommentPageFragment,
    private val event: CommentRemoveEvent
) : Function0<Unit> {
    override fun invoke() {
        val commentId = event.commentUuid
        val topCommentId = event.topCommentUuid
        // Needs an attached fragment, since requireContext throws otherwise.
        val builder = FumosAlertDialog.Builder(fragment.requireContext())
        builder.setMessageRes(R.string.dialog_content_confirm_delete_comment)
        builder.setNegativeButton(R.string.dialog_universal_cancel, null)
        builder.setPositiveButton(
            R.string.dialog_universal_delete,
            CommentRemoveListener(fragment, commentId, topCommentId)
        )
        builder.show()
    }
}
