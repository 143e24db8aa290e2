/*
 * Holds the inflated AvatarCardBinding so the adapter can reach a row's views while binding.
 */
package comment.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarCardBinding

class CommentViewHolder(val binding: AvatarCardBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
