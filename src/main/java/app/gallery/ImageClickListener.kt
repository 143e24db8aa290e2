/*
 * Routes a view click by the integer kind given at construction; only kind 2 is handled, and any
 * other kind makes the click do nothing.
 */
package app.gallery

import android.view.View
import app.comment.viewholder.CountButtonAltViewHolder
import app.dialog.model.DialogComposite

/**
 * Shared click listener; [kind] decides how [owner] and [payload] are cast. A mismatched pair
 * throws ClassCastException on click.
 */
class ImageClickListener(
    val owner: Any?,
    val payload: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                // An image dialog row: opens the comments of that dialog.
                val viewHolder = owner as CountButtonAltViewHolder
                val item = payload as DialogComposite
                // bindingAdapterPosition is read at click time, so the callback gets the row's
                // current position rather than the one it was bound at.
                viewHolder.callback.openDialogComment
                    .invoke(item, viewHolder.bindingAdapterPosition)
            }
        }
    }
}
