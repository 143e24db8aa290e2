/*
 * Holds the card binding for one chapter row, which the adapter fills in on bind.
 */
package stories

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardActionsBinding

class StoryViewHolder(
        val binding: CardActionsBinding
): RecyclerView.ViewHolder(binding.root) {
    companion object {
    }
}
