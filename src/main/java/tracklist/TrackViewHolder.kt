/*
 * Holds the bound views of one book row and the cover width in pixels.
 */
package tracklist

import utils.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserItemBinding

class TrackViewHolder (
    val binding: UserItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    val coverWidth = AppHelpers.dpToPxInt(75)

}
