/*
 * Holds the inflated card binding so bind code reaches its views directly.
 */
package comment

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding2 as CardItemBinding

class CommentViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root)
