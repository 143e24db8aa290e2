/*
 * Holds the card binding so the adapter can reach its views; the binding's root becomes the item
 * view.
 */
package app.namelist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCardBinding2

class NameViewHolder(val binding: ItemCardBinding2) : RecyclerView.ViewHolder(binding.root) {
    companion object {
    }
}
