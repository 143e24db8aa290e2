/*
 * Wraps a SearchPanelBinding so the empty-state row can set its panel text and colors; from
 * inflates it with the parent's context.
 */
package comments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchPanelBinding

class EmptyTitleViewHolder(
    val binding: SearchPanelBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun from(parent: ViewGroup): EmptyTitleViewHolder = EmptyTitleViewHolder(SearchPanelBinding.inflate(LayoutInflater.from(parent.context), parent))
    }
}
