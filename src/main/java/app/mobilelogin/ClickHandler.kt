/*
 * One OnClickListener class serves several kinds of rows; kinds other than 3 and 5 do nothing.
 */
package app.mobilelogin

import android.view.View
import app.comment.model.CommentItem
import app.comment.viewholder.CommentTextViewHolder2
import app.dialog.model.DialogComposite
import comment.list.CommentListAdapter

/**
 * Shared click listener; [kind] decides how [owner] and [payload] are cast. A mismatched pair
 * throws ClassCastException on click.
 */
class ClickHandler(
    val owner: Any?,
    val payload: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                // A story dialog row: opens the comments of that dialog.
                val viewHolder = owner as CommentTextViewHolder2
                val item = payload as DialogComposite
                // The position is read at click time, so it is RecyclerView.NO_POSITION (-1) once
                // the holder has lost its item.
                viewHolder.callback.openDialogComment
                    .invoke(item, viewHolder.bindingAdapterPosition)
            }

            // owner may be null here, and then the click does nothing, but payload is still cast
            // first and must be a CommentItem.
            5 -> {
                // A comment notification: replies to the comment, on its dialog.
                val listener = owner as CommentListAdapter.ItemClickListener?
                val comment = payload as CommentItem
                listener?.onCommentClick(comment.comment.dialogUuid, comment)
            }
        }
    }
}
