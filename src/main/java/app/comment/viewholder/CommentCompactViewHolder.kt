/*
 * Binds a comment-count badge onto a ThemeRelativeTextBinding row: hidden when counts are off or
 * the count is not positive, otherwise showing the count capped at 99+ with count-based colors.
 */
package app.comment.viewholder

import android.view.View
import utils.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import app.dialog.model.DialogComposite
import app.dialog.list.CollectionDialogAdapter
import app.scene.CommentColors
import app.ui.binding.ThemeRelativeTextBinding

class CommentCompactViewHolder(
    val binding: ThemeRelativeTextBinding,
    val hideCount: Boolean,
    val callback: CollectionDialogAdapter.DialogCallback,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * 40 dp in whole pixels, computed once per holder.
     */
    val buttonSize = AppHelpers.dpToPxInt(40)

    fun bind(bean: DialogComposite) {
        binding.themeButton.let { tb ->
            val count = bean.message.commentCount
            if (hideCount || count <= 0) {
                tb.visibility = View.GONE
            } else {
                tb.visibility = View.VISIBLE
                tb.text = if (count > 99) {
                    "99+"
                } else {
                    count.toString()
                }
                tb.setTextColors(CommentColors.textColorRes(count.toLong()))
                tb.setBackgroundColors(CommentColors.backgroundColorRes(count.toLong()))
                // Runs only on the visible path, after text and both colors are set.
                tb.updateState()
            }
        }
    }

    companion object
}
