/*
 * Holds one shelf card's binding and forces the card's root to the cell width it is created with.
 */
package app.shelf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelativeCardBinding

class ShelfViewHolder(
    val binding: RelativeCardBinding,
    val cellWidth: Int
) : RecyclerView.ViewHolder(binding.root) {

    init {
        val root = binding.root
        val layoutParams = root.layoutParams
        // This relies on the root having layout params after inflation against parent; the width
        // set here overrides the one in the layout.
        layoutParams.width = cellWidth
        root.layoutParams = layoutParams
    }

    companion object {
        fun create(parent: ViewGroup, cellWidth: Int): ShelfViewHolder {
            val binding = RelativeCardBinding.inflate(LayoutInflater.from(parent.context), parent)
            return ShelfViewHolder(binding, cellWidth)
        }
    }
}
