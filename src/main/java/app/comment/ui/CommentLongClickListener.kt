/*
 * Long-press handler that passes the comment and its built action list to the callback, reporting
 * the press as handled only when that callback exists.
 */
package app.comment.ui

import android.view.View
import app.composite.CommentViewModel
import app.comment.model.CommentReplyPair

class CommentLongClickListener(
    private val listener: CommentAdapter.ClickCallback?,
    private val comment: CommentReplyPair,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        return listener?.itemLongClickListener?.invoke(
            comment,
            CommentViewModel.buildActions(comment.data),
        ) != null
    }
}
