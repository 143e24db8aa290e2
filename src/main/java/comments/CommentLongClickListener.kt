/*
 * Forwards a long press on a comment to the item long-click callback, together with actions built
 * from the comment data.
 */
package comments

import android.view.View
import app.composite.CommentViewModel
import app.comment.model.CommentReplyPair

class CommentLongClickListener(
    val callback: app.comment.ui.CommentAdapter.ClickCallback,
    val commentComposite: CommentReplyPair
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        callback.itemLongClickListener.invoke(
            commentComposite,
            CommentViewModel.buildActions(commentComposite.data)
        )
        // Returning true consumes the long press.
        return true
    }
}
