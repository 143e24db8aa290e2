/*
 * Scrolls the comment row back into view when its text collapses; expanding does nothing, and
 * nothing happens while the adapter holds no linear layout manager.
 */
package comments

import android.widget.TextView
import app.comment.ui.CommentViewHolder
import li.etc.skywidget.ExpandableTextView

class ExpandStateListener(
    val owner:CommentAdapter,
    val holder: CommentViewHolder
):ExpandableTextView.OnExpandStateChangeListener{

    override fun onExpandStateChanged(view: TextView, isExpanded: Boolean) {
        val owner = owner
        val holder = holder
        if (!isExpanded) {
            owner.layoutManager?.scrollToPosition(holder.absoluteAdapterPosition)
        }
    }
}
