/*
 * Shows a comment count on the item's follow button, hidden when hideCount is set or the count is
 * not positive. The text becomes "99+" above 99, and the colours use the raw count before
 * updateState applies them.
 */
package app.comment.viewholder

import android.view.View
import utils.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import app.scene.CommentColors
import app.ui.binding.AvatarItemBinding
import app.dialog.model.DialogComposite
import app.dialog.list.CollectionDialogAdapter

class CountButtonViewHolder(
    val binding: AvatarItemBinding,
    val hideCount: Boolean,
    val callback: CollectionDialogAdapter.DialogCallback
) : RecyclerView.ViewHolder(binding.root) {

    companion object Companion
    val buttonHeight = AppHelpers.dpToPxInt(40)

    fun bindCount(bean: DialogComposite) {
        val button = binding.followButton
        val kitCount = bean.message.commentCount
        if (!hideCount && kitCount > 0) {
            button.visibility = View.VISIBLE
            if (kitCount > 99) {
                button.text = "99+"
            } else {
                button.text = kitCount.toString()
            }
            button.setTextColors(CommentColors.textColorRes(kitCount.toLong()))
            button.setBackgroundColors(CommentColors.backgroundColorRes(kitCount.toLong()))
            button.updateState()
        } else {
            // This is set on every bind, so a recycled holder that showed a count before does not
            // keep the button. GONE removes its space from the layout.
            button.visibility = View.GONE
        }
    }
}
