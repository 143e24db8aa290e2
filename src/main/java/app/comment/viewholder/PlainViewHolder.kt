/*
 * Wraps a SimpleFrameBinding root as a view holder with no bind logic.
 */
package app.comment.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleFrameBinding

class PlainViewHolder(binding: SimpleFrameBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object Companion
}
