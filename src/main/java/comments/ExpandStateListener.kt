package comments

import android.widget.TextView
import app.comment.ui.CommentViewHolder
import li.etc.skywidget.ExpandableTextView

class ExpandStateListener(
    val owner:CommentAdapter,
    val holder: CommentViewHolder
):ExpandableTextView.OnExpandStateChangeListener{

    override fun onExpandChanged(view: TextView, isCollapsed: Boolean) {
        val owner = owner
        val holder = holder
        if (!isCollapsed) {
            // The position is read when the event fires, not at bind time, so it follows later
            // list changes.
            owner.layoutManager?.scrollToPosition(holder.absoluteAdapterPosition)
        }
    }
}
