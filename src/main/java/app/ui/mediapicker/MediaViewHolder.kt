/*
 * Holds a card image binding so that MediaAdapter can bind its thumbnail cells.
 */
package app.ui.mediapicker

import androidx.recyclerview.widget.RecyclerView
import viewbinding.CardImageBinding

internal class MediaViewHolder(val binding: CardImageBinding): RecyclerView.ViewHolder(binding.root) {
    companion object
}
