/*
 * Handles clicks for several kinds of rows, chosen by mode, by casting the two untyped fields to
 * what that mode expects. Mode 0 passes a comment to the comment-click callback, and 1 opens a
 * dialog comment. Mode 2 reports a collection's uuid as an avatar click, and any other value sends
 * a signed-out user to the landing page. Callers must pair mode with matching types; a mismatch
 * throws ClassCastException on click.
 */
package app.comment.ui

import android.view.View
import app.lanravel.fumos.ui.self.component.SelfToolbarComponent
import app.comment.viewholder.CommentCompactViewHolder
import user.User
import collection.Collection2
import app.comment.model.CommentReplyPair
import app.dialog.model.DialogComposite
import comment.list.CommentListAdapter

class MultiClickListener(
    private val first: Any?,
    private val second: Any?,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val listener = first as CommentAdapter.ClickCallback?
                val mainComment = second as CommentReplyPair
                listener?.commentClickListener?.invoke(mainComment)
            }
            1 -> {
                val holder = first as CommentCompactViewHolder
                val dialogComposite = second as DialogComposite
                // The position is read at click time, so it follows the holder's current place in
                // the adapter.
                holder.callback.openDialogComment.invoke(dialogComposite, holder.bindingAdapterPosition)
            }
            2 -> {
                val listener = first as CommentListAdapter.ItemClickListener?
                val collectionBean = second as Collection2
                listener?.onAvatarClick(collectionBean.uuid)
            }
            else -> {
                val user = first as User?
                val component = second as SelfToolbarComponent
                // Only users that are not signed in are sent to the landing page
                if (user == null) {
                    component.callback.landingClickListener.invoke()
                }
            }
        }
    }
}
