/*
 * Handles clicks for several screens with one listener class, where kind decides how owner and
 * argument are cast and which callback receives the argument. The casts are unchecked, so a caller
 * that pairs the wrong owner or argument with a kind gets a ClassCastException at click time, not
 * at construction. Kinds 0, 1, 3 and the fallback branch do nothing when their callback is null.
 * Kind 2 always invokes its callback. Any kind other than 0 to 3 is treated as a picker item.
 */
package stories

import android.view.View
import app.comment.model.CommentThread
import app.comment.ui.CommentAdapter
import app.comment.viewholder.CountButtonViewHolder
import app.story.StoryCollection
import app.ui.mediapicker.PickerAdapter
import book.BookListItem
import app.dialog.model.DialogComposite
import li.etc.mediapicker.entity.Item

/**
 * Shared click listener; [kind] selects which owner/argument pair is dispatched.
 */
class ClickDispatcher(
        val owner: Any?,
        val argument: Any,
        val kind: Int) : View.OnClickListener {

    override fun onClick(view: View){
        when (kind) {
            0 -> {
                // The listener is read at click time, so a listener set after binding still
                // receives the click.
                val owner = this.owner as StoryListAdapter
                val item = this.argument as StoryCollection
                val handler = owner.itemClickListener
                if (handler != null) {
                    handler(item)
                }
            }
            1 -> {
                // The owner may be null, and kind 1 passes the thread's main comment, not the
                // whole thread.
                val owner = this.owner as CommentAdapter.ClickCallback?
                val thread = this.argument as CommentThread
                if (owner != null) {
                    val handler = owner.replyCommentsClickListener
                    if (handler != null) {
                        val comment = thread.mainComment
                        handler(comment)
                    }
                }
            }
            2 -> {
                val handleTrackedClick = this.owner as CountButtonViewHolder
                val composite = this.argument as DialogComposite
                // The position is read when the click happens, not at bind time. It can be
                // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                handleTrackedClick.callback.openDialogComment.invoke(
                        composite,
                        handleTrackedClick.bindingAdapterPosition
                )
            }
            3 -> {
                // The generic parameter is erased, so this cast only checks that the owner is a
                // one-argument function.
                val handler = this.owner as ((BookListItem) -> Unit)?
                val item = this.argument as BookListItem
                if (handler != null) {
                    handler(item)
                }
            }
            else -> {
                val owner = this.owner as PickerAdapter
                val item = this.argument as Item
                val handler = owner.itemClickListener
                if (handler != null) {
                    handler(item)
                }
            }
        }
    }
}
