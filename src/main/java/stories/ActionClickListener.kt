/*
 * Routes clicks from shared views to a handler chosen by an integer kind.
 */
package stories

import android.view.View
import app.comment.model.CommentThread
import app.comment.ui.CommentAdapter

/** Shared click listener; [kind] selects which handler runs on [target] and [argument]. */
class ActionClickListener(
    val target: Any?,
    val argument: Any?,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only kind 1 has a handler; any other kind ignores the click.
        when (kind) {
            1 -> {
                // The replies under a top comment: opens the thread of that comment.
                val listener = target as CommentAdapter.ClickCallback?
                val thread = argument as CommentThread
                listener?.replyCommentsClickListener?.invoke(thread.mainComment)
            }
        }
    }
}
