/*
 * Opens the reply input for the comment model carried by a reply event, when invoked.
 */
package replydetail

import app.composite.CommentReplyEvent
import app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail.CommentReplyDetailPageFragment

internal class ShowCommentModelAction(
    private val fragment: CommentReplyDetailPageFragment,
    private val model: CommentReplyEvent
) : () -> Unit {

    override fun invoke() {
        val commentModel = model.commentModel
        fragment.openReplyInput(
            commentModel
        )
    }

}
