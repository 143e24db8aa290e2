/*
 * Shows a comment count on the card's follow button. The button appears only when hideCount is
 * false and the count is positive. The text is capped at "99+", while the colours come from
 * CommentColors using the uncapped count. updateState runs after the colours are set.
 */
package app.comment.viewholder

import android.view.View
import utils.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import app.scene.CommentColors
import app.ui.binding.AvatarCardBinding2
import app.dialog.model.DialogComposite
import app.dialog.list.CollectionDialogAdapter

class CountButtonAltViewHolder(
    val binding: AvatarCardBinding2,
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
            // Visibility is set on every bind because holders are recycled. GONE also gives up the
            // button's layout space.
            button.visibility = View.GONE
        }
    }
}
