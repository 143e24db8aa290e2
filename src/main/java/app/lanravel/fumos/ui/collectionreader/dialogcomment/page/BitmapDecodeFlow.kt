/*
 * Opens the comment input for the comment carried by a reply event whenever the function is
 * invoked.
 */
package app.lanravel.fumos.ui.collectionreader.dialogcomment.page

import app.composite.CommentReplyEvent

public class BitmapDecodeFlow(
    private val fragment: DialogCommentPageFragment,
    private val event: CommentReplyEvent
) : Function0<Unit> {
    override fun invoke() {
        fragment.showCommentInput(event.commentModel)
    }
}
