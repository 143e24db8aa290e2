/*
 * Holds the binding of a card that hosts a container of collection chips; create inflates it
 * against the parent RecyclerView.
 */
package app.tagcard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding

class ChipViewHolder(
    val binding: CardItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): ChipViewHolder {
            val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            return ChipViewHolder(binding)
        }
    }
}
